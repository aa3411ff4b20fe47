/*
 * Tests the single-device map screen, opened by a long press on a dashboard row, with the
 * TrackerServer started inside each test so a test can first change the server's data through a
 * lambda. Every screen is started through start, which records its controller in STARTED. tearDown
 * pauses, stops and destroys those screens before stopping the server, then restores the default
 * zones that middayHere may have shifted. The static helpers start, closeStarted, map, fragment,
 * row and middayHere are shared with MapAllDevicesActivityTest. Tests poll with TestApp.waitFor
 * for asynchronous results, and they advance the main looper's clock with idleFor where the screen
 * animates or works on timers.
 */
package com.cylelin.android.gpstracker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelin.android.gpstracker.utils.SessionStorage;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.e_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import cn.pedant.SweetAlert.SweetAlertDialog;
import skedgo.datetimerangepicker.DateTimeRangePickerActivity;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map of one device: live tracking, playback, sharing, parking mode, commands
 * and the call button, opened as the dashboard opens it (a long press on the device's row), through
 * the app's presenters to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPerDeviceActivityTest {
    /**
     * Static so that MapAllDevicesActivityTest can use start and closeStarted too; emptied by
     * closeStarted.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    /**
     * Not set in setUp: each test starts the server itself, some after changing its data.
     */
    private TrackerServer server;
    private TimeZone zone;
    private DateTimeZone jodaZone;

    @Before
    public void setUp() {
        // Granted before any screen starts, so the map can use the phone's location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        zone = TimeZone.getDefault();
        jodaZone = DateTimeZone.getDefault();
    }

    @After
    public void tearDown() {
        closeStarted();
        server.stop();
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    @Test
    public void liveTrackingShowsTheLastPositionAndMovesWhenTheServerGetsANewerOne() throws Exception {
        // The server's setting has the app ask for the latest position every second, not every ten.
        server = TestApp.startServer(data -> data.getAsJsonObject("server").getAsJsonObject("attributes")
                .addProperty("fetchLatestPositionInterval", 1));
        MapPerDeviceActivity activity = open("Truck 01");
        c_2 map = map(activity);
        // Position 6 is the last position the screen shows on opening, as the address check below
        // confirms.
        JsonObject last = server.find("positions", 6);

        assertEquals("Truck 01 (Ravi)", text(activity, R.id.deviceName));
        assertEquals(str(last, "address"), text(activity, R.id.lastPingAddress));
        assertEquals(1, map.markers().size());
        // At first there is one marker, at the device's last position.
        assertEquals(latLng(last), map.markers().get(0).a());

        // Inserted straight into the server's data; the screen learns of it only through its next
        // poll.
        JsonObject newer = server.insert("positions", JsonParser.parseString("{\"deviceId\":1,"
                + "\"fixTime\":\"now\",\"serverTime\":\"now\",\"valid\":true,\"latitude\":28.671,"
                + "\"longitude\":77.287,\"speed\":20,\"course\":60,\"address\":\"Shahdara, Delhi\","
                + "\"attributes\":{\"ignition\":true,\"motion\":true,\"totalDistance\":129000}}").getAsJsonObject());
        // The address text changes as soon as the poll answers, before the marker animation has
        // finished.
        TestApp.waitFor(() -> text(activity, R.id.lastPingAddress).equals("Shahdara, Delhi"));
        // The marker glides there in 1.8 s.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));

        e_2 marker = map.markers().get(0);
        // After the animation, the marker at index 0 sits at the new position.
        assertEquals(latLng(newer), marker.a());
        // A dot stays where the device was.
        assertEquals(2, map.markers().size());
        assertEquals(latLng(last), map.markers().get(1).a());
    }

    @Test
    public void liveTrackingCarriesOnAfterServerErrors() throws Exception {
        // Every second, and a second after an error instead of thirty.
        server = TestApp.startServer(data -> {
            JsonObject attributes = data.getAsJsonObject("server").getAsJsonObject("attributes");
            attributes.addProperty("fetchLatestPositionInterval", 1);
            attributes.addProperty("fetchLatestPositionIntervalDuringError", 1);
        });
        MapPerDeviceActivity activity = open("Truck 01");

        // Every call now fails with 503 until the outage is set back to 0.
        server.setOutage(503);
        // At least two refused calls show that polling went on after the first error.
        TestApp.waitFor(() -> server.refusedCalls() >= 2);
        server.insert("positions", JsonParser.parseString("{\"deviceId\":1,\"fixTime\":\"now\","
                + "\"serverTime\":\"now\",\"valid\":true,\"latitude\":28.671,\"longitude\":77.287,"
                + "\"address\":\"Shahdara, Delhi\",\"attributes\":{}}").getAsJsonObject());
        // The address still shows the earlier position because the server is refusing the polls.
        assertEquals("Seelampur, Delhi", text(activity, R.id.lastPingAddress));
        server.setOutage(0);
        // Once the outage ends, the next poll picks up the inserted position.
        TestApp.waitFor(() -> text(activity, R.id.lastPingAddress).equals("Shahdara, Delhi"));
    }

    @Test
    public void playbackOfTodayDrawsTheRouteByTheSpeedLimitWithFlagsStopAndTotalDistance() throws Exception {
        // Puts the seeded last hour inside today before anything reads the date.
        middayHere();
        server = TestApp.startServer();
        MapPerDeviceActivity activity = open("Truck 01");
        c_2 map = map(activity);

        assertTrue(activity.findViewById(R.id.pathButton).isShown());
        activity.findViewById(R.id.pathButton).performClick();
        TestApp.idle();
        // The path button opens the date interval dialog, and its Today row starts the playback
        // request.
        row(fragment(activity, "DateIntervalDialogFragment"), "Today").performClick();
        TestApp.waitFor(() -> activity.findViewById(R.id.totalDistance).isShown()
                && !map.polylines().isEmpty());

        // Truck 01's six positions of the last hour: 120000 m to 127000 m on the odometer.
        assertEquals("Total : 7 km", text(activity, R.id.totalDistance));
        // Speeds 0, 25, 32 | 48 | 30, 27 knots against its limit of 43.2: green, red, green.
        List<Integer> colours = new ArrayList<>();
        for (Polyline line : map.polylines()) {
            colours.add(line.getColor());
        }
        // The colours are read from the app's resources, so the test follows any change to them.
        int green = activity.getColor(R.color.green_dark);
        int red = activity.getColor(R.color.red);
        assertEquals(List.of(green, red, green), colours);
        // The route starts at position 1 and ends at position 6, the third point of the last
        // segment.
        assertEquals(latLng(server.find("positions", 1)), map.polylines().get(0).getPoints().get(0));
        assertEquals(latLng(server.find("positions", 6)), map.polylines().get(2).getPoints().get(2));
        // The start and end flags, titled with the addresses, and stop 1: stationary for ten
        // minutes at the first position.
        List<String> titles = new ArrayList<>();
        for (e_2 marker : map.markers()) {
            titles.add(marker.d());
        }
        // Marker order is start flag, end flag, then the stop marker, whose d() value is null.
        assertEquals(Arrays.asList("Connaught Place, New Delhi", "Seelampur, Delhi", null), titles);
        assertEquals(latLng(server.find("positions", 1)), map.markers().get(2).a());
        assertNotNull(map.markers().get(2).c());
        assertTrue(activity.findViewById(R.id.pathAnimationButton).isShown());
        // The route came from the positions endpoint.
        assertTrue(server.requests().contains("GET positions"));
    }

    @Test
    public void playPausesOnTheSecondPressAndOtherwiseRunsToTheEndAndStops() throws Exception {
        middayHere();
        server = TestApp.startServer();
        MapPerDeviceActivity activity = open("Truck 01");
        c_2 map = map(activity);
        activity.findViewById(R.id.pathButton).performClick();
        TestApp.idle();
        row(fragment(activity, "DateIntervalDialogFragment"), "Today").performClick();
        TestApp.waitFor(() -> !map.polylines().isEmpty());
        // The flags and the stop are already on the map, so the moving marker is added at this
        // index.
        int flagsAndStop = map.markers().size();
        View play = activity.findViewById(R.id.pathAnimationButton);
        LatLng start = latLng(server.find("positions", 1));

        play.performClick();
        // The button shows the pause icon while playing.
        assertEquals(R.drawable.pause, icon(play));
        e_2 moving = map.markers().get(flagsAndStop);
        assertEquals(start, moving.a());
        // Paused before the first step (1.8 s): it stays at the start.
        play.performClick();
        assertEquals(R.drawable.play, icon(play));
        // Ten simulated seconds pass without the paused marker moving.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(start, moving.a());

        // Resumed, it steps through the six positions, then goes back to the start and stops.
        play.performClick();
        assertEquals(R.drawable.pause, icon(play));
        // Fifteen simulated seconds cover every step through the six positions.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(R.drawable.play, icon(play));
        // At the end the moving marker is removed and a new marker at the start is added last.
        assertFalse(map.markers().contains(moving));
        assertEquals(start, map.markers().get(map.markers().size() - 1).a());
    }

    @Test
    public void playbackWithoutTwoPositionsSaysNoDataFound() throws Exception {
        middayHere();
        server = TestApp.startServer();
        // Van 03 has sent one position today.
        MapPerDeviceActivity activity = open("Van 03");
        c_2 map = map(activity);

        activity.findViewById(R.id.pathButton).performClick();
        TestApp.idle();
        row(fragment(activity, "DateIntervalDialogFragment"), "Today").performClick();
        // With only one position there is no route, and the app shows a toast instead.
        TestApp.waitFor(() -> "No Data Found!".equals(ShadowToast.getTextOfLatestToast()));

        // No line, total or play button is shown after the refusal.
        assertTrue(map.polylines().isEmpty());
        assertFalse(activity.findViewById(R.id.totalDistance).isShown());
        assertFalse(activity.findViewById(R.id.pathAnimationButton).isShown());
    }

    @Test
    public void customRangeOverSevenDaysOrEndingBeforeItStartsIsRefused() throws Exception {
        server = TestApp.startServer();
        MapPerDeviceActivity activity = open("Truck 01");

        activity.findViewById(R.id.pathButton).performClick();
        TestApp.idle();
        row(fragment(activity, "DateIntervalDialogFragment"), "Custom").performClick();
        // Custom opens the range picker activity; pick delivers its result back.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(DateTimeRangePickerActivity.class.getName(), picker.getComponent().getClassName());

        long now = System.currentTimeMillis();
        // Eight days is refused with a toast.
        pick(activity, picker, now - Duration.ofDays(8).toMillis(), now);
        assertEquals("Can't fetch data more than 7 days", ShadowToast.getTextOfLatestToast());
        // An end before the start is refused as well.
        pick(activity, picker, now, now - Duration.ofHours(1).toMillis());
        assertEquals("From date is larger than To date!", ShadowToast.getTextOfLatestToast());
        TestApp.idle();
        // Neither refused range sent a positions request.
        assertFalse(server.requests().contains("GET positions"));

        // Exactly seven days is accepted, so the seven-day limit includes its end.
        pick(activity, picker, now - Duration.ofDays(7).toMillis(), now);
        TestApp.waitFor(() -> server.requests().contains("GET positions"));
    }

    @Test
    public void oneTimeShareSendsTheMapsLinkWithTheDevicesCoordinates() throws Exception {
        server = TestApp.startServer();
        MapPerDeviceActivity activity = open("Truck 01");

        assertTrue(activity.findViewById(R.id.shareLocationButton).isShown());
        activity.findViewById(R.id.shareLocationButton).performClick();
        TestApp.idle();
        DialogFragment picker = fragment(activity, "ShareDialogFragment");
        assertEquals("Live location for Truck 01",
                ((TextView) picker.getView().findViewById(R.id.message)).getText().toString());
        // One time only shares a plain maps link to the latest position and creates no share on
        // the server.
        row(picker, "One time only").performClick();

        JsonObject last = server.find("positions", 6);
        Intent send = shared(activity);
        assertEquals("Here is my location", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://maps.google.com/maps?daddr=" + last.get("latitude").getAsDouble() + ","
                + last.get("longitude").getAsDouble(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(server.all("locationShares").isEmpty());
    }

    @Test
    public void liveShareSharesTheLinkTheServerMadeForTheChosenTime() throws Exception {
        server = TestApp.startServer();
        MapPerDeviceActivity activity = open("Truck 01");

        activity.findViewById(R.id.shareLocationButton).performClick();
        TestApp.idle();
        // A timed share first has the server create a location share, and only then starts the
        // chooser.
        row(fragment(activity, "ShareDialogFragment"), "For 1 Hour").performClick();
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        JsonObject share = server.all("locationShares").get(0);
        // The share lists only this device, id 1.
        assertEquals("[1]", share.get("deviceIds").toString());
        long minutes = Duration.between(Instant.now(), Instant.parse(str(share, "expirationTime"))).toMinutes();
        // Expiry is measured from now in whole truncated minutes; 58 to 60 allows for the time the
        // test has taken.
        assertTrue(minutes >= 58 && minutes <= 60);
        Intent send = shared(activity);
        assertEquals("Live location of Truck 01", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the link is fixed: the server's base URL, share path and token.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                server.baseUrl() + "share/" + str(share, "token")));
    }

    @Test
    public void parkingButtonSwitchesParkingModeOnTheServerAndItsIcon() throws Exception {
        server = TestApp.startServer();
        MapPerDeviceActivity activity = open("Truck 01");
        View button = activity.findViewById(R.id.parkingButton);
        assertTrue(button.isShown());
        assertEquals(R.drawable.parking_mode_off, icon(button));

        button.performClick();
        // Each press opens a confirmation, and the mode changes only after confirm is pressed.
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enable Parking Mode?", confirm.getTitleText());
        assertEquals("Works only if you are eligible for it.", confirm.getContentText());
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        TestApp.waitFor(() -> icon(button) == R.drawable.parking_mode_on);
        // The mode is stored on the device record as the attribute parkingMode.
        assertTrue(attributes(server.find("devices", 1)).get("parkingMode").getAsBoolean());

        button.performClick();
        confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Disable Parking Mode?", confirm.getTitleText());
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        TestApp.waitFor(() -> icon(button) == R.drawable.parking_mode_off);
        assertFalse(attributes(server.find("devices", 1)).get("parkingMode").getAsBoolean());
        // Disabling also reports its success in a dialog.
        assertEquals("Parking Mode Disabled successfully!",
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    @Test
    public void commandListComesFromTheServerAndTheChosenOneIsSent() throws Exception {
        server = TestApp.startServer();
        MapPerDeviceActivity activity = open("Truck 01");

        assertTrue(activity.findViewById(R.id.fetchCommandsButton).isShown());
        activity.findViewById(R.id.fetchCommandsButton).performClick();
        // The list fragment is added only after the server returns the device's commands.
        TestApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DeviceCommandsFragment") != null);
        TestApp.idle();
        DialogFragment list = fragment(activity, "DeviceCommandsFragment");
        row(list, "Engine resume").performClick();
        // The chosen command is posted for device 1 with its type and description.
        TestApp.waitFor(() -> !server.all("sentCommands").isEmpty());

        JsonObject sent = server.all("sentCommands").get(0);
        assertEquals(1, sent.get("deviceId").getAsLong());
        assertEquals("engineResume", str(sent, "type"));
        assertEquals("Engine resume", str(sent, "description"));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Successfully send command to server!".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
        // The command list is gone once the command has been sent.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DeviceCommandsFragment"));
    }

    @Test
    public void commandsNeedTheDevicesCommandPermission() throws Exception {
        server = TestApp.startServer();
        MapPerDeviceActivity activity = open("Car 02");

        // Car 02 lacks the command permission, so the commands button alone is hidden; INVISIBLE
        // keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fetchCommandsButton).getVisibility());
        assertTrue(activity.findViewById(R.id.parkingButton).isShown());
        assertTrue(activity.findViewById(R.id.pathButton).isShown());
    }

    @Test
    public void disabledReportsHidePlaybackAndEvents() throws Exception {
        // Sets the manager's ui.disableReport attribute before the server starts.
        server = TestApp.startServer(data -> user(data, "manager").addProperty("ui.disableReport", true));
        MapPerDeviceActivity activity = open("Truck 01");

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pathButton).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.eventButton).getVisibility());
        assertTrue(activity.findViewById(R.id.parkingButton).isShown());
        assertTrue(activity.findViewById(R.id.fetchCommandsButton).isShown());
    }

    @Test
    public void trackingOnlyUserGoesStraightToTheMapWithoutPlaybackEventsParkingCommandsOrSheet() throws Exception {
        // The end user gets ui.trackingOnly before the server starts.
        server = TestApp.startServer(data -> user(data, "enduser").addProperty("ui.trackingOnly", true));
        DashboardActivity dashboard = TestApp.dashboard("enduser", "user1234");

        // A tap, not the circle menu.
        dashboardRow(dashboard, "Truck 01").performClick();
        MapPerDeviceActivity activity = start(shadowOf(dashboard).getNextStartedActivity());
        c_2 map = map(activity);
        TestApp.waitFor(() -> !map.markers().isEmpty());

        for (int id : new int[]{R.id.pathButton, R.id.eventButton, R.id.parkingButton, R.id.fetchCommandsButton}) {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
        // The bottom sheet stays hidden for this user.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheet.getState());
        assertEquals(str(server.find("positions", 6), "address"), text(activity, R.id.lastPingAddress));
    }

    @Test
    public void callDialsTheDevicesContactAndABlankContactShowsTheToast() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        MapPerDeviceActivity truck = open(dashboard, "Truck 01");
        // Nearby places need a known package variant; this build has none, so only call and
        // geofence are offered.
        List<Integer> items = new ArrayList<>();
        for (SpeedDialActionItem item : truck.speedDial.getActionItems()) {
            items.add(item.getId());
        }
        assertEquals(List.of(R.id.fab_call, R.id.fab_geofence), items);

        // Opens the speed dial and taps the call item.
        speedDial(truck, R.id.fab_call);
        Intent dial = shadowOf(truck).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI is tel: followed by the device's contact field.
        assertEquals("tel:" + str(server.find("devices", 1), "contact"), dial.getDataString());

        // Both maps come from the same dashboard, so each long press starts another screen.
        MapPerDeviceActivity van = open(dashboard, "Van 03");
        speedDial(van, R.id.fab_call);
        // Van 03 has a blank contact: a toast is shown and nothing is dialled.
        assertEquals("No Contact Number found!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(van).getNextStartedActivity());
    }

    @Test
    public void geofenceItemDrawsTheDevicesGeofences() throws Exception {
        server = TestApp.startServer();
        MapPerDeviceActivity activity = open("Truck 01");
        c_2 map = map(activity);

        speedDial(activity, R.id.fab_geofence);
        // The device's geofences load asynchronously after the tap.
        TestApp.waitFor(() -> !map.circles().isEmpty());

        // Depot: CIRCLE (28.6139 77.2090, 500) in #3F51B5.
        assertEquals(new LatLng(28.6139, 77.2090), map.circles().get(0).getCenter());
        assertEquals(500, map.circles().get(0).getRadius(), 0.001);
        assertEquals(Color.parseColor("#3F51B5"), map.circles().get(0).getStrokeColor());
        // The circle data came from the geofences endpoint.
        assertTrue(server.requests().contains("GET geofences"));
    }

    /**
     * The map of the manager's device (example data: a prepaid manager with all five devices).
     */
    private static MapPerDeviceActivity open(String device) throws Exception {
        // Signs in as the manager and opens the named device from a new dashboard.
        return open(TestApp.dashboard("manager", "manager123"), device);
    }

    /**
     * Long-presses the device's row on the dashboard, as a user opens its map; returns the map
     * screen once its first position is shown.
     */
    private static MapPerDeviceActivity open(DashboardActivity dashboard, String device) throws Exception {
        // A long press opens the map here; the tracking-only test opens it with a tap instead.
        dashboardRow(dashboard, device).performLongClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MapPerDeviceActivity.class.getName(), intent.getComponent().getClassName());
        MapPerDeviceActivity activity = start(intent);
        c_2 map = map(activity);
        // The first marker appears once the device's position has loaded.
        TestApp.waitFor(() -> !map.markers().isEmpty());
        return activity;
    }

    /**
     * Starts the screen the intent names, as TestApp.start does, and keeps it for closeStarted.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The class named in the intent picks the activity type; the unchecked cast relies on the
        // caller's T matching it.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Robolectric's setup runs create, start, postCreate, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded so that closeStarted can tear the screen down after the test.
        STARTED.add(controller);
        return controller.get();
    }

    /**
     * Stops and destroys the screens start started, so no position polling outlives the test.
     */
    static void closeStarted() {
        for (ActivityController<?> controller : STARTED) {
            // Pause, stop and destroy follow the normal lifecycle order.
            controller.pause().stop().destroy();
        }
        // Emptied so that the next test starts with no screens recorded.
        STARTED.clear();
    }

    static c_2 map(FragmentActivity activity) {
        // A one-element array lets the lambda store its argument, since a local that a lambda
        // captures must be effectively final.
        c_2[] map = new c_2[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).D1(m -> map[0] = m);
        // The callback may be posted to the main looper, so idling runs it before the result is
        // read; if it never ran, null is returned.
        TestApp.idle();
        return map[0];
    }

    private static View dashboardRow(DashboardActivity dashboard, String device) {
        RecyclerView list = dashboard.findViewById(R.id.devicesList);
        return row(list, device);
    }

    static DialogFragment fragment(FragmentActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A missing fragment fails with its tag as the message.
        assertNotNull(tag, fragment);
        return fragment;
    }

    static View row(DialogFragment fragment, String text) {
        // The dialog's list is found by searching its view tree.
        return row(findList(fragment.getView()), text);
    }

    /**
     * The row holding the text, after laying the list out tall enough for every row.
     */
    static View row(RecyclerView list, String text) {
        // Without a measure and layout pass a RecyclerView has no child rows to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row containing the text wins.
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private static RecyclerView findList(View view) {
        // Depth-first search that returns the first RecyclerView in child order, or null if there
        // is none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        // A substring match, so a row whose label only contains the text also counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * What the range picker hands back for the given start and end.
     */
    private static void pick(MapPerDeviceActivity activity, Intent picker, long start, long end) {
        // The extras carry the start and end as milliseconds, plus the current default zone's id.
        Intent result = new Intent().putExtra("startTimeInMillis", start).putExtra("endTimeInMillis", end)
                .putExtra("timeZone", TimeZone.getDefault().getID());
        // Delivers the result to the screen as if the picker had returned RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
    }

    private static void speedDial(MapPerDeviceActivity activity, int id) {
        // The speed dial must be open for its item views to exist.
        activity.speedDial.open();
        TestApp.idle();
        FabWithLabelView item = activity.speedDial.findViewById(id);
        // Fails with the id when the item is not offered.
        assertNotNull("no speed-dial item " + id, item);
        item.getFab().performClick();
        TestApp.idle();
    }

    /**
     * The text shared through the chooser the screen started last.
     */
    private static Intent shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser that wraps the actual send intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent is read from EXTRA_INTENT and must be a send.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /**
     * "Today" begins at the phone's midnight: the test runs in a zone where it is about noon now,
     * so the example data's last hour lies in today whenever the test runs.
     */
    static void middayHere() {
        // For example, at 15:00 UTC the offset is -3 hours, and at 02:00 UTC it is +10; the result
        // always lies between -11 and +12, within ZoneOffset's range.
        int hours = 12 - Instant.now().atOffset(ZoneOffset.UTC).getHour();
        TimeZone noon = TimeZone.getTimeZone(ZoneOffset.ofHours(hours));
        TimeZone.setDefault(noon);
        // Both the Java and the Joda default are set, matching what tearDown restores.
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(noon));
    }

    private static int icon(View button) {
        // Identifies the image by the drawable resource it was created from.
        return shadowOf(((android.widget.ImageView) button).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /**
     * The attributes of the named user in the data file.
     */
    private static JsonObject user(JsonObject data, String name) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (name.equals(user.getAsJsonObject().get("name").getAsString())) {
                // Returns that user's attributes object, which the caller can change before the
                // server starts.
                return user.getAsJsonObject().getAsJsonObject("attributes");
            }
        }
        // An unknown user name fails the test.
        throw new AssertionError("no user " + name);
    }

    private static JsonObject attributes(JsonObject o) {
        return o.getAsJsonObject("attributes");
    }

    private static LatLng latLng(JsonObject position) {
        // Builds the coordinates the map is compared against from a server position record.
        return new LatLng(position.get("latitude").getAsDouble(), position.get("longitude").getAsDouble());
    }
}
