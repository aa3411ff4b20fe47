/** Stand-in for Google Maps (play-services-maps): PolygonOptions, with the member names the app calls (obfuscated). */
package com.google.android.gms.maps.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects points in given order plus the colours and width Polygon paints with.
 */
public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    int fillColor = Color.TRANSPARENT;
    int strokeColor = Color.BLACK;
    float strokeWidth = 10;

    /** addAll. */
    public PolygonOptions m0(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /** fillColor. */
    public PolygonOptions Y0(int color) {
        this.fillColor = color;
        return this;
    }

    /** strokeColor. */
    public PolygonOptions c2(int color) {
        this.strokeColor = color;
        return this;
    }

    /** strokeWidth. */
    public PolygonOptions e2(float width) {
        this.strokeWidth = width;
        return this;
    }
}
