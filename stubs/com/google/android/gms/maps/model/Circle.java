/** Stand-in for Google Maps (play-services-maps): Circle, kept by the stand-in map. */
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;

public final class Circle {
    /** Metres in one degree of latitude. */
    private static final double METRES_PER_DEGREE = 111320;
    private final GoogleMap map;
    private final CircleOptions options;

    public Circle(GoogleMap map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    /** remove. */
    public void a() {
        map.remove(this);
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }

    public int getStrokeColor() {
        return options.strokeColor;
    }

    /** Stand-in: draws the circle onto the map view. */
    public void draw(Canvas canvas, Projection projection) {
        Point centre = projection.toScreenLocation(options.center);
        // 1113.2 m becomes a point 0.01° north; its pixel distance is the drawn radius.
        Point edge = projection.toScreenLocation(new LatLng(
                options.center.latitude + options.radius / METRES_PER_DEGREE, options.center.longitude));
        float radius = Math.abs(centre.y - edge.y);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(options.fillColor);
        canvas.drawCircle(centre.x, centre.y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.strokeWidth);
        paint.setColor(options.strokeColor);
        canvas.drawCircle(centre.x, centre.y, radius, paint);
    }
}
