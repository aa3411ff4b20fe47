package com.cylelin.android.gpstracker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a time as the ISO 8601 text (UTC) that the server's from/to parameters take; no time
 * gives null (the parameter is then left out).
 */
public class DateFormatter {

    public static String format(q.c.a.b time) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time.i()));
    }
}
