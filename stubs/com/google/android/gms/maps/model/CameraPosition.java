/** Stand-in for Google Maps (play-services-maps): CameraPosition; the app reads the zoom as field c. */
package com.google.android.gms.maps.model;

/**
 * Where the stand-in map's camera looks: a centre and a zoom level.
 */
public final class CameraPosition {
    public final LatLng target;
    /** Zoom level (obfuscated name of {@code zoom}). */
    public final float c;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.c = zoom;
    }
}
