/** Stand-in for Google Maps (play-services-maps): PolylineOptions, with the member names the app calls (obfuscated). */
package com.google.android.gms.maps.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color = Color.BLACK;
    float width = 10;

    /** addAll. */
    public PolylineOptions R0(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /** color. */
    public PolylineOptions d1(int color) {
        this.color = color;
        return this;
    }

    /** width. */
    public PolylineOptions g2(float width) {
        this.width = width;
        return this;
    }
}
