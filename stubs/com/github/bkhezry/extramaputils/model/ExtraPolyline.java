/** Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils): ExtraPolyline, a line to show. */
package com.github.bkhezry.extramaputils.model;

import com.google.android.gms.maps.model.LatLng;

public class ExtraPolyline {
    private final LatLng[] points;
    private final int color;
    private final int width;

    public ExtraPolyline(LatLng[] points, int color, int width) {
        this.points = points;
        this.color = color;
        this.width = width;
    }

    public LatLng[] getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
