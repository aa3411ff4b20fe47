package com.cylelin.android.gpstracker.mvp.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A date range to report or play back: its bounds, the preset it came from and its label. The
 * bounds are shown in the range's time zone (the device's when none is given). The CUSTOM entry
 * of the picker has no bounds.
 */
public class CustomDateTimeInterval {

    private final q.c.a.b from;
    private final q.c.a.b to;
    private final DATE_INTERVAL_MODE dateIntervalMode;
    private final String description;
    private final TimeZone timeZone;

    /**
     * A range picked by hand.
     */
    public CustomDateTimeInterval(q.c.a.b from, q.c.a.b to) {
        this(from, to, DATE_INTERVAL_MODE.CUSTOM, "Custom", null);
    }

    public CustomDateTimeInterval(q.c.a.b from, q.c.a.b to, DATE_INTERVAL_MODE dateIntervalMode,
                                  String description, TimeZone timeZone) {
        this.from = from;
        this.to = to;
        this.dateIntervalMode = dateIntervalMode;
        this.description = description;
        this.timeZone = timeZone;
    }

    public q.c.a.b getFrom() {
        return from;
    }

    public q.c.a.b getTo() {
        return to;
    }

    public DATE_INTERVAL_MODE getDateIntervalMode() {
        return dateIntervalMode;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The start, e.g. "05 Mar, 09:00 AM"; empty without a start.
     */
    public String getFromDesc() {
        return format(from);
    }

    public String getToDesc() {
        return format(to);
    }

    private String format(q.c.a.b time) {
        if (time == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault());
        format.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());
        return format.format(new Date(time.i()));
    }
}
