package com.cylelin.android.gpstracker.adapters;

import com.cylelin.android.gpstracker.DashboardActivity;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.List;

/**
 * The dashboard's device list: the same device-with-position rows as the state-wise list.
 */
public class HomeDeviceQuickAdapter extends DeviceCumPositionQuickAdapter {

    public HomeDeviceQuickAdapter(DashboardActivity activity, User user, List<DeviceCumPosition> data) {
        super(activity, user, data);
    }
}
