/** Stand-in for Google Maps (play-services-maps): MapView, a view that draws the stand-in map. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.e_2;

/**
 * Draws its map's ground, shapes and markers, and holds the open info window as a child view.
 * The map is ready at once.
 */
public class MapView extends FrameLayout {
    private final c_2 map;
    /** The marker whose info window is shown, or null. */
    e_2 infoWindowMarker;
    private View infoWindow;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.map = new c_2();
        attach();
    }

    /** A view for the given map (SupportMapFragment's). */
    MapView(Context context, c_2 map) {
        super(context);
        this.map = map;
        attach();
    }

    private void attach() {
        setWillNotDraw(false);
        map.view = this;
    }

    /** onCreate: the stand-in has no state to restore. */
    public void b(Bundle savedInstanceState) {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        map.draw(canvas);
    }

    /** Replaces the open info window (null marker: closes it). */
    void showInfoWindow(e_2 marker, View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindowMarker = marker;
        infoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
