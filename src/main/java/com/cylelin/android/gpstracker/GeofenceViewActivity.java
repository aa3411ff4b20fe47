/*
 * Shows one stored geofence on a map. onCreate binds the views, titles the toolbar, creates the
 * map view and turns the "data" extra into a drawing type before it asks for the map, so
 * drawingType is set before onMapReady runs. onMapReady keeps the map and calls drawOverlay.
 * drawOverlay reads the "points" extra and draws it as a polygon, a polyline or a circle, or as
 * one marker per point when the type is not recognised.
 */
package com.cylelin.android.gpstracker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.github.bkhezry.extramaputils.model.ViewOption;
import com.github.bkhezry.mapdrawingtools.model.DataModel;
import com.github.bkhezry.mapdrawingtools.model.DrawingOption;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.utils.GeoUtils;

import e.c.a.a.b.a;
import e.c.a.a.b.b;
import e.c.a.a.b.c_2;
import e.c.a.a.b.d_2;

import java.util.ArrayList;
import java.util.List;

public class GeofenceViewActivity extends BaseFormActivity implements OnMapReadyCallback {
    private GoogleMap googleMap;
    @BindView(R.id.mapLite)
    MapView mMap;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set in onCreate; a null value (unrecognised type) makes drawOverlay fall back to markers.
     */
    private DrawingOption.b drawingType;

    /**
     * Case is normalised before matching, so "CIRCLE" and "cIrClE" both become "geofenceCircle";
     * any other word returns null. A null string throws, and so does an empty one, because
     * substring(0, 1) needs at least one character.
     */
    private DrawingOption.b parseDrawingType(String drawingType) {
        String type = "geofence" + drawingType.substring(0, 1).toUpperCase() + drawingType.substring(1).toLowerCase();
        DrawingOption.b result = null;
        System.out.println(type);
        switch (type) {
            case "geofenceCircle":
                result = DrawingOption.b.CIRCLE;
                break;
            case "geofencePolyline":
                result = DrawingOption.b.POLYLINE;
                break;
            case "geofencePolygon":
                result = DrawingOption.b.POLYGON;
                break;
        }
        return result;
    }

    /**
     * Each point becomes one marker with the same blue-grey drawable, in array order; an empty
     * array gives an empty list.
     */
    private List<ExtraMarker> createMarkers(LatLng[] points) {
        List<ExtraMarker> markers = new ArrayList<>();
        for (LatLng point : points) {
            a markerBuilder = new a();
            markerBuilder.b(point);
            markerBuilder.c(R.drawable.ic_beenhere_blue_grey_500_24dp);
            markers.add(markerBuilder.a());
        }
        return markers;
    }

    @Override
    public void onMapReady(GoogleMap map) {

        this.googleMap = map;
        MapsInitializer.initialize(this);

        drawOverlay();


    }

    /**
     * Throws if the intent carries no extras; every branch takes its coordinates from the "points"
     * DataModel.
     */
    protected void drawOverlay() {
        ViewOption viewOption = null;
        DataModel dataModel = getIntent().getExtras().getParcelable("points");
        if (this.drawingType == DrawingOption.b.POLYGON) {
            d_2 polygonOptionBuilder = new d_2();
            polygonOptionBuilder.b(false);
            b polygonBuilder = new b();
            // The colours here use alpha 100 of 255, about 39 percent opaque, so map detail stays
            // visible under the shape.
            polygonBuilder.b(Color.argb(100, 0, 0, 255));
            polygonBuilder.c(dataModel.a());
            polygonBuilder.d(Color.argb(100, 255, 0, 0));
            polygonBuilder.e(5);
            polygonOptionBuilder.d(new ExtraPolygon[]{polygonBuilder.a()});
            viewOption = polygonOptionBuilder.a();
        } else if (this.drawingType == DrawingOption.b.POLYLINE) {
            d_2 polylineOptionBuilder = new d_2();
            polylineOptionBuilder.b(false);
            c_2 polylineBuilder = new c_2();
            polylineBuilder.b(dataModel.a());
            polylineBuilder.c(Color.argb(100, 255, 0, 0));
            polylineBuilder.d(5);
            polylineOptionBuilder.e(new ExtraPolyline[]{polylineBuilder.a()});
            viewOption = polylineOptionBuilder.a();
        } else if (this.drawingType == DrawingOption.b.CIRCLE) {
            // Circles are drawn directly on the map and the camera is fitted around them
            this.googleMap.h();
            double radius;
            // The circle branch needs at least two points: the first is the centre and the second
            // only helps frame the camera.
            LatLng center = dataModel.a()[0];
            LatLng radiusPoint = dataModel.a()[1];
            // The radius comes from the whole point array through a library helper, not from
            // radiusPoint.
            radius = e.c.a.b.e.a.e(dataModel.a());

            googleMap.addCircle(new CircleOptions().center(center).radius(radius).a2(5.0F).Z1(Color.argb(100, 255, 0, 0)).m0(Color.argb(100, 0, 0, 255)));

            LatLng pointO = GeoUtils.offset(center, -90.0, radius / 1000.0);
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            boundsBuilder.include(center);
            boundsBuilder.include(radiusPoint);
            // offset may return null, and then the bounds hold only the centre and radiusPoint.
            if (pointO != null) {
                boundsBuilder.include(pointO);
            }

            // A padding of 30 pixels keeps the circle's edge away from the map border.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 30);

            googleMap.m(cu);
            // The circle is already on the map, so the shared ViewOption rendering below is
            // skipped.
            return;

        } else {

            // Reached for a null or unrecognised drawing type.
            d_2 markersOptionBuilder = new d_2();
            markersOptionBuilder.b(false);
            markersOptionBuilder.c(this.createMarkers(dataModel.a()));
            viewOption = markersOptionBuilder.a();
        }
        this.googleMap.h();
        e.c.a.a.d.a.w(viewOption, this.googleMap, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        
        setContentView(R.layout.activity_geofence_view);

        ButterKnife.bind(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // SET UP TOOLBAR
        this.setupToolbar(toolbar, this.getSecondDataExtraString() != null ? this.getSecondDataExtraString() : "View", null, Boolean.TRUE);


        
        // Looks up the MapView again by the id ButterKnife has already bound.
        mMap = (MapView) findViewById(R.id.mapLite);
        mMap.b(savedInstanceState);

        // Must come before getMapAsync, since the map callback reads drawingType.
        this.drawingType = parseDrawingType(this.getIntent().getStringExtra("data"));
        mMap.getMapAsync(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
