/** Stand-in for Google Maps (play-services-maps): MarkerOptions, with the member names the app calls (real and obfuscated). */
package com.google.android.gms.maps.model;

/**
 * What a marker is made from. Defaults as the real class: anchor at the bottom centre, not flat,
 * no rotation, default icon.
 */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1.0f;
    boolean flat;
    float rotation;
    String title;

    public MarkerOptions position(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    /** position. */
    public MarkerOptions h2(LatLng latLng) {
        return position(latLng);
    }

    /** anchor. */
    public MarkerOptions m0(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    /** flat. */
    public MarkerOptions Y0(boolean flat) {
        this.flat = flat;
        return this;
    }

    /** getPosition. */
    public LatLng X1() {
        return position;
    }

    /** icon. */
    public MarkerOptions c2(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** rotation. */
    public MarkerOptions i2(float rotation) {
        this.rotation = rotation;
        return this;
    }

    /** title. */
    public MarkerOptions k2(String title) {
        this.title = title;
        return this;
    }
}
