package com.cylelin.android.gpstracker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a time as the ISO 8601 text (UTC) that the server's from/to parameters take.
 */
public class DateFormatter {

    public static String format(q.c.a.b time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time.i()));
    }
}
