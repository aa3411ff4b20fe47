/** Stand-in for Google Maps (play-services-maps): Polyline, kept by the stand-in map. */
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its points as one open stroked path, neither closed nor filled; getPoints returns a copy.
 */
public final class Polyline {
    private final GoogleMap map;
    private final PolylineOptions options;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    /** remove. */
    public void b() {
        map.remove(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public int getColor() {
        return options.color;
    }

    /** Stand-in: draws the line onto the map view. */
    public void draw(Canvas canvas, Projection projection) {
        Path path = new Path();
        boolean first = true;
        for (LatLng point : options.points) {
            Point p = projection.toScreenLocation(point);
            if (first) {
                path.moveTo(p.x, p.y);
                first = false;
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.width);
        paint.setColor(options.color);
        canvas.drawPath(path, paint);
    }
}
