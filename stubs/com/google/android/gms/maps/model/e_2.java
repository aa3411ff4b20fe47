/** Stand-in for Google Maps (play-services-maps): Marker under its obfuscated name e_2. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;

/**
 * A marker kept by the stand-in map ({@link GoogleMap#c(MarkerOptions)} makes it).
 */
public final class e_2 {
    private final GoogleMap map;
    private LatLng position;
    private final float anchorU;
    private final float anchorV;
    private final float rotation;
    private final String title;
    private BitmapDescriptor icon;
    private Object tag;

    public e_2(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.rotation = options.rotation;
        this.title = options.title;
        this.icon = options.icon;
    }

    /** getPosition. */
    public LatLng a() {
        return position;
    }

    /** getTag. */
    public Object c() {
        return tag;
    }

    /** getTitle. */
    public String d() {
        return title;
    }

    /** setPosition (by its real name; for the app's marker animation). */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** remove. */
    public void e() {
        map.remove(this);
    }

    /** setIcon. */
    public void f(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** setTag. */
    public void j(Object tag) {
        this.tag = tag;
    }

    /** showInfoWindow. */
    public void n() {
        map.showInfoWindow(this);
    }

    /** Stand-in: draws the icon (or a red dot without one) at its anchor onto the map view. */
    public void draw(Canvas canvas, Projection projection) {
        Point p = projection.toScreenLocation(position);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (icon == null || icon.bitmap == null) {
            paint.setColor(Color.RED);
            canvas.drawCircle(p.x, p.y, 12, paint);
            return;
        }
        Bitmap bitmap = icon.bitmap;
        canvas.save();
        canvas.rotate(rotation, p.x, p.y);
        canvas.drawBitmap(bitmap, p.x - anchorU * bitmap.getWidth(), p.y - anchorV * bitmap.getHeight(), paint);
        canvas.restore();
    }
}
