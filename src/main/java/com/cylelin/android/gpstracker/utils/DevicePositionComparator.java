/*
 * Sorts ascending by device name without regard to case; String.valueOf turns a null name into the
 * text "null", so such devices sort as that word.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.Comparator;

/**
 * Orders devices with their positions by device name.
 */
public class DevicePositionComparator implements Comparator<DeviceCumPosition> {

    @Override
    public int compare(DeviceCumPosition first, DeviceCumPosition second) {
        return String.valueOf(first.getDevice().getName()).compareToIgnoreCase(String.valueOf(second.getDevice().getName()));
    }
}
