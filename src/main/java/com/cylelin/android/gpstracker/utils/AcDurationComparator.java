package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;

import java.util.Comparator;

/**
 * Orders A/C durations by their start time, oldest first.
 */
public class AcDurationComparator implements Comparator<AcDurationReport> {

    @Override
    public int compare(AcDurationReport first, AcDurationReport second) {
        return Long.compare(first.getStartTime().i(), second.getStartTime().i());
    }
}
