/** Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils): ExtraPolygon, a polygon to show. */
package com.github.bkhezry.extramaputils.model;

import com.google.android.gms.maps.model.LatLng;

public class ExtraPolygon {
    private final LatLng[] points;
    private final int fillColor;
    private final int strokeColor;
    private final int strokeWidth;

    public ExtraPolygon(LatLng[] points, int fillColor, int strokeColor, int strokeWidth) {
        this.points = points;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public LatLng[] getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
