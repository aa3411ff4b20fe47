/*
 * Builds a fixed menu of preset date ranges and shows it as a list in a titleless dialog with a
 * transparent window that closes on back or an outside touch. Each range is paired with its mode
 * and label. The caller configures the dialog through setTimeZone, setShowMonthIntervals and
 * setListener before it is shown, because onCreateView builds the list from those fields. A tap is
 * routed by the row's mode: preset rows go to onIntervalSelected with their interval, and the
 * trailing Custom row goes to onCustomSelected. Nothing here dismisses the dialog; the listener
 * decides what happens next.
 */
package com.cylelin.android.gpstracker.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.DateIntervalQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.DATE_INTERVAL_MODE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import q.c.a.b;

public class DateIntervalDialogFragment extends DialogFragment {
    private DateIntervalQuickAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Rebuilt on each onCreateView call; the adapter and the click handler read this same list, so
     * a row's adapter position is its index here.
     */
    private List<CustomDateTimeInterval> intervals;
    private OnIntervalSelectedListener listener;
    private TimeZone timeZone;
    private boolean showMonthIntervals;

    /**
     * The order of the add calls is the on-screen order. Closed ranges take their end from the
     * next range's start passed through a0(1), while open ranges end at currentTime(). The month
     * rows go between Last Week and Custom only when showMonthIntervals is true, so the list has
     * either six or nine rows.
     */
    private void addIntervals() {
        intervals = new ArrayList<>();
        intervals.add(new CustomDateTimeInterval(todayStart(), currentTime(), DATE_INTERVAL_MODE.TODAY, "Today", timeZone));
        intervals.add(new CustomDateTimeInterval(yesterdayStart(), todayStart().a0(1), DATE_INTERVAL_MODE.YESTERDAY, "Yesterday", timeZone));
        intervals.add(new CustomDateTimeInterval(thisWeekStart(), currentTime(), DATE_INTERVAL_MODE.THIS_WEEK, "This Week", timeZone));
        intervals.add(new CustomDateTimeInterval(last7DaysStart(), currentTime(), DATE_INTERVAL_MODE.LAST_SEVEN_DAYS, "Last 7 days", timeZone));
        intervals.add(new CustomDateTimeInterval(lastWeekStart(), thisWeekStart().a0(1), DATE_INTERVAL_MODE.LAST_WEEK, "Last Week", timeZone));
        if (showMonthIntervals) {
            intervals.add(new CustomDateTimeInterval(thisMonthStart(), currentTime(), DATE_INTERVAL_MODE.THIS_MONTH, "This Month", timeZone));
            intervals.add(new CustomDateTimeInterval(last30DaysStart(), currentTime(), DATE_INTERVAL_MODE.LAST_30_DAYS, "Last 30 days", timeZone));
            intervals.add(new CustomDateTimeInterval(lastMonthStart(), thisMonthStart().a0(1), DATE_INTERVAL_MODE.LAST_MONTH, "Last Month", timeZone));
        }
        // Custom carries no bounds and no time zone; onIntervalClick never passes it to
        // onIntervalSelected, so these nulls are only handed to the adapter.
        intervals.add(new CustomDateTimeInterval(null, null, DATE_INTERVAL_MODE.CUSTOM, "Custom", null));
    }

    // Current time truncated to whole minutes
    private b currentTime() {
        // Calendar.getInstance() uses the device default zone, not the timeZone field. For
        // example, 10:42:37.512 becomes 10:42:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new b(calendar.getTime());
    }

    /**
     * The arguments start as an empty Bundle, and all configuration comes through the setters, so
     * it lives only in fields of this instance.
     */
    public static DateIntervalDialogFragment newInstance() {
        DateIntervalDialogFragment fragment = new DateIntervalDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Each start below is derived from todayStart(), thisWeekStart() or thisMonthStart() rather
     * than read from the clock separately, so related ranges share one base.
     */
    private b last30DaysStart() {
        return todayStart().Z(29);
    }

    private b lastMonthStart() {
        return thisMonthStart().c0(1);
    }

    private b last7DaysStart() {
        return todayStart().Z(6);
    }

    private b lastWeekStart() {
        return thisWeekStart().d0(1);
    }

    private b thisMonthStart() {
        return new b().p0(1).x0();
    }

    private b todayStart() {
        return new b().x0();
    }

    private b thisWeekStart() {
        return new b().q0(1).x0();
    }

    private b yesterdayStart() {
        return todayStart().Z(1);
    }

    /**
     * Dispatch goes by the row's mode, not its position, so both branches still work when the
     * month rows are left out and later positions shift. The listener must be set before any row
     * is tapped, because it is called without a null check.
     */
    private void onIntervalClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CustomDateTimeInterval interval = intervals.get(i);
        switch (interval.getDateIntervalMode()) {
            case TODAY:
            case YESTERDAY:
            case THIS_WEEK:
            case LAST_SEVEN_DAYS:
            case LAST_WEEK:
            case THIS_MONTH:
            case LAST_30_DAYS:
            case LAST_MONTH:
                listener.onIntervalSelected(interval);
                break;
            case CUSTOM:
                listener.onCustomSelected();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // FEATURE_NO_TITLE has to be requested before the dialog gets its content, which is why it
        // is done here rather than in onCreateView. The transparent window background lets the
        // inflated layout supply its own background.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setShowMonthIntervals(boolean showMonthIntervals) {
        this.showMonthIntervals = showMonthIntervals;
    }

    public void setListener(OnIntervalSelectedListener listener) {
        this.listener = listener;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_intervals, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is built at view creation, so timeZone and showMonthIntervals must be set
        // before the dialog is shown. Setter calls made later take effect only when the view is
        // recreated.
        addIntervals();
        adapter = new DateIntervalQuickAdapter(intervals);
        recyclerView.setAdapter(adapter);
        // The adapter reports position i, which indexes intervals directly because the adapter was
        // given that same list.
        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> onIntervalClick(baseQuickAdapter, view1, i));
        return view;
    }

    public interface OnIntervalSelectedListener {
        void onIntervalSelected(CustomDateTimeInterval interval);

        void onCustomSelected();
    }
}
