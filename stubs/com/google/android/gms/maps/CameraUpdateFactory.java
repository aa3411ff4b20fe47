/** Stand-in for Google Maps (play-services-maps): CameraUpdateFactory (the members the app calls by their real names). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    /** Zoom levels the stand-in camera keeps to, as the real map does. */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(latLng, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
            }
        };
    }

    /**
     * Centres on the bounds at the highest zoom at which they fit inside the view less the
     * padding (pixels) on each side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height, float density) {
                double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
                double spanY = mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude);
                double zoomX = fit(width - 2 * padding, spanX, density);
                double zoomY = fit(height - 2 * padding, spanY, density);
                float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
                return new CameraPosition(bounds.getCenter(), zoom);
            }
        };
    }

    /** y of a latitude on a world of size 1. */
    private static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The zoom at which a span (fraction of the world) covers the given pixels. */
    private static double fit(int pixels, double span, float density) {
        if (span <= 0) {
            return MAX_ZOOM;
        }
        return Math.log(Math.max(1, pixels) / (256 * density * span)) / Math.log(2);
    }
}
