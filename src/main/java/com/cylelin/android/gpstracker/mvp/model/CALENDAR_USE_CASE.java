package com.cylelin.android.gpstracker.mvp.model;

/**
 * What the calendars are being loaded for: attaching geofences or notifications.
 */
public enum CALENDAR_USE_CASE {
    GEO_FENCE,
    NOTIFICATION
}
