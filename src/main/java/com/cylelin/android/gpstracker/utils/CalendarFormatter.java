package com.cylelin.android.gpstracker.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Formats a Calendar, in its own time zone, with a pattern of %-delimited fields: %d% day,
 * %MM% month name, %y% year, %kk% hour (1-12), %ii% minutes, %AA% AM/PM. Other text is kept.
 */
public class CalendarFormatter {
    private static final String[][] FIELDS = {
            {"%d%", "d"}, {"%MM%", "MMM"}, {"%y%", "yyyy"}, {"%kk%", "hh"}, {"%ii%", "mm"}, {"%AA%", "a"}};

    public static String format(Calendar calendar, String pattern) {
        String result = pattern;
        for (String[] field : FIELDS) {
            SimpleDateFormat format = new SimpleDateFormat(field[1], Locale.ENGLISH);
            format.setTimeZone(calendar.getTimeZone());
            result = result.replace(field[0], format.format(calendar.getTime()));
        }
        return result;
    }
}
