package com.cylelin.android.gpstracker.mvp.model;

/**
 * The preset date ranges of the interval picker, and CUSTOM for a range picked by hand.
 */
public enum DATE_INTERVAL_MODE {
    TODAY,
    YESTERDAY,
    THIS_WEEK,
    LAST_SEVEN_DAYS,
    LAST_WEEK,
    THIS_MONTH,
    LAST_30_DAYS,
    LAST_MONTH,
    CUSTOM
}
