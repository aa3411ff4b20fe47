/*
 * Plain holder of a circle geofence: Geofence.circleFromWkt fills it from the area text and
 * circleToWkt writes it back as latitude, longitude, then radius.
 */
package com.cylelin.android.gpstracker.mvp.model;

/**
 * A circular geofence area: its centre and its radius in metres.
 */
public class GeofenceCircle {

    private double centerLatitude;
    private double centerLongitude;
    /**
     * Written after the comma in the WKT text; circleFromWkt takes it from the item holding a
     * single number.
     */
    private double radius;

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public void setCenterLatitude(double centerLatitude) {
        this.centerLatitude = centerLatitude;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    public void setCenterLongitude(double centerLongitude) {
        this.centerLongitude = centerLongitude;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
