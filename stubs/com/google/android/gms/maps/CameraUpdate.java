/** Stand-in for Google Maps (play-services-maps): CameraUpdate, a change of the stand-in map's camera. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Made by {@link CameraUpdateFactory} or {@link b}; the map applies it to its camera.
 */
public abstract class CameraUpdate {
    /** The camera after this update, for a map view of the given size in pixels. */
    abstract CameraPosition apply(CameraPosition current, int width, int height, float density);
}
