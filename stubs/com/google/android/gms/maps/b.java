/** Stand-in for Google Maps (play-services-maps): CameraUpdateFactory under its obfuscated name b. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Camera updates applied to the current position: a keeps the zoom, d keeps the centre and clamps
 * zoom to the factory's limits.
 */
public final class b {
    private b() {
    }

    /** newLatLng: moves the centre, keeps the zoom. */
    public static CameraUpdate a(LatLng latLng) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(latLng, current.c);
            }
        };
    }

    /** newLatLngBounds. */
    public static CameraUpdate b(LatLngBounds bounds, int padding) {
        return CameraUpdateFactory.newLatLngBounds(bounds, padding);
    }

    /** newLatLngZoom. */
    public static CameraUpdate c(LatLng latLng, float zoom) {
        return CameraUpdateFactory.newLatLngZoom(latLng, zoom);
    }

    /** zoomTo: keeps the centre. */
    public static CameraUpdate d(float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height, float density) {
                float clamped = Math.max(CameraUpdateFactory.MIN_ZOOM, Math.min(CameraUpdateFactory.MAX_ZOOM, zoom));
                return new CameraPosition(current.target, clamped);
            }
        };
    }
}
