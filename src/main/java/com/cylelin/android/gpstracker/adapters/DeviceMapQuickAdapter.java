/*
 * Binds multi-type map list items whose wrapped object is a Device, showing its name, model,
 * category and phone after fixed labels. The adapter is built with no initial data.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.MultipleItemDeviceOnMap;

public class DeviceMapQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItemDeviceOnMap, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemDeviceOnMap item) {
        // The cast requires every item to wrap a Device; any other object throws
        // ClassCastException.
        Device device = (Device) item.getObject();
        helper.setText(R.id.txtName, device.getName())
                .setText(R.id.txtDeviceModel, "Model: " + device.getModel())
                .setText(R.id.txtVehicleCategory, "Category: " + device.getCategory())
                .setText(R.id.txtMobileNumber, "Mobile: " + device.getPhone());
    }

    /**
     * Being protected, it can be called only from subclasses or this package; null is passed to
     * the base class as the initial list.
     */
    protected DeviceMapQuickAdapter() {
        super(null);
    }
}
