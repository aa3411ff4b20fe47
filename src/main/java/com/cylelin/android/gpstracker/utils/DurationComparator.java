package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;

import java.util.Comparator;

/**
 * Orders ignition durations by their start time, oldest first.
 */
public class DurationComparator implements Comparator<IgnitionDurationReport> {

    @Override
    public int compare(IgnitionDurationReport first, IgnitionDurationReport second) {
        return Long.compare(first.getStartTime().i(), second.getStartTime().i());
    }
}
