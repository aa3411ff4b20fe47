package com.cylelin.android.gpstracker.mvp.model;

/**
 * A time zone offered in the time zone drop-down: the shown text and the zone id stored.
 */
public class TimeZoneAttribute {

    private String showName;
    private String value;

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The spinner shows an item through toString.
     */
    @Override
    public String toString() {
        return showName;
    }
}
