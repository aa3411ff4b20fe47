/** Stand-in for Google Maps (play-services-maps): LatLng, with the field names the app reads (real and obfuscated). */
package com.google.android.gms.maps.model;

/**
 * A point in degrees. The app reads the coordinates both as {@code latitude}/{@code longitude}
 * and under their obfuscated names {@code b_3}/{@code c}; all four are set.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;
    /** Latitude (obfuscated name). */
    public final double b_3;
    /** Longitude (obfuscated name). */
    public final double c;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.b_3 = latitude;
        this.c = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return latitude == other.latitude && longitude == other.longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
