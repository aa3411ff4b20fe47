/*
 * Binds a list of AttributeParser items to rows of the attribute-parser layout, with each item's
 * display name in one text view and its value, turned into text, in the other.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;

import java.util.List;

public class AttributeParserQuickAdapter extends BaseQuickAdapter<AttributeParser, BaseViewHolder> {


    public AttributeParserQuickAdapter(List<AttributeParser> parsers) {
        super(R.layout.list_item_attribute_parser, parsers);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttributeParser item) {
        // Concatenating with an empty string turns the value into text whatever its type.
        helper.setText(R.id.txtName, item.getShowName())
                .setText(R.id.txtValue, item.getValue() + "");
    }

}
