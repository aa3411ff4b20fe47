/*
 * Tests the all-devices map as the dashboard launches it, on a TrackerServer started per test,
 * with fine location granted by default. The phone's location and the Play services availability
 * are set through system properties, and middayHere may change the default time zones. setUp
 * therefore saves both zones, and tearDown restores them and clears the properties. tearDown also
 * closes the screens started through MapPerDeviceActivityTest.start before the server stops.
 * Marker positions are checked against the server's own userDevicesState response rather than
 * against fixed coordinates.
 */
package com.cylelin.android.gpstracker;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.e_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map of all devices and today's fuel from its bottom sheet, opened as the
 * dashboard opens it: a long press on the total circle.
 */
@RunWith(RobolectricTestRunner.class)
public class MapAllDevicesActivityTest {
    private TrackerServer server;
    /**
     * Default zones saved in setUp because middayHere replaces both and tearDown must put them
     * back.
     */
    private TimeZone zone;
    private DateTimeZone jodaZone;

    @Before
    public void setUp() throws Exception {
        // Granted for every test; the no-permission test revokes it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        zone = TimeZone.getDefault();
        jodaZone = DateTimeZone.getDefault();
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        // Closes the started screens first, so none is still polling when the server stops.
        MapPerDeviceActivityTest.closeStarted();
        server.stop();
        System.clearProperty("device.location");
        System.clearProperty("gms.availability");
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    @Test
    public void everyDeviceIsAMarkerAtItsLastPositionAndATapFillsTheBottomSheet() throws Exception {
        // The phone is at Connaught Place.
        System.setProperty("device.location", "28.6139,77.2090");
        MapAllDevicesActivity activity = open();
        c_2 map = MapPerDeviceActivityTest.map(activity);

        Map<String, LatLng> expected = new HashMap<>();
        // Builds the expected positions from the server's response for user 2, keyed by device
        // name; a device without a position gets no entry.
        for (JsonElement pair : TestApp.get(server, "users/2/userDevicesState").getAsJsonObject()
                .getAsJsonArray("deviceCumPositionList")) {
            JsonObject position = pair.getAsJsonObject().getAsJsonObject("position");
            if (position != null) {
                expected.put(pair.getAsJsonObject().getAsJsonObject("device").get("name").getAsString(),
                        new LatLng(position.get("latitude").getAsDouble(), position.get("longitude").getAsDouble()));
            }
        }
        Map<String, LatLng> shown = new HashMap<>();
        // Keys each marker by its d() value and maps it to a(), so the whole map can be compared
        // in one assertion.
        for (e_2 marker : map.markers()) {
            shown.put(marker.d(), marker.a());
        }
        assertEquals(expected, shown);
        assertEquals(new LatLng(28.656, 77.265), shown.get("Truck 01"));

        e_2 truck = marker(map, "Truck 01");
        // Tapping a marker expands the bottom sheet and fills it from that device's state.
        map.clickMarker(truck);
        TestApp.idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheet.getState());
        assertEquals("50 kmh", text(activity, R.id.speed));
        assertEquals("127 km", text(activity, R.id.odometer));
        // Today's fuel is fetched only on demand, so the field shows its prompt until pressed.
        assertEquals("Get Value", text(activity, R.id.averageTodayFuel));
        // The info window names the device and its distance from the phone.
        String window = infoWindow(activity);
        // Only the start of the distance is fixed; its later digits are not checked.
        assertTrue(window, window.startsWith("Truck 01\nDistance: 7."));
    }

    @Test
    public void getValueShowsTodaysFuelFromTheServersSummary() throws Exception {
        // Shifts the default zone so that the server's positions fall inside today.
        MapPerDeviceActivityTest.middayHere();
        MapAllDevicesActivity activity = open();
        c_2 map = MapPerDeviceActivityTest.map(activity);

        map.clickMarker(marker(map, "Truck 01"));
        TestApp.idle();
        activity.findViewById(R.id.averageTodayFuel).performClick();
        // The fuel figure arrives as a toast after the summary request returns.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // Fuel 60 at the first position of today, 55 at the last.
        assertEquals("Today Fuel: ~ 5 ltr", ShadowToast.getTextOfLatestToast());
        // The value came from the reports summary endpoint.
        assertTrue(server.requests().contains("GET reports/summary"));
    }

    @Test
    public void withoutLocationPermissionTheMapSaysSoAndStillShowsTheDevices() throws Exception {
        // Overrides the grant made in setUp.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapAllDevicesActivity activity = open();

        assertTrue(ShadowToast.showedToast("You can access more features after enabling your location."));
        // The screen stays open without the permission and still loads its markers.
        assertFalse(activity.isFinishing());
        assertTrue(marker(MapPerDeviceActivityTest.map(activity), "Truck 01") != null);
    }

    @Test
    public void withoutPlayServicesTheMapSaysSoAndClosesWhenTheMessageIsCancelled() throws Exception {
        // SERVICE_VERSION_UPDATE_REQUIRED
        System.setProperty("gms.availability", "2");
        MapAllDevicesActivity activity = open();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Google Play services", shadowOf((AlertDialog) dialog).getTitle().toString());
        // Cancelling the dialog is what shows the toast and finishes the screen.
        dialog.cancel();
        TestApp.idle();
        assertEquals("Please update your google play services.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void geofenceButtonDrawsTheUsersGeofencesAndTakesThemOffAgain() throws Exception {
        MapAllDevicesActivity activity = open();
        c_2 map = MapPerDeviceActivityTest.map(activity);
        ImageView button = activity.findViewById(R.id.geofenceButton);
        assertTrue(button.isShown());
        // The icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.geofence_on, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        // The geofences load asynchronously after the first click.
        TestApp.waitFor(() -> !map.circles().isEmpty());
        // Depot: CIRCLE (28.6139 77.2090, 500) in #3F51B5.
        assertEquals(new LatLng(28.6139, 77.2090), map.circles().get(0).getCenter());
        assertEquals(500, map.circles().get(0).getRadius(), 0.001);
        assertEquals(Color.parseColor("#3F51B5"), map.circles().get(0).getStrokeColor());
        // While geofences are shown, the button shows the off icon.
        assertEquals(R.drawable.geofence_off, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        // The second click removes the circles with no wait needed.
        assertTrue(map.circles().isEmpty());
        assertEquals(R.drawable.geofence_on, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /**
     * Long-presses the dashboard's total circle and starts the map it asks for, once its markers
     * are shown.
     */
    private static MapAllDevicesActivity open() throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        dashboard.findViewById(R.id.totalDevices0).performLongClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // Checks that the long press asked for the all-devices map before starting it.
        assertEquals(MapAllDevicesActivity.class.getName(), intent.getComponent().getClassName());
        // Started through MapPerDeviceActivityTest.start so that tearDown can close it.
        MapAllDevicesActivity activity = MapPerDeviceActivityTest.start(intent);
        c_2 map = MapPerDeviceActivityTest.map(activity);
        // Waits for the markers, which appear only after the device states arrive.
        TestApp.waitFor(() -> !map.markers().isEmpty());
        return activity;
    }

    private static e_2 marker(c_2 map, String title) {
        for (e_2 marker : map.markers()) {
            if (title.equals(marker.d())) {
                return marker;
            }
        }
        // An unknown title fails the test instead of returning null.
        throw new AssertionError("no marker " + title);
    }

    /**
     * The text of the info window open on the map view.
     */
    private static String infoWindow(MapAllDevicesActivity activity) {
        View mapView = activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        ViewGroup group = (ViewGroup) mapView;
        // Descends through first children from the map fragment's view down to the MapView; its
        // first child is read as the TextView holding the info window text.
        while (!(group instanceof com.google.android.gms.maps.MapView)) {
            group = (ViewGroup) group.getChildAt(0);
        }
        return ((TextView) group.getChildAt(0)).getText().toString();
    }

    private static String text(MapAllDevicesActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
