/*
 * Builds a list of date ranges whose order matches the spinner rows, so a row position indexes
 * straight into intervals. The constructor fills both, then spinner picks and the optional first
 * pick go through select, which sends Custom to onCustomRangeSelected and every other range to
 * onIntervalSelected.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.DATE_INTERVAL_MODE;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import q.c.a.b;

/**
 * Fills a spinner with the preset time ranges (the month ranges only when asked) and "Custom",
 * and tells the listener what is picked.
 */
public class TimeSpinnerHelper {
    public static final int DATE_RANGE_REQUEST_CODE = 1201;

    public interface TimeSpinnerListener {
        void onIntervalSelected(CustomDateTimeInterval customInterval);

        void onCustomRangeSelected();
    }

    /**
     * Order is fixed: five ranges, then the three month ranges only with showMonthIntervals, then
     * Custom last, so Custom sits at index 5 or 8.
     */
    private final List<CustomDateTimeInterval> intervals = new ArrayList<>();
    private final TimeSpinnerListener listener;

    /**
     * With selectFirst the first range (Today) is selected and reported at once (the spinner keeps
     * its old index across setItems, so it is set back to the first).
     */
    public TimeSpinnerHelper(MaterialSpinner spinner, TimeSpinnerListener listener, TimeZone timeZone,
                             boolean showMonthIntervals, boolean selectFirst) {
        this.listener = listener;
        // One reading of now is the base for every range, so all ranges that end at now share the
        // same end instant.
        b now = new b();
        b today = now.x0();
        b thisWeek = now.q0(1).x0();
        add(today, now, DATE_INTERVAL_MODE.TODAY, "Today", timeZone);
        add(today.Z(1), today.a0(1), DATE_INTERVAL_MODE.YESTERDAY, "Yesterday", timeZone);
        add(thisWeek, now, DATE_INTERVAL_MODE.THIS_WEEK, "This Week", timeZone);
        add(today.Z(6), now, DATE_INTERVAL_MODE.LAST_SEVEN_DAYS, "Last 7 days", timeZone);
        add(thisWeek.d0(1), thisWeek.a0(1), DATE_INTERVAL_MODE.LAST_WEEK, "Last Week", timeZone);
        if (showMonthIntervals) {
            b thisMonth = now.p0(1).x0();
            add(thisMonth, now, DATE_INTERVAL_MODE.THIS_MONTH, "This Month", timeZone);
            add(today.Z(29), now, DATE_INTERVAL_MODE.LAST_30_DAYS, "Last 30 days", timeZone);
            add(thisMonth.c0(1), thisMonth.a0(1), DATE_INTERVAL_MODE.LAST_MONTH, "Last Month", timeZone);
        }
        // Custom carries null bounds and no time zone; select never passes it to
        // onIntervalSelected.
        add(null, null, DATE_INTERVAL_MODE.CUSTOM, "Custom", null);
        List<String> names = new ArrayList<>();
        for (CustomDateTimeInterval interval : intervals) names.add(interval.getDescription());
        spinner.setItems(names);
        spinner.setOnItemSelectedListener((view, position, id, item) -> select(position));
        if (selectFirst) {
            spinner.setSelectedIndex(0);
            select(0);
        }
    }

    private void add(b from, b to, DATE_INTERVAL_MODE mode, String name, TimeZone timeZone) {
        intervals.add(new CustomDateTimeInterval(from, to, mode, name, timeZone));
    }

    private void select(int position) {
        CustomDateTimeInterval interval = intervals.get(position);
        // Only the mode decides the branch; a position outside intervals makes get throw
        // IndexOutOfBoundsException.
        if (interval.getDateIntervalMode() == DATE_INTERVAL_MODE.CUSTOM) listener.onCustomRangeSelected();
        else listener.onIntervalSelected(interval);
    }
}
