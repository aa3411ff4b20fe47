package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.StopReport;

import java.util.Comparator;

/**
 * Orders stops by their start time, oldest first.
 */
public class StopReportComparator implements Comparator<StopReport> {

    @Override
    public int compare(StopReport first, StopReport second) {
        return Long.compare(first.getStartTime().i(), second.getStartTime().i());
    }
}
