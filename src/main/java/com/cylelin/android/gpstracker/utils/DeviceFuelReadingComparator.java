/*
 * Sorts readings ascending by x through Double.compare, which puts NaN after every number and -0.0
 * before 0.0.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;

import java.util.Comparator;

/**
 * Orders fuel readings by their sensor value (x).
 */
public class DeviceFuelReadingComparator implements Comparator<DeviceFuelReading> {

    @Override
    public int compare(DeviceFuelReading first, DeviceFuelReading second) {
        return Double.compare(first.getX(), second.getX());
    }
}
