package com.cylelin.android.gpstracker.adapters;

import android.location.Location;

import com.cylelin.android.gpstracker.MapPerDeviceActivity;
import com.cylelin.android.gpstracker.mvp.model.User;

/**
 * The single-device map's info window while the device is offline: the marker's title and its
 * distance from the phone, as RadarOverlay shows it.
 */
public class TrackingOverlayAdapter extends RadarOverlay {

    public TrackingOverlayAdapter(MapPerDeviceActivity activity, Location lastLocation, User user) {
        super(activity, lastLocation, user);
    }
}
