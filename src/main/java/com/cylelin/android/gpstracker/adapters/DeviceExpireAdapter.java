/*
 * Lists devices with their name and category, plus their creation and expiration times formatted
 * for the given user when present. JackQuickAdapter filtering matches on the device name alone.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import java.util.List;

public class DeviceExpireAdapter extends JackQuickAdapter<Device> {

    private final User user;

    public DeviceExpireAdapter(User user, List<Device> data) {
        super(R.layout.list_item_my_expired_devices, data);
        this.user = user;
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        // Because the category is joined by string concatenation, a missing category shows as
        // Category: null.
        helper.setText(R.id.txtName, item.getName())
                .setText(R.id.txtVehicleCategory, "Category: " + item.getCategory());
        // Each time line is shown or hidden on every bind, so a recycled row never keeps a time
        // from another device; ListUtils.isNull decides whether a time is present.
        if (!ListUtils.isNull(item.getCreationTime())) {
            helper.setVisible(R.id.txtCreation, true);
            helper.setText(R.id.txtCreation, "Creation Time: " + UnitFormatter.formatTimeForUser(user, item.getCreationTime()));
        } else {
            helper.setVisible(R.id.txtCreation, false);
        }

        if (!ListUtils.isNull(item.getExpirationTime())) {
            helper.setVisible(R.id.txtExpiration, true);
            helper.setText(R.id.txtExpiration, "Expiration Time: " + UnitFormatter.formatTimeForUser(user, item.getExpirationTime()));
        } else {
            helper.setVisible(R.id.txtExpiration, false);
        }
    }

    @Override
    boolean matchesQuery(Device item, String searchQuery) {
        return textMatches(item.getName(), searchQuery);
    }

}
