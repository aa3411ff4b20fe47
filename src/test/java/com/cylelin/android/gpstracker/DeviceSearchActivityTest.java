/*
 * Covers the device search screen, opened from the dashboard's search menu item through a
 * Robolectric controller against a server started fresh for each test. Text is typed one character
 * at a time into the EditText nested inside the search view, and results are read from the
 * BaseQuickAdapter's data. The server's request log shows whether a search or a position lookup
 * was sent. A tap opens the device page, or returns a result when the screen was started for a
 * result. A long press opens the map for a manager, or asks an admin to choose.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceForGeofenceCreation;
import com.google.gson.JsonParser;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device search (at least 4 characters, asked of the server), what a found device
 * opens, and its pick-for-result use by the geofence screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSearchActivityTest {
    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        // Default seed data for every test here; each test signs in with its own user.
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchListsTheMatchingDevicesAndTapOpensItsPage() throws Exception {
        DeviceSearchActivity search = searchAs("admin", "admin123");
        // Four characters is the minimum, so the last keystroke sends the search.
        type(search, "abcd");
        TestApp.waitFor(() -> !names(search).isEmpty());
        assertEquals(List.of("Abcd Tanker 06"), names(search));
        // The search is sent as a PUT to android/searchDevice.
        assertTrue(server.requests().contains("PUT android/searchDevice"));

        row(search, 0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DeviceShowActivity.class.getName(), next.getComponent().getClassName());
        // The started page receives the device as JSON in the "data" extra, which is the found
        // device with id 6.
        assertEquals(6, search.router.i(next.getStringExtra("data"), Device.class).getId());
    }

    @Test
    public void queryShorterThanFourCharactersIsRefusedAndClearsTheList() throws Exception {
        DeviceSearchActivity search = searchAs("admin", "admin123");
        type(search, "truck");
        TestApp.waitFor(() -> !names(search).isEmpty());
        assertEquals(List.of("Truck 01"), names(search));
        // Number of searches sent so far, compared after the query is shortened.
        long asked = searches();

        EditText query = queryField(search);
        query.setText("ab");
        TestApp.waitFor(() -> names(search).isEmpty());
        // Shortening to "ab" clears the list without sending another search.
        assertEquals(asked, searches());
    }

    @Test
    public void searchWithoutMatchKeepsTheListAndSaysSo() throws Exception {
        DeviceSearchActivity search = searchAs("admin", "admin123");
        type(search, "truck");
        TestApp.waitFor(() -> !names(search).isEmpty());
        // Four characters send a search, but with no match the toast appears and the earlier
        // "Truck 01" result stays listed.
        queryField(search).setText("zzzz");
        TestApp.waitFor(() -> "No result found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Truck 01"), names(search));
    }

    @Test
    public void failedSearchIsShownAndTheNextQueryStillRuns() throws Exception {
        DeviceSearchActivity search = searchAs("admin", "admin123");
        // While the outage is set, the server answers with that status, and the error dialog's
        // content includes the code.
        server.setOutage(503);
        type(search, "truck");
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Error".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
        assertTrue(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText().contains("503"));

        server.setOutage(0);
        // After the outage is cleared, a new query still reaches the server, so one failed search
        // does not stop later ones.
        queryField(search).setText("abcd");
        TestApp.waitFor(() -> !names(search).isEmpty());
        assertEquals(List.of("Abcd Tanker 06"), names(search));
    }

    @Test
    public void longPressLooksUpThePositionAndOpensTheMap() throws Exception {
        DeviceSearchActivity search = searchAs("manager", "manager123");
        type(search, "truck");
        TestApp.waitFor(() -> !names(search).isEmpty());
        row(search, 0).performLongClick();
        // The position lookup is asynchronous, so the test polls until the map activity is
        // started.
        TestApp.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals(MapPerDeviceActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Truck 01", search.router.i(map.getStringExtra("data"), Device.class).getName());
        // The map is opened only after the device's position is fetched from
        // devices/deviceCumPositions.
        assertTrue(server.requests().contains("PUT devices/deviceCumPositions"));
    }

    @Test
    public void adminsLongPressAsksMapOrApis() throws Exception {
        DeviceSearchActivity search = searchAs("admin", "admin123");
        type(search, "truck");
        TestApp.waitFor(() -> !names(search).isEmpty());
        row(search, 0).performLongClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Action", dialog.getTitleText());
        // The cancel button of the admin's choice dialog opens the API check screen, and no
        // position lookup is sent.
        dialog.getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        assertEquals(DeviceCheckAPIActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!server.requests().contains("PUT devices/deviceCumPositions"));
    }

    @Test
    public void pickForResultReturnsThePositionOrCancelsWithoutOne() throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        shadowOf(dashboard).clickMenuItem(R.id.action_search_devices);
        Intent pick = shadowOf(dashboard).getNextStartedActivity();
        // Passing a caller makes the screen run as a picker for GeofenceCollectionActivity instead
        // of opening pages.
        DeviceSearchActivity search = open(pick, GeofenceCollectionActivity.class);
        type(search, "Car 02");
        TestApp.waitFor(() -> !names(search).isEmpty());
        row(search, 0).performClick();
        // In pick mode a tap finishes the screen with a result instead of starting an activity.
        TestApp.waitFor(search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        String result = shadowOf(search).getResultIntent().getStringExtra("result_data");
        // result_data holds JSON with the device id, here 2, and its last position's coordinates.
        assertEquals(2, JsonParser.parseString(result).getAsJsonObject().get("deviceId").getAsLong());
        DeviceForGeofenceCreation picked = search.router.i(result, DeviceForGeofenceCreation.class);
        assertEquals(28.5356, picked.getLatitude(), 1e-9);
        assertEquals(77.3911, picked.getLongitude(), 1e-9);

        // The same dashboard intent is reused to open a second picker for a device without a
        // position.
        DeviceSearchActivity noPosition = open(pick, GeofenceCollectionActivity.class);
        type(noPosition, "Jeep");
        TestApp.waitFor(() -> !names(noPosition).isEmpty());
        row(noPosition, 0).performLongClick();
        // In pick mode a long press starts nothing.
        assertNull(shadowOf(noPosition).getNextStartedActivity());
        row(noPosition, 0).performClick();
        TestApp.waitFor(noPosition::isFinishing);
        // Without a position the pick is canceled and the "No Data" toast is shown.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noPosition).getResultCode());
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
    }

    private static DeviceSearchActivity searchAs(String user, String password) throws Exception {
        DashboardActivity dashboard = TestApp.dashboard(user, password);
        shadowOf(dashboard).clickMenuItem(R.id.action_search_devices);
        // A null caller opens the screen in its normal, non-picker mode.
        return open(shadowOf(dashboard).getNextStartedActivity(), null);
    }

    /**
     * Starts the search screen, for a result of caller when caller is given, and lets its delayed
     * search-bar reset run.
     */
    private static DeviceSearchActivity open(Intent intent, Class<? extends Activity> caller) {
        ActivityController<DeviceSearchActivity> controller = Robolectric.buildActivity(DeviceSearchActivity.class, intent);
        if (caller != null) {
            // The calling activity must be set before setup, so the activity already sees it when
            // it is created.
            shadowOf(controller.get()).setCallingActivity(new android.content.ComponentName(controller.get(), caller));
        }
        DeviceSearchActivity search = controller.setup().get();
        // Advances the main looper's clock by 150 ms so the delayed reset runs now, before the
        // test starts typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        return search;
    }

    /**
     * Types the text one character at a time, as a user does.
     */
    private static void type(DeviceSearchActivity search, String text) {
        for (char c : text.toCharArray()) {
            // Each append fires a separate text change, so intermediate lengths such as three
            // characters are seen, as when a user types.
            queryField(search).append(String.valueOf(c));
        }
    }

    private static EditText queryField(DeviceSearchActivity search) {
        // The query EditText is taken as the second child of the search view's first child; a
        // change in that layout breaks this lookup.
        ViewGroup bar = (ViewGroup) ((ViewGroup) search.findViewById(R.id.searchView)).getChildAt(0);
        return (EditText) bar.getChildAt(1);
    }

    private long searches() {
        // Counts only exact matches of the search request in the log.
        return server.requests().stream().filter("PUT android/searchDevice"::equals).count();
    }

    private static List<String> names(DeviceSearchActivity search) {
        RecyclerView rows = search.findViewById(R.id.searchRecyclerView);
        List<String> names = new ArrayList<>();
        // The adapter is unset until the first result arrives; an empty list is returned then.
        if (rows.getAdapter() != null) {
            for (Object device : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
                names.add(((Device) device).getName());
            }
        }
        return names;
    }

    private static View row(DeviceSearchActivity search, int position) {
        return TestApp.row(search.findViewById(R.id.searchRecyclerView), position);
    }
}
