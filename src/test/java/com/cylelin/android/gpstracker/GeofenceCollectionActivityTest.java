/*
 * Tests for the geofence list reached from the dashboard menu, its add/edit form dialog, saving,
 * preview and delete. Drawing goes through the form's first button: a SweetAlert choice either
 * starts the drawing library's MapsActivity directly (request code 1090) or first a
 * DeviceSearchActivity (request code 1091) whose result starts the drawing at the chosen device's
 * position. Neither activity is launched automatically, so the test builds each one, drives it,
 * and passes its result back with receiveResult. Saves are checked by reading the WKT "area"
 * strings and attributes stored on the TrackerServer.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.bkhezry.mapdrawingtools.model.DrawingOption;
import com.github.bkhezry.mapdrawingtools.ui.MapsActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Geofences: the list from the dashboard menu, drawing and saving each shape as WKT at the
 * server stand-in, the colour, the preview on the map stand-in and the delete by long-press.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceCollectionActivityTest {
    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in, opens "Geofences" from the dashboard menu and waits for the list. */
    private GeofenceCollectionActivity openGeofences(String user, String password) throws Exception {
        // Starts the dashboard from the sign-in result intent.
        DashboardActivity dashboard = TestApp.start(TestApp.signIn(user, password));
        shadowOf(dashboard).clickMenuItem(R.id.action_geofences);
        GeofenceCollectionActivity screen = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        // The recycler can be absent before layout and its adapter comes after the fetch, so both
        // are checked.
        TestApp.waitFor(() -> rows(screen) != null && rows(screen).getAdapter() != null);
        return screen;
    }

    private static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static View row(Activity screen, int position) {
        return TestApp.row(rows(screen), position);
    }

    /** Picks an item of a MaterialSpinner as a tap in its drop-down would (the selected one is hidden there). */
    private static void pick(MaterialSpinner spinner, int index) {
        // The drop-down leaves out the selected item, so list positions after it shift up by one.
        spinner.expand();
        // With item 0 selected, index 1 is list position 0. With item 2 selected, index 1 stays at
        // position 1.
        int position = index > spinner.getSelectedIndex() ? index - 1 : index;
        spinner.getListView().performItemClick(null, position, position);
    }

    /**
     * "Edit", "My location", then taps the drawing stand-in at the given screen points and hands
     * its result back to the geofence screen.
     */
    private static void draw(GeofenceCollectionActivity screen, Dialog form, int[][] taps) {
        form.findViewById(R.id.btn1).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        ShadowActivity.IntentForResult drawing = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1090, drawing.requestCode);
        // Building MapsActivity from the recorded intent gives it the drawing options the geofence
        // screen put there.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, drawing.intent).setup().get();
        // The layout is reached by child index: child 1 is the map, and child 1 of child 2 is
        // clicked to finish and set the result.
        ViewGroup root = (ViewGroup) ((ViewGroup) maps.findViewById(android.R.id.content)).getChildAt(0);
        MapView map = (MapView) root.getChildAt(1);
        for (int[] tap : taps) {
            long now = SystemClock.uptimeMillis();
            // Only ACTION_UP is sent for each point; that alone places a vertex here.
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, tap[0], tap[1], 0));
        }
        ((ViewGroup) root.getChildAt(2)).getChildAt(1).performClick();
        // Passes the drawing's result code and data to the geofence screen as if MapsActivity had
        // returned.
        shadowOf(screen).receiveResult(drawing.intent, shadowOf(maps).getResultCode(), shadowOf(maps).getResultIntent());
    }

    private static Dialog openForm(GeofenceCollectionActivity screen, String name) {
        screen.findViewById(R.id.buttonAdd).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.txtName)).setText(name);
        return form;
    }

    private JsonObject savedGeofence(String name) throws InterruptedException {
        // Waits until a geofence with this name exists, then fetches it; str keeps missing names
        // from throwing.
        TestApp.waitFor(() -> server.all("geofences").stream().anyMatch(g -> name.equals(str(g, "name"))));
        return server.all("geofences").stream().filter(g -> name.equals(str(g, "name"))).findFirst().get();
    }

    private static String str(JsonObject o, String key) {
        // Gives null for an absent key or a JSON null, so callers can compare without checking
        // first.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    @Test
    public void dashboardMenuListsTheServersGeofencesWithTheirCalendar() throws Exception {
        GeofenceCollectionActivity screen = openGeofences("manager", "manager123");
        // The seed has one geofence, Depot, with no calendar, which shows as "No Value".
        assertEquals(1, rows(screen).getAdapter().getItemCount());
        assertEquals("Depot", ((TextView) row(screen, 0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("No Value", ((TextView) row(screen, 0).findViewById(R.id.txtValue)).getText().toString());
        assertTrue(screen.findViewById(R.id.buttonAdd).isShown());
    }

    @Test
    public void polygonDrawnFromThreePointsIsSavedAsPolygonWkt() throws Exception {
        GeofenceCollectionActivity screen = openGeofences("admin", "admin123");
        Dialog form = openForm(screen, "Yard");
        // A new form starts with the POLYGON type.
        assertEquals("POLYGON", ((MaterialSpinner) form.findViewById(R.id.spinner)).getText().toString());
        MaterialSpinner calendars = form.findViewById(R.id.spinnerCalendar);
        assertEquals("No Value", calendars.getText().toString());
        // Index 1 is "Weekdays". With item 0 selected, pick clicks list position 0.
        pick(calendars, 1);
        assertEquals("Weekdays", calendars.getText().toString());
        draw(screen, form, new int[][]{{50, 50}, {150, 60}, {100, 150}});
        form.findViewById(R.id.btnUpdate).performClick();

        // Picking Weekdays stores calendarId 1.
        assertEquals(1, savedGeofence("Yard").get("calendarId").getAsLong());
        String area = str(savedGeofence("Yard"), "area");
        // Exactly three "lat lon" pairs near 28.6 / 77.2, comma-separated, with the first point
        // not repeated at the end.
        assertTrue(area, area.matches("POLYGON\\(\\((28\\.6\\d* 77\\.2\\d*, ){2}28\\.6\\d* 77\\.2\\d*\\)\\)"));
        TestApp.waitFor(() -> rows(screen).getAdapter().getItemCount() == 2);
        assertEquals("Weekdays", ((TextView) row(screen, 1).findViewById(R.id.txtValue)).getText().toString());
        // After saving, the latest dialog is the success message.
        assertEquals("Geofence created successfully!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    @Test
    public void circleIsSavedWithItsRadiusAndPolylineWithItsDistance() throws Exception {
        GeofenceCollectionActivity screen = openGeofences("admin", "admin123");
        Dialog form = openForm(screen, "Ring");
        // Index 1 is CIRCLE, which hides the polyline distance field.
        pick(form.findViewById(R.id.spinner), 1);
        assertEquals(View.GONE, form.findViewById(R.id.polylineLinearLayout).getVisibility());
        draw(screen, form, new int[][]{{100, 100}, {200, 100}});
        form.findViewById(R.id.btnUpdate).performClick();
        String circle = str(savedGeofence("Ring"), "area");
        // A circle is stored as "CIRCLE (lat lon, radius)".
        assertTrue(circle, circle.matches("CIRCLE \\(28\\.6\\d* 77\\.2\\d*, \\d+\\.\\d+\\)"));
        // Takes the number after the last comma as the radius and only checks a wide range, since
        // its exact value depends on the map scale.
        double radius = Double.parseDouble(circle.replaceAll(".*, (.*)\\)", "$1"));
        assertTrue("radius " + radius, radius > 100 && radius < 10000);

        form = openForm(screen, "Route");
        // Index 2 is the polyline type, which shows the distance field.
        pick(form.findViewById(R.id.spinner), 2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.polylineLinearLayout).getVisibility());
        ((EditText) form.findViewById(R.id.txtPolylineDistance)).setText("40");
        draw(screen, form, new int[][]{{50, 50}, {200, 200}});
        form.findViewById(R.id.btnUpdate).performClick();
        JsonObject route = savedGeofence("Route");
        assertTrue(str(route, "area"), str(route, "area").startsWith("LINESTRING (28.6"));
        // The typed distance is saved as the polylineDistance attribute, not inside the WKT.
        assertEquals(40.0, route.getAsJsonObject("attributes").get("polylineDistance").getAsDouble(), 0.0);
    }

    @Test
    public void vehicleChoiceStartsTheDrawingAtThePickedDevicesPosition() throws Exception {
        GeofenceCollectionActivity screen = openGeofences("admin", "admin123");
        openForm(screen, "Car stop").findViewById(R.id.btn1).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1091, pick.requestCode);

        ActivityController<DeviceSearchActivity> controller = Robolectric.buildActivity(DeviceSearchActivity.class, pick.intent);
        // The calling activity is set before setup, so the search screen has a caller to return
        // its result to.
        shadowOf(controller.get()).setCallingActivity(screen.getComponentName());
        DeviceSearchActivity search = controller.setup().get();
        // Advances the main looper clock 150 ms before typing, so work the search screen has
        // scheduled can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        ViewGroup searchBar = (ViewGroup) ((ViewGroup) search.findViewById(R.id.searchView)).getChildAt(0);
        // Types one character at a time, the way a user would fill the search box.
        for (char typed : "Car 02".toCharArray()) {
            ((EditText) searchBar.getChildAt(1)).append(String.valueOf(typed));
        }
        RecyclerView found = search.findViewById(R.id.searchRecyclerView);
        TestApp.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        TestApp.row(found, 0).performClick();
        // Tapping the single match finishes the search with a result.
        TestApp.waitFor(search::isFinishing);

        shadowOf(screen).receiveResult(pick.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ShadowActivity.IntentForResult drawing = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1090, drawing.requestCode);
        DrawingOption option = (DrawingOption) drawing.intent.getSerializableExtra(MapsActivity.EXTRA_OPTION);
        assertEquals(DrawingOption.b.POLYGON, option.getDrawingType());
        // The drawing starts at Car 02's position, 28.5356 / 77.3911.
        assertEquals(28.5356, option.getLatitude(), 1e-9);
        assertEquals(77.3911, option.getLongitude(), 1e-9);
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        GeofenceCollectionActivity screen = openGeofences("admin", "admin123");
        // A name of only spaces is refused, just like an empty one.
        Dialog form = openForm(screen, "  ");
        draw(screen, form, new int[][]{{50, 50}, {150, 60}, {100, 150}});
        form.findViewById(R.id.btnUpdate).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() != null);
        assertEquals("Name is required", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // Nothing is saved: the server and the list still hold only the seeded geofence.
        assertEquals(1, server.all("geofences").size());
        assertEquals(1, rows(screen).getAdapter().getItemCount());
    }

    @Test
    public void editingTheColourSavesTheAttribute() throws Exception {
        GeofenceCollectionActivity screen = openGeofences("admin", "admin123");
        row(screen, 0).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("Depot", ((EditText) form.findViewById(R.id.txtName)).getText().toString());
        assertEquals("CIRCLE", ((MaterialSpinner) form.findViewById(R.id.spinner)).getText().toString());
        // The third button opens a colour picker; its first grid cell is then picked.
        form.findViewById(R.id.btn3).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        findGrid(picker.getWindow().getDecorView()).getChildAt(0).performClick();
        form.findViewById(R.id.btnUpdate).performClick();

        // The colour is saved under attributes as "#F44336".
        TestApp.waitFor(() -> "#F44336".equals(str(server.find("geofences", 1).getAsJsonObject("attributes"), "color")));
        String area = str(server.find("geofences", 1), "area");
        // The area keeps Depot's centre, and its radius stays in the 500s after the colour edit.
        assertTrue(area, area.matches("CIRCLE \\(28\\.6139 77\\.209, 5\\d\\d\\.\\d+\\)"));
    }

    private static android.widget.GridLayout findGrid(View view) {
        // Depth-first search returning the first GridLayout under the view, or null if there is
        // none.
        if (view instanceof android.widget.GridLayout) {
            return (android.widget.GridLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.GridLayout found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void previewShowsTheStoredShapeOnTheMap() throws Exception {
        GeofenceCollectionActivity screen = openGeofences("admin", "admin123");
        row(screen, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        // The preview intent carries only the shape type in "data".
        assertEquals("CIRCLE", preview.getStringExtra("data"));
        GeofenceViewActivity view = TestApp.start(preview);
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) view.findViewById(R.id.mapLite)).getMapAsync(m -> map[0] = m);
        // Depot is drawn as one circle with no markers.
        assertEquals(1, map[0].circles().size());
        assertEquals(0, map[0].markers().size());
    }

    @Test
    public void longPressDeletesTheGeofence() throws Exception {
        GeofenceCollectionActivity screen = openGeofences("admin", "admin123");
        // performLongClick returns true only if the long press was handled, which opens the delete
        // confirmation.
        assertTrue(row(screen, 0).performLongClick());
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // The geofence is gone from the server before the list is checked.
        TestApp.waitFor(() -> server.find("geofences", 1) == null);
        TestApp.waitFor(() -> rows(screen).getAdapter().getItemCount() == 0);
        // The final dialog reports the deletion.
        assertEquals("Geofence deleted successfully!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }
}
