package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Driver;

import java.util.List;

/**
 * Driver rows: the name, and the driver's unique id beside it.
 */
public class DriverQuickAdapter extends BaseQuickAdapter<Driver, BaseViewHolder> {

    public DriverQuickAdapter(List<Driver> drivers) {
        // Reuses the name/value row of the attribute list.
        super(R.layout.list_item_attribute_parser, drivers);
    }

    @Override
    protected void convert(BaseViewHolder helper, Driver item) {
        helper.setText(R.id.txtName, item.getName())
                .setText(R.id.txtValue, item.getUniqueId());
    }
}
