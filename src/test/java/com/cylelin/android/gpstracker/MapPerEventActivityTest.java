/*
 * Drives the app under Robolectric from sign-in to one event's map. The test long-presses a device
 * row on the dashboard, then follows the device map's events button to the report screen, runs an
 * Event report and taps one of its rows. It then checks the map screen that opens against the
 * position record the server holds. Each test gets its own server, started first and stopped last,
 * and the default Java and Joda time zones are saved before and restored after.
 */
package com.cylelin.android.gpstracker;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.c_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An event's position on a map, reached as a user reaches it: the device's map, its
 * events button, today's event report, a tap on an event.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPerEventActivityTest {
    private TrackerServer server;
    private TimeZone zone;
    private DateTimeZone jodaZone;

    @Before
    public void setUp() throws Exception {
        // Granting fine location up front keeps the map screens from stopping at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Both default zones are kept so tearDown can put them back and a zone set during a test
        // doesn't carry into later tests.
        zone = TimeZone.getDefault();
        jodaZone = DateTimeZone.getDefault();
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        // The started activities are closed while the server is still running, and it is stopped
        // only after.
        MapPerDeviceActivityTest.closeStarted();
        server.stop();
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    @Test
    public void tappedEventShowsItsPositionAndTheMarkerFillsThePingInfo() throws Exception {
        MapPerDeviceActivityTest.middayHere();
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        MapPerDeviceActivityTest.row((RecyclerView) dashboard.findViewById(R.id.devicesList), "Truck 01")
                .performLongClick();
        MapPerDeviceActivity deviceMap = MapPerDeviceActivityTest.start(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(deviceMap.findViewById(R.id.eventButton).isShown());
        deviceMap.findViewById(R.id.eventButton).performClick();
        ReportActivity report = MapPerDeviceActivityTest.start(shadowOf(deviceMap).getNextStartedActivity());
        choose(report.findViewById(R.id.reportMaterialSpinner), "Event");
        report.findViewById(R.id.view).performClick();
        RecyclerView events = report.findViewById(R.id.recyclerView);
        // The report rows arrive asynchronously, so the test polls until the adapter exists and
        // holds at least one row before looking for one by text.
        TestApp.waitFor(() -> events.getAdapter() != null && events.getAdapter().getItemCount() > 0);

        // Event 3: Truck 01 over the speed limit at position 4.
        MapPerDeviceActivityTest.row(events, "Overspeed").performClick();
        Intent[] next = new Intent[1];
        // The found intent is held in the array so that later polls return it again rather than
        // drawing a further intent from the queue.
        TestApp.waitFor(() -> next[0] != null || (next[0] = startedScreen(report)) != null);
        assertEquals(MapPerEventActivity.class.getName(), next[0].getComponent().getClassName());
        MapPerEventActivity activity = MapPerDeviceActivityTest.start(next[0]);
        c_2 map = MapPerDeviceActivityTest.map(activity);

        JsonObject position = server.find("positions", 4);
        // A single marker is expected, placed exactly (zero tolerance) at position 4's stored
        // coordinates.
        assertEquals(1, map.markers().size());
        assertEquals("Truck 01", map.markers().get(0).d());
        assertEquals(position.get("latitude").getAsDouble(), map.markers().get(0).a().latitude, 0);
        assertEquals(position.get("longitude").getAsDouble(), map.markers().get(0).a().longitude, 0);
        // The info sheet starts hidden and only opens on a marker tap.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheet.getState());

        map.clickMarker(map.markers().get(0));
        // Idling lets the queued main-thread work of the marker tap run before the sheet state is
        // read.
        TestApp.idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheet.getState());
        // 48 knots.
        assertEquals("89 kmh", ((TextView) activity.findViewById(R.id.speed)).getText().toString());
        assertTrue(server.requests().contains("GET positions"));
    }

    /**
     * Picks the item from the spinner's drop-down list, as a tap on it does.
     */
    private static void choose(MaterialSpinner spinner, String item) {
        ListView list = spinner.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The drop-down's own adapter is searched by item text, so the position clicked is
                // the one that holds that text.
                list.performItemClick(null, i, i);
                TestApp.idle();
                return;
            }
        }
        // An unknown item fails with the spinner's full item list in the message.
        throw new AssertionError("no item " + item + " in " + spinner.getItems());
    }

    /**
     * The next screen the activity started, passing over the system's permission request.
     */
    private static Intent startedScreen(ReportActivity report) {
        Intent intent = shadowOf(report).getNextStartedActivity();
        // Intents with no component, such as the permission request, are drained one by one; the
        // loop ends at the first explicit screen or at null when the queue is empty.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(report).getNextStartedActivity();
        }
        return intent;
    }
}
