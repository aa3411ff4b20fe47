/** Stand-in for MapDrawingTools (com.github.bkhezry:mapdrawingtools): DrawingOptionBuilder under its obfuscated name a. */
package com.github.bkhezry.mapdrawingtools.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.github.bkhezry.mapdrawingtools.ui.MapsActivity;

public class a {
    private DrawingOption.b drawingType = DrawingOption.b.POLYGON;
    private double latitude;
    private double longitude;
    private int fillColor = Color.argb(100, 0, 0, 255);
    private int strokeColor = Color.BLUE;
    private int strokeWidth = 3;
    private boolean requestGps;

    /** withDrawingType. */
    public a b(DrawingOption.b type) {
        this.drawingType = type;
        return this;
    }

    /** withFillColor. */
    public a c(int color) {
        this.fillColor = color;
        return this;
    }

    /** withLocation: where the drawing screen starts. */
    public a d(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    /** withRequestGPSEnabling. */
    public a e(boolean request) {
        this.requestGps = request;
        return this;
    }

    /** withStrokeColor. */
    public a f(int color) {
        this.strokeColor = color;
        return this;
    }

    /** withStrokeWidth. */
    public a g(int width) {
        this.strokeWidth = width;
        return this;
    }

    /** build: the intent that starts the drawing screen for a result. */
    public Intent a(Context context) {
        DrawingOption option = new DrawingOption(drawingType, latitude, longitude, fillColor, strokeColor,
                strokeWidth, requestGps);
        return new Intent(context, MapsActivity.class).putExtra(MapsActivity.EXTRA_OPTION, option);
    }
}
