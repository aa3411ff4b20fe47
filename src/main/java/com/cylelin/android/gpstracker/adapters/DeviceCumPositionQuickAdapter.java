/*
 * Binds devices paired with their latest position to list rows, and supports text search through
 * JackQuickAdapter's matchesQuery hook. For each row, convert picks a marker icon from the user,
 * position and device, then branches on whether a position exists. With a position, the row shows
 * distance, address, server time, speed and a set of attribute toggle icons. Without one, it shows
 * placeholders, zero speed and distance, and the device's expiry when one is set. The user passed
 * to the constructor is handed to every formatter call.
 */
package com.cylelin.android.gpstracker.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.ColorHelper;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.MarkerIconHelper;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import java.util.List;

public class DeviceCumPositionQuickAdapter extends JackQuickAdapter<DeviceCumPosition> {

    /**
     * Used only to turn the marker icon name into a drawable resource id.
     */
    private final Context context;
    /**
     * Passed to every UnitFormatter call and to MarkerIconHelper when choosing the icon.
     */
    private final User user;


    public DeviceCumPositionQuickAdapter(Context context, User user, List<DeviceCumPosition> data) {
        super(R.layout.list_item_device_position, data);
        this.user = user;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceCumPosition item) {
        helper.setText(R.id.txtName, item.getDeviceNameWithDriver());
        // The icon is set on every bind, with or without a position, so a recycled row never keeps
        // another device's icon.
        String iconName = MarkerIconHelper.getMarkerIconName(user, item.getPosition(), item.getDevice(), false, false);
        int markerIconResId = ColorHelper.getDrawableId(context, iconName);
        ImageView imageView = helper.getView(R.id.img);
        imageView.setImageResource(markerIconResId);

        TextView txtExpiration = helper.getView(R.id.txtExpiration);
        // Expiry is hidden first and shown again only in the no-position branch, so a recycled row
        // that last showed an expiry does not keep it.
        txtExpiration.setVisibility(View.GONE);
        if (item.getPosition() != null) {
            // The flow layout is made visible here and hidden in the other branch, so a recycled
            // row matches the current item.
            helper.getView(R.id.flowLayout).setVisibility(View.VISIBLE);
            // The distance is read from the position under the key todayDistance.
            helper.setText(R.id.distance, UnitFormatter.formatPositionDistance(user, item.getPosition(), "todayDistance", false));
            // Concatenating with an empty string means a missing address is shown as the text null
            // instead of reaching setText as null.
            helper.setText(R.id.txtPingAddress, "" + item.getPosition().getAddress())
                    .setText(R.id.txtPingTime, UnitFormatter.formatServerTime(user, item.getPosition()))
                    .setText(R.id.speed, UnitFormatter.formatPositionSpeed(user, item.getPosition(), true));

            // Each toggle takes a boolean attribute key, the icon shown when that value is true
            // and the icon shown when it is false. Only the lock toggle passes a hidden flag that
            // can be true.
            bindToggleIcon(helper, item, R.id.ignitionToggle, "ignition", R.drawable.ignition_on
                    , R.drawable.ignition_off, false);

            bindToggleIcon(helper, item, R.id.batteryToggle, "charge", R.drawable.battery_charge
                    , R.drawable.battery_discharge, false);
            bindToggleIcon(helper, item, R.id.acToggle, "ac", R.drawable.ac_on
                    , R.drawable.ac_off, false);

            bindToggleIcon(helper, item, R.id.doorToggle, "door", R.drawable.door_close
                    , R.drawable.door_open, false);

            // The lock icon is hidden whenever the device's commandPermission value is false,
            // whatever the blocked attribute holds.
            bindToggleIcon(helper, item, R.id.lockToggle, "blocked", R.drawable.locked
                    , R.drawable.unlocked, !item.getDevice().getBoolean("commandPermission"));
        } else {
            // Expiry appears only for devices with no position, and only when ListUtils.isNull
            // does not report the expiration time as missing.
            if (!ListUtils.isNull(item.getDevice().getExpirationTime())) {
                txtExpiration.setVisibility(View.VISIBLE);
                txtExpiration.setText("Expiry: " + UnitFormatter.formatTimeForUser(user, item.getDevice().getExpirationTime()));
            }
            helper.setText(R.id.txtPingAddress, "No Data")
                    .setText(R.id.txtPingTime, "No Data")
                    .setText(R.id.speed, UnitFormatter.formatSpeed(user, 0.0, true));
            helper.setText(R.id.distance, UnitFormatter.formatDistance(user, 0.0, false));
            helper.getView(R.id.flowLayout).setVisibility(View.GONE);
        }
    }

    // Shows the on/off icon for a boolean position attribute, or hides it when the attribute is absent or hidden.
    private void bindToggleIcon(BaseViewHolder helper, DeviceCumPosition item
            , int viewId, String key, int trueIconResId, int falseIconResId, boolean hidden) {
        ImageView imageView = helper.getView(viewId);
        // The key is checked before getBooleanValue is read, so a position that lacks the
        // attribute hides the icon instead of showing the false icon.
        if (!hidden && item.getPosition().attributesContainskey(key)) {
            imageView.setVisibility(View.VISIBLE);
            // For example, an ignition value of false selects ignition_off, and true selects
            // ignition_on.
            int resId = !item.getPosition().getBooleanValue(key) ? falseIconResId : trueIconResId;
            imageView.setImageResource(resId);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * A row matches when textMatches finds the query in the device's name, contact, unique id or
     * phone, or in the position address when a position exists. Items with no device never match.
     */
    @Override
    boolean matchesQuery(DeviceCumPosition item, String searchQuery) {
        return item != null && item.getDevice() != null && (
                textMatches(item.getDevice().getName(), searchQuery)
                        || textMatches(item.getDevice().getContact(), searchQuery)
                        || textMatches(item.getDevice().getUniqueId(), searchQuery)
                        || textMatches(item.getDevice().getPhone(), searchQuery)
                        || (item.getPosition() != null && textMatches(item.getPosition().getAddress(), searchQuery))
        )
                ;
    }

}
