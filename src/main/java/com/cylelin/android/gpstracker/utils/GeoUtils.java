/*
 * Spherical formulas on a 6371 km radius: destinationPoint walks from a point along a bearing,
 * offset is the same call, and distanceBetween gives the haversine distance in metres.
 */
package com.cylelin.android.gpstracker.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Great-circle geometry on a sphere of the Earth's mean radius.
 */
public class GeoUtils {
    private static final double EARTH_RADIUS_KM = 6371.0;

    /**
     * The point reached from start after distanceKm on the given bearing (degrees from north).
     */
    public static LatLng destinationPoint(LatLng start, double bearing, double distanceKm) {
        // Angular distance in radians; for example 111.195 km gives 0.017453, one degree of arc.
        double angle = distanceKm / EARTH_RADIUS_KM;
        double theta = Math.toRadians(bearing);
        double lat1 = Math.toRadians(start.latitude);
        double lng1 = Math.toRadians(start.longitude);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angle)
                + Math.cos(lat1) * Math.sin(angle) * Math.cos(theta));
        // From (0,0) with bearing 90 and that angle, lat2 is 0 and lng2 is 0.017453 rad, so the
        // result is (0, 1).
        double lng2 = lng1 + Math.atan2(Math.sin(theta) * Math.sin(angle) * Math.cos(lat1),
                Math.cos(angle) - Math.sin(lat1) * Math.sin(lat2));
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }

    public static LatLng offset(LatLng start, double bearing, double distanceKm) {
        return destinationPoint(start, bearing, distanceKm);
    }

    /**
     * Distance in metres (haversine).
     */
    public static double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The radius is scaled to metres here; (0,0) to (0,1) gives about 111195 m.
        return 2 * EARTH_RADIUS_KM * 1000 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
