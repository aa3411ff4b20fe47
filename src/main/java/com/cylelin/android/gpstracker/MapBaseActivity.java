/*
 * Base for map screens that keeps display preferences and draws geofences as circles, polygons and
 * polylines on a GoogleMap. onCreate reads style, view type and traffic from the default shared
 * preferences. setGeofences must supply the list, marking it ready, before drawGeofences runs.
 * drawGeofences adds shapes once, guarded by geofencesDrawn, and keeps the returned map objects in
 * public lists so removeOverlaysFromMap can act on each of them later.
 */
package com.cylelin.android.gpstracker;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.GeofenceCircle;
import com.cylelin.android.gpstracker.utils.ColorHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public abstract class MapBaseActivity extends LocationPermissionActivity {
    /**
     * Raw resource name of the map style, or base for none; see getMapStyleOptions.
     */
    private String mapStyle;
    /**
     * Numeric map view type from preferences; this class only stores and returns it.
     */
    private int mapView;
    private boolean trafficEnabled;
    public final List<Circle> circles = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    /**
     * Set together with geofencesDrawn after drawing and cleared by removeOverlaysFromMap, while
     * clearOverlays and clearMap leave it unchanged.
     */
    private boolean overlaysDrawn;
    /**
     * Becomes true once setGeofences runs; nothing in this class resets it to false.
     */
    private boolean geofenceReady;
    /**
     * Makes drawGeofences do nothing until clearOverlays resets it.
     */
    private boolean geofencesDrawn;
    private List<Geofence> geofences;


    /**
     * The view type is stored as a string, so a non-numeric value makes Integer.parseInt throw
     * NumberFormatException during onCreate; the defaults are style base, view 1 and traffic on.
     */
    private void loadMapPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mapStyle = prefs.getString("map_style", "base");
        mapView = Integer.parseInt(prefs.getString("map_view", "1"));
        trafficEnabled = prefs.getBoolean("traffic", true);
    }

    public abstract void reloadMap();

    public void setGeofencesDrawn(boolean geofencesDrawn) {
        this.geofencesDrawn = geofencesDrawn;
    }

    public void setGeofenceReady(boolean geofenceReady) {
        this.geofenceReady = geofenceReady;
    }

    /**
     * Storing a new list marks it ready but does not reset geofencesDrawn, so new geofences appear
     * only after a clear.
     */
    public void setGeofences(List<Geofence> geofences) {
        this.geofences = geofences;
        setGeofenceReady(true);
    }

    public void reloadIfNeeded(boolean shouldReload) {
        if (shouldReload) {
            reloadMap();
        }
    }

    public void setMapView(int view) {
        mapView = view;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    /**
     * Empties only the lists, not the shapes already added to the map, and lets the next
     * drawGeofences call draw again.
     */
    public void clearOverlays() {
        circles.clear();
        polygons.clear();
        polylines.clear();
        setGeofencesDrawn(false);
    }

    /**
     * Each stored shape gets its own call before the lists are emptied; null entries are skipped.
     */
    public void removeOverlaysFromMap() {
        for (Circle circle : circles) {
            if (circle != null) {
                circle.a();
            }
        }
        for (Polygon polygon : polygons) {
            if (polygon != null) {
                polygon.a();
            }
        }
        for (Polyline polyline : polylines) {
            if (polyline != null) {
                polyline.b();
            }
        }
        clearOverlays();
        setOverlaysDrawn(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMapPreferences();
    }

    /**
     * Calls the map only when one is given, but always empties the lists and resets
     * geofencesDrawn.
     */
    public void clearMap(GoogleMap mapView) {
        if (mapView != null) {
            mapView.h();
        }
        clearOverlays();
    }

    /**
     * setGeofences must have run first, because the list is iterated without a null check;
     * geofences with no area are skipped.
     */
    public void drawGeofences(GoogleMap map) {
        if (geofencesDrawn) {
            return;
        }
        for (Geofence geofence : geofences) {
            if (geofence.getArea() == null) {
                continue;
            }

            // Defaults are a blue fill at alpha 100 of 255 and an opaque blue stroke; a color
            // attribute replaces both, keeping the fill alpha at 100.
            int polygonFillColor = Color.argb(100, 0, 0, 255);
            int polygonStrokeColor = Color.rgb(0, 0, 255);

            if (geofence.getAttributes().containsKey("color")) {
                polygonFillColor = ColorHelper.withAlpha(geofence.getString("color"), 100);
                polygonStrokeColor = ColorHelper.parseColorAlpha(geofence.getString("color"));
            }
            try {
                // The area's well-known-text prefix picks the shape: CIRCLE, POLYGON or
                // LINESTRING; any other prefix draws nothing.
                if (geofence.getArea().startsWith("CIRCLE")) {
                    GeofenceCircle circle = geofence.circleFromWkt(geofence.getArea());
                    CircleOptions circleOptions = new CircleOptions()
                            .center(new LatLng(circle.getCenterLatitude(), circle.getCenterLongitude()))
                            .radius(circle.getRadius())
                            .a2(5)
                            .Z1(polygonStrokeColor)
                            .m0(polygonFillColor);
                    circles.add(map.addCircle(circleOptions));
                } else if (geofence.getArea().startsWith("POLYGON")) {
                    List<LatLng> polygon = geofence.polygonLatLngListFromWkt(geofence.getArea());
                    PolygonOptions polygonOptions = new PolygonOptions()
                            .Y0(polygonFillColor)
                            .c2(polygonStrokeColor)
                            .e2(5)
                            .m0(polygon);
                    polygons.add(map.addPolygon(polygonOptions));

                } else if (geofence.getArea().startsWith("LINESTRING")) {
                    List<LatLng> polyline = geofence.polylineLatLngFromWkt(geofence.getArea());
                    PolylineOptions polylineOptions = new PolylineOptions()
                            .d1(polygonStrokeColor)
                            .g2(10)
                            .R0(polyline);
                    polylines.add(map.addPolyline(polylineOptions));

                }

            } catch (ParseException e) {
                //ignore
            }
        }
        // A geofence whose area fails to parse is skipped, yet both flags are still set, so it is
        // not tried again until the overlays are cleared.
        setGeofencesDrawn(true);
        setOverlaysDrawn(true);
    }

    public int getMapView() {
        return mapView;
    }

    public void setOverlaysDrawn(boolean overlaysDrawn) {
        this.overlaysDrawn = overlaysDrawn;
    }

    public boolean isOverlaysDrawn() {
        return overlaysDrawn;
    }

    public boolean isGeofenceReady() {
        return geofenceReady;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public MapStyleOptions getMapStyleOptions() {
        // base returns null; any other name loads the raw resource that getRawResourceId finds for
        // it.
        if (mapStyle.equals("base")) {
            return null;
        }
        return MapStyleOptions.loadRawResourceStyle(this, getRawResourceId(this.mapStyle));
    }

}
