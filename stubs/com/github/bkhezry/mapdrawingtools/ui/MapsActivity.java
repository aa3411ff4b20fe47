/** Stand-in for MapDrawingTools (com.github.bkhezry:mapdrawingtools): the drawing screen (ui.MapsActivity) the app starts for a result. */
package com.github.bkhezry.mapdrawingtools.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.bkhezry.mapdrawingtools.model.DataModel;
import com.github.bkhezry.mapdrawingtools.model.DrawingOption;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map centred on the option's location; each tap on it adds a point (for a circle: the centre,
 * then the edge point, a later tap moves the edge). "Undo" drops the last point; "Done" returns
 * RESULT_OK with the points as a {@link DataModel} in the extra {@code points} once the shape
 * has enough of them (polygon 3, polyline 2, circle 2). Back returns RESULT_CANCELED.
 * The manifest must declare this activity.
 */
public class MapsActivity extends Activity {
    public static final String EXTRA_OPTION = "drawing_option";
    private final List<LatLng> points = new ArrayList<>();
    private DrawingOption option;
    private GoogleMap map;
    private TextView hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (DrawingOption) getIntent().getSerializableExtra(EXTRA_OPTION);
        if (option == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        hint = new TextView(this);
        root.addView(hint);
        MapView mapView = new MapView(this);
        root.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        Button undo = new Button(this);
        undo.setText("Undo");
        undo.setOnClickListener(v -> undo());
        buttons.addView(undo);
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> done());
        buttons.addView(done);
        root.addView(buttons);
        setContentView(root);

        mapView.getMapAsync(googleMap -> map = googleMap);
        map.m(com.google.android.gms.maps.b.c(new LatLng(option.getLatitude(), option.getLongitude()), 16));
        mapView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                addPoint(map.getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
            }
            return true;
        });
        redraw();
    }

    private void addPoint(LatLng point) {
        if (option.getDrawingType() == DrawingOption.b.CIRCLE && points.size() == 2) {
            points.set(1, point);
        } else {
            points.add(point);
        }
        redraw();
    }

    private void undo() {
        if (!points.isEmpty()) {
            points.remove(points.size() - 1);
        }
        redraw();
    }

    private int pointsNeeded() {
        return option.getDrawingType() == DrawingOption.b.POLYGON ? 3 : 2;
    }

    private void done() {
        if (points.size() < pointsNeeded()) {
            hint.setText("Add at least " + pointsNeeded() + " points.");
            return;
        }
        DataModel model = new DataModel();
        model.c(points.toArray(new LatLng[0]));
        model.b(points.size());
        setResult(RESULT_OK, new Intent().putExtra("points", model));
        finish();
    }

    private void redraw() {
        hint.setText("Draw a " + option.getDrawingType().name().toLowerCase() + ": tap the map to add points ("
                + points.size() + ").");
        map.h();
        for (LatLng point : points) {
            map.c(new MarkerOptions().h2(point).m0(0.5f, 0.5f));
        }
        if (points.size() < 2) {
            return;
        }
        switch (option.getDrawingType()) {
            case POLYGON:
                map.addPolygon(new PolygonOptions().m0(points).Y0(option.getFillColor())
                        .c2(option.getStrokeColor()).e2(option.getStrokeWidth()));
                break;
            case POLYLINE:
                map.addPolyline(new PolylineOptions().R0(points).d1(option.getStrokeColor()).g2(option.getStrokeWidth()));
                break;
            case CIRCLE:
                map.addCircle(new CircleOptions().center(points.get(0))
                        .radius(e.c.a.b.e.a.e(points.toArray(new LatLng[0])))
                        .m0(option.getFillColor()).Z1(option.getStrokeColor()).a2(option.getStrokeWidth()));
                break;
        }
    }
}
