/** Stand-in for MapDrawingTools (com.github.bkhezry:mapdrawingtools): DrawingOption, what the drawing screen is asked to draw. */
package com.github.bkhezry.mapdrawingtools.model;

import java.io.Serializable;

/**
 * Made by the builder {@link a}; travels to the drawing screen as an intent extra.
 */
public class DrawingOption implements Serializable {
    /** DrawingType under its obfuscated name. */
    public enum b {
        POLYGON, POLYLINE, CIRCLE
    }

    final b drawingType;
    final double latitude;
    final double longitude;
    final int fillColor;
    final int strokeColor;
    final int strokeWidth;
    final boolean requestGps;

    DrawingOption(b drawingType, double latitude, double longitude, int fillColor, int strokeColor,
                  int strokeWidth, boolean requestGps) {
        this.drawingType = drawingType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.requestGps = requestGps;
    }

    public b getDrawingType() {
        return drawingType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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
