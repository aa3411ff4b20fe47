/** Stand-in for Google Maps (play-services-maps): CircleOptions, with the member names the app calls (real and obfuscated). */
package com.google.android.gms.maps.model;

import android.graphics.Color;

public final class CircleOptions {
    LatLng center;
    double radius;
    float strokeWidth = 10;
    int strokeColor = Color.BLACK;
    int fillColor = Color.TRANSPARENT;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /** Radius in metres. */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    /** strokeWidth. */
    public CircleOptions a2(float width) {
        this.strokeWidth = width;
        return this;
    }

    /** strokeColor. */
    public CircleOptions Z1(int color) {
        this.strokeColor = color;
        return this;
    }

    /** fillColor. */
    public CircleOptions m0(int color) {
        this.fillColor = color;
        return this;
    }
}
