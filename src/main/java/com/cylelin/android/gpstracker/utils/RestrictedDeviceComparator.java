package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.Comparator;

/**
 * Orders the devices of a restricted list ("Expired", "No Data") by expiration time, earliest
 * first; devices without one come last.
 */
public class RestrictedDeviceComparator implements Comparator<DeviceCumPosition> {

    @Override
    public int compare(DeviceCumPosition first, DeviceCumPosition second) {
        q.c.a.b firstTime = first.getDevice().getExpirationTime();
        q.c.a.b secondTime = second.getDevice().getExpirationTime();
        if (firstTime == null || secondTime == null)
            return Boolean.compare(firstTime == null, secondTime == null);
        return Long.compare(firstTime.i(), secondTime.i());
    }
}
