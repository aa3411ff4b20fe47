/** Stand-in for Google Maps (play-services-maps): Polygon, kept by the stand-in map. */
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;

/**
 * Draws its points as a closed path, fill first and stroke on top.
 */
public final class Polygon {
    private final GoogleMap map;
    private final PolygonOptions options;

    public Polygon(GoogleMap map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    /** remove. */
    public void a() {
        map.remove(this);
    }

    /** Stand-in: draws the polygon onto the map view. */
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
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(options.fillColor);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.strokeWidth);
        paint.setColor(options.strokeColor);
        canvas.drawPath(path, paint);
    }
}
