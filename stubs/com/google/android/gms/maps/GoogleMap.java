/** Stand-in for Google Maps (play-services-maps): GoogleMap, a map that keeps what the app puts on it, with the member names the app calls (real and obfuscated). */
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps markers, circles, polygons, polylines, the camera, the settings and the listeners the
 * app gives it; its {@link MapView} draws them. Camera moves take effect at once; the
 * camera-idle listener and animation callbacks run on the next turn of the main looper, as
 * after a real camera move. The app sees one object under both names: {@link c_2} is what
 * the views and fragments hand out.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        /** Returns true when the click is handled (no info window, no camera move). */
        boolean onMarkerClick(e_2 marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(e_2 marker);
    }

    public interface InfoWindowAdapter {
        /** The whole info window, or null to use getInfoContents. */
        View getInfoWindow(e_2 marker);

        /** The contents of a default info window, or null for the marker's title. */
        View getInfoContents(e_2 marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final List<e_2> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MapStyleOptions style;
    private final int[] padding = new int[4];
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    /** The view showing this map, once there is one. */
    MapView view;

    GoogleMap() {
    }

    // region adding and removing

    /** addMarker. */
    public e_2 c(MarkerOptions options) {
        e_2 marker = new e_2(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        changed();
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        changed();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        changed();
        return polyline;
    }

    /** clear: removes every marker and shape. */
    public void h() {
        markers.clear();
        circles.clear();
        polygons.clear();
        polylines.clear();
        hideInfoWindow();
        changed();
    }

    /** Stand-in: takes a marker or shape off the map (what their remove methods call). */
    public void remove(Object overlay) {
        markers.remove(overlay);
        circles.remove(overlay);
        polygons.remove(overlay);
        polylines.remove(overlay);
        if (view != null && view.infoWindowMarker == overlay) {
            hideInfoWindow();
        }
        changed();
    }
    // endregion

    // region camera

    /** animateCamera. */
    public void f(CameraUpdate update) {
        move(update, null);
    }

    /** animateCamera with a duration (ms) and a callback told when the move is done. */
    public void g(CameraUpdate update, int durationMs, CancelableCallback callback) {
        move(update, callback);
    }

    /** moveCamera. */
    public void m(CameraUpdate update) {
        move(update, null);
    }

    /** getCameraPosition. */
    public CameraPosition i() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), density());
    }

    private void move(CameraUpdate update, CancelableCallback callback) {
        camera = update.apply(camera, width(), height(), density());
        changed();
        handler.post(() -> {
            if (callback != null) {
                callback.onFinish();
            }
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    private int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : screen().widthPixels;
    }

    private int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : screen().heightPixels;
    }

    private float density() {
        return screen().density;
    }

    private static DisplayMetrics screen() {
        return Resources.getSystem().getDisplayMetrics();
    }
    // endregion

    // region settings

    /** getUiSettings. */
    public UiSettings l() {
        return uiSettings;
    }

    /** setMapStyle; returns whether the style was taken. */
    public boolean o(MapStyleOptions style) {
        this.style = style;
        changed();
        return true;
    }

    /** setMapType. */
    public void p(int type) {
        setMapType(type);
    }

    public void setMapType(int type) {
        this.mapType = type;
        changed();
    }

    /** setMyLocationEnabled. */
    public void q(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    /** setPadding. */
    public void z(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /** setTrafficEnabled. */
    public void A(boolean enabled) {
        this.trafficEnabled = enabled;
        changed();
    }
    // endregion

    // region listeners

    /** setInfoWindowAdapter. */
    public void n(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** setOnCameraIdleListener. */
    public void r(OnCameraIdleListener listener) {
        this.cameraIdleListener = listener;
    }

    /** setOnInfoWindowClickListener. */
    public void s(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    /** setOnMarkerClickListener. */
    public void v(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }
    // endregion

    // region what the stand-in shows

    /** Stand-in: the markers on the map, oldest first. */
    public List<e_2> markers() {
        return Collections.unmodifiableList(markers);
    }

    /** Stand-in: the circles on the map. */
    public List<Circle> circles() {
        return Collections.unmodifiableList(circles);
    }

    /** Stand-in: the polygons on the map. */
    public List<Polygon> polygons() {
        return Collections.unmodifiableList(polygons);
    }

    /** Stand-in: the polylines on the map. */
    public List<Polyline> polylines() {
        return Collections.unmodifiableList(polylines);
    }

    /**
     * Stand-in: what a tap on a marker does. The marker-click listener goes first; unless it
     * returns true, the marker's info window opens and the camera centres on it.
     */
    public boolean clickMarker(e_2 marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        marker.n();
        move(b.a(marker.a()), null);
        return false;
    }

    /**
     * Stand-in: shows the marker's info window in the map view (what showInfoWindow calls): the
     * adapter's view, else its contents, else the marker's title. A tap on it goes to the
     * info-window-click listener.
     */
    public void showInfoWindow(e_2 marker) {
        if (view == null) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            if (marker.d() == null) {
                return;
            }
            TextView title = new TextView(view.getContext());
            title.setText(marker.d());
            title.setBackgroundColor(Color.WHITE);
            window = title;
        }
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        view.showInfoWindow(marker, window);
    }

    private void hideInfoWindow() {
        if (view != null) {
            view.showInfoWindow(null, null);
        }
    }
    // endregion

    /** Draws the map: a plain ground in the colour of the map type, then the shapes and markers. */
    void draw(Canvas canvas) {
        canvas.drawColor(mapType == MAP_TYPE_NORMAL ? Color.rgb(236, 232, 222) : Color.rgb(64, 84, 64));
        Projection projection = getProjection();
        for (Circle circle : circles) {
            circle.draw(canvas, projection);
        }
        for (Polygon polygon : polygons) {
            polygon.draw(canvas, projection);
        }
        for (Polyline polyline : polylines) {
            polyline.draw(canvas, projection);
        }
        for (e_2 marker : markers) {
            marker.draw(canvas, projection);
        }
    }

    private void changed() {
        if (view != null) {
            view.postInvalidate();
        }
    }
}
