package com.cylelin.android.gpstracker.mvp.model;

/**
 * A point of interest found near a device.
 */
public class POILocationPoint {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
