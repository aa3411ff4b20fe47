/*
 * Lists devices as cards with their details, and optionally shows two buttons that report a device
 * to an ItemChangeListener. For privileged users, each card is coloured by the device's status and
 * whether it has a position. Search through JackQuickAdapter matches name, contact, unique id,
 * category, model, numeric id or phone. With no listener, the button row is hidden and no clicks
 * are wired.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.listener.ItemChangeListener;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.util.List;

public class DeviceQuickAdapter extends JackQuickAdapter<Device> {

    /**
     * May be null, in which case the buttons are hidden. It is a raw type, so its callbacks
     * receive the Device without a generic check.
     */
    private final ItemChangeListener listener;
    private final User user;

    public DeviceQuickAdapter(User user, List<Device> data, ItemChangeListener<Device> listener) {
        super(R.layout.list_item_my_devices, data);
        this.user = user;
        this.listener = listener;
    }

    /**
     * btnUpdate reports the device to the listener as unchecked; btnUpdate1, handled below,
     * reports it as checked.
     */
    private void onUpdateClicked(Device device, View v) {
        listener.onItemUnchecked(device);
    }

    private void onUpdateAltClicked(Device device, View v) {
        listener.onItemChecked(device);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        helper.setText(R.id.txtName, item.getName())
                .setText(R.id.txtDeviceModel, "Model: " + item.getModel())
                .setText(R.id.txtDeviceContact, "VTS: " + item.getPhone())
                .setText(R.id.txtVehicleCategory, "Category: " + item.getCategory())
                .setText(R.id.txtIMEI, "IMEI: " + item.getUniqueId())
                .setText(R.id.txtContact, "Contact: " + item.getContact())
        ;
        // The row layout's parentLayout must be a CardView, or this cast fails.
        CardView view = (CardView) helper.getView(R.id.parentLayout);
        int color;
        // Privileged users see the device id and a card colour that reflects the device status.
        if (UserRoles.isPrivileged(user)) {
            helper.getView(R.id.txtId).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtId, "ID: " + item.getId());
            // Colours for privileged users: an offline device is light blue with a position and
            // moon raker without one, and an online device is green light with one and orange
            // without. Any other status is white crystal, and a null status is white crystal with
            // a position and moon raker without. A position id of 0 counts as no position, so an
            // online device with positionId 0 is orange.
            if (item.getStatus() != null) {
                if (!item.getStatus().equals("offline")) {
                    if (item.getStatus().equals("online")) {
                        if (item.getPositionId() == 0)
                            color = mContext.getResources().getColor(R.color.orange);
                        else
                            color = mContext.getResources().getColor(R.color.green_light);
                    } else {
                        color = mContext.getResources().getColor(R.color.white_crystal);
                    }
                } else {
                    if (item.getPositionId() != 0)
                        color = mContext.getResources().getColor(R.color.light_blue);
                    else
                        color = mContext.getResources().getColor(R.color.moon_raker);
                }
            } else {
                if (item.getPositionId() != 0)
                    color = mContext.getResources().getColor(R.color.white_crystal);
                else
                    color = mContext.getResources().getColor(R.color.moon_raker);
            }
        } else {
            // Other users never see the id, and every card is white crystal.
            helper.getView(R.id.txtId).setVisibility(View.GONE);
            color = mContext.getResources().getColor(R.color.white_crystal);
        }
        // The colour is set on every bind, so a recycled card never keeps another device's colour.
        view.setCardBackgroundColor(color);

        // The creation and expiration lines are shown or hidden on every bind for the same
        // recycling reason.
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

        if (listener != null) {
            helper.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
            // The lambdas capture this row's item and are replaced on each bind, so the listener
            // receives the device of the row that was clicked.
            helper.getView(R.id.btnUpdate).setOnClickListener(v -> onUpdateClicked(item, v));
            helper.getView(R.id.btnUpdate1).setOnClickListener(v -> onUpdateAltClicked(item, v));
        } else {
            helper.getView(R.id.buttonsContainer).setVisibility(View.GONE);
        }
    }

    /**
     * String.valueOf turns the numeric id into text, so a query of 42 can match a device whose id
     * is 42; textMatches decides whether a partial match counts.
     */
    @Override
    boolean matchesQuery(Device item, String searchQuery) {
        return textMatches(item.getName(), searchQuery)
                || textMatches(item.getContact(), searchQuery)
                || textMatches(item.getUniqueId(), searchQuery)
                || textMatches(item.getCategory(), searchQuery)
                || textMatches(item.getModel(), searchQuery)
                || textMatches(String.valueOf(item.getId()), searchQuery)
                || textMatches(item.getPhone(), searchQuery);
    }

}
