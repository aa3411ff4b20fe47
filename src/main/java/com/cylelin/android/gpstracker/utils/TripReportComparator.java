package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.TripReport;

import java.util.Comparator;

/**
 * Orders trips by their start time, oldest first.
 */
public class TripReportComparator implements Comparator<TripReport> {

    @Override
    public int compare(TripReport first, TripReport second) {
        return Long.compare(first.getStartTime().i(), second.getStartTime().i());
    }
}
