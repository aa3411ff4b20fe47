/*
 * Sorts ascending by device name ignoring case; a null name is compared as the text "null".
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.SummaryReport;

import java.util.Comparator;

/**
 * Orders summaries by device name.
 */
public class SummaryReportComparator implements Comparator<SummaryReport> {

    @Override
    public int compare(SummaryReport first, SummaryReport second) {
        return String.valueOf(first.getDeviceName()).compareToIgnoreCase(String.valueOf(second.getDeviceName()));
    }
}
