package com.cylelin.android.gpstracker.utils;

import java.util.concurrent.TimeUnit;

/**
 * The length of a long period as a suffix for "since" texts.
 */
public class TimeUtils {

    /**
     * " (N months)" when at least 30 days lie between start and end, else null.
     */
    public static String periodSuffix(q.c.a.b start, q.c.a.b end) {
        long months = TimeUnit.MILLISECONDS.toDays(end.i() - start.i()) / 30;
        if (months < 1) return null;
        return " (" + months + (months == 1 ? " month)" : " months)");
    }
}
