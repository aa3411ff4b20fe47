/*
 * Shows a list of Attribute items as rows, each row displaying only the attribute's description in
 * the name text view. It reuses the devices list row layout rather than a layout of its own.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Attribute;

import java.util.List;

public class AttributeQuickAdapter extends BaseQuickAdapter<Attribute, BaseViewHolder> {


    public AttributeQuickAdapter(List<Attribute> attributes) {
        super(R.layout.list_item_devices, attributes);
    }

    @Override
    protected void convert(BaseViewHolder helper, Attribute item) {
        helper.setText(R.id.txtName, item.getDescription());
    }


}
