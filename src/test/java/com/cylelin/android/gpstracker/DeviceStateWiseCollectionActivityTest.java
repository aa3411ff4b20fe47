/*
 * Robolectric tests that start the dashboard, open the device list for one dashboard state, and
 * check which devices it shows and what a tap or long press opens. Each test gets a fresh local
 * TrackerServer in setup, and teardown stops it. A test reaches the list by tapping a pie slice or
 * the total-devices view, then starts the intent the dashboard recorded. It then idles or waits
 * until rows load and reads device names straight from the adapter. Row lookups go through those
 * names, so each click lands on the adapter position of a named device.
 */
package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelin.android.gpstracker.adapters.DeviceCumPositionQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The devices of one dashboard state, the local search over them, and what a tap or a
 * long press on a device opens (the restricted "Expired"/"No Data" rules).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStateWiseCollectionActivityTest {
    /**
     * Reassigned by whileTheManagerIsDisabledOnlyBlockedDevicesOpen, so teardown stops whichever
     * server is current.
     */
    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void expiredSliceListsExactlyTheExpiredDevices() throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        // On chart0, slice 5 is the one this test expects to open the "Expired" list.
        tapSlice(dashboard.findViewById(R.id.chart0), 5);
        // Robolectric records the started intent but does not launch it, so the test starts it
        // itself. Each getNextStartedActivity call consumes one recorded intent.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DeviceStateWiseCollectionActivity.class.getName(), next.getComponent().getClassName());
        DeviceStateWiseCollectionActivity list = TestApp.start(next);
        // Runs posted main-looper work so the adapter is filled before names are read.
        TestApp.idle();
        assertEquals("Expired", list.getSupportActionBar().getTitle());
        assertEquals(List.of("Bus 05", "Abcd Tanker 06"), names(list));
        // The Expired list fills without the deviceCumPositions PUT, unlike the second dashboard's
        // list below.
        assertFalse(server.requests().contains("PUT devices/deviceCumPositions"));
    }

    @Test
    public void secondDashboardPassesIdsAndTheListLoadsTheirPositions() throws Exception {
        // commit writes synchronously, so the "second" dashboard choice is stored before the
        // dashboard is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("dashboard", "second").commit();
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        tapSlice(dashboard.findViewById(R.id.chart1), 2);
        DeviceStateWiseCollectionActivity list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        // Waits rather than idles because the rows arrive only after the positions request has
        // been answered.
        TestApp.waitFor(() -> !names(list).isEmpty());
        assertEquals("Running", list.getSupportActionBar().getTitle());
        assertEquals(List.of("Truck 01 (Ravi)"), names(list));
        assertTrue(server.requests().contains("PUT devices/deviceCumPositions"));
    }

    @Test
    public void searchNarrowsTheListOfAllDevices() throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        dashboard.findViewById(R.id.totalDevices0).performClick();
        DeviceStateWiseCollectionActivity list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        TestApp.idle();
        assertEquals(7, names(list).size());
        EditText query = findEditText(list.findViewById(R.id.searchView));
        // Car 02 survives the "noida" query even though the word is not in its name, so the filter
        // matches more than the displayed name.
        query.setText("noida");
        TestApp.idle();
        assertEquals(List.of("Car 02"), names(list));
        // Clearing the query brings back all seven devices.
        query.setText("");
        TestApp.idle();
        assertEquals(7, names(list).size());
    }

    @Test
    public void managerOpensDeviceWithoutPositionAndOnlyInRestrictedListsItsUsers() throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        tapSlice(dashboard.findViewById(R.id.chart0), 5);
        DeviceStateWiseCollectionActivity list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        TestApp.idle();
        // Abcd Tanker 06 has no position: a tap opens its page, a long press (restricted list) its users.
        row(list, "Abcd Tanker 06").performClick();
        // Although the device has no position, a tap in this restricted list still opens the
        // device page.
        assertEquals(DeviceShowActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        row(list, "Abcd Tanker 06").performLongClick();
        assertEquals(UserCollectionActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Bus 05 has a position: a long press opens its map.
        row(list, "Bus 05").performLongClick();
        assertEquals(MapPerDeviceActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Outside the restricted lists a long press on it gives only a message.
        dashboard.findViewById(R.id.totalDevices0).performClick();
        // A second list from the same dashboard. The earlier intents were already consumed, so
        // this one is the total-devices list.
        DeviceStateWiseCollectionActivity all = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        TestApp.idle();
        row(all, "Abcd Tanker 06").performLongClick();
        assertEquals("No Data available.", ShadowToast.getTextOfLatestToast());
        // Null means the long press started no activity at all.
        assertNull(shadowOf(all).getNextStartedActivity());
    }

    @Test
    public void endUserGetsNoDataForDeviceWithoutPosition() throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("enduser", "user1234");
        tapSlice(dashboard.findViewById(R.id.chart0), 5);
        DeviceStateWiseCollectionActivity list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        TestApp.idle();
        // For the end user, the Expired slice holds only this device.
        assertEquals(List.of("Abcd Tanker 06"), names(list));
        row(list, "Abcd Tanker 06").performClick();
        assertEquals("No Data available.", ShadowToast.getTextOfLatestToast());
        row(list, "Abcd Tanker 06").performLongClick();
        // Besides the toast, the long press starts nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void deviceWithPositionOpensTheCircleMenuWhoseViewDeviceOpensItsPage() throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        tapSlice(dashboard.findViewById(R.id.chart0), 2);
        DeviceStateWiseCollectionActivity list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        TestApp.idle();
        row(list, "Truck 01 (Ravi)").performClick();
        // The circle menu is the most recent dialog, and its header carries the device name.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("Truck 01 (Ravi)", ((TextView) menu.findViewById(R.id.dialogHeader)).getText().toString());
        ViewGroup circle = menu.findViewById(R.id.circle_menu);
        // View On Map, Reports, Charts, Parking Mode, Send Commands, Send SMS, View Device,
        // Documents, Call Driver, Share Device Location; child 0 is the centre button.
        assertEquals(10, circle.getChildCount() - 1);
        // Clicking the centre button (child 0) first is what makes the item buttons respond. Child
        // 1 + 6 is then the seventh listed item, "View Device".
        circle.getChildAt(0).performClick();
        circle.getChildAt(1 + 6).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DeviceShowActivity.class.getName(), next.getComponent().getClassName());
        // The "data" extra is the device serialized as JSON; matching its uniqueId shows the right
        // device was passed.
        assertTrue(next.getStringExtra("data").contains("\"uniqueId\":\"860000000000001\""));
        assertFalse(menu.isShowing());
    }

    @Test
    public void whileTheManagerIsDisabledOnlyBlockedDevicesOpen() throws Exception {
        // Restarts the server with edited seed data: the second user is disabled and the eighth
        // position is marked blocked.
        server.stop();
        server = TestApp.startServer(data -> {
            data.getAsJsonArray("users").get(1).getAsJsonObject().addProperty("disabled", true);
            data.getAsJsonArray("positions").get(7).getAsJsonObject()
                    .getAsJsonObject("attributes").addProperty("blocked", true);
        });
        DashboardActivity dashboard = TestApp.dashboard("enduser", "user1234");
        dashboard.findViewById(R.id.totalDevices0).performClick();
        DeviceStateWiseCollectionActivity list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        TestApp.idle();
        row(list, "Truck 01 (Ravi)").performClick();
        // Truck 01 gives only the service-provider message and starts nothing on a long press.
        assertEquals("Kindly contact your service provider.", ShadowToast.getTextOfLatestToast());
        row(list, "Truck 01 (Ravi)").performLongClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        // Car 02's last position is blocked: it opens.
        row(list, "Car 02").performLongClick();
        assertEquals(MapPerDeviceActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    private static View row(DeviceStateWiseCollectionActivity list, String name) {
        // Maps a device name to its adapter position through names(); the row order on screen
        // follows the adapter order.
        return TestApp.row(list.findViewById(R.id.recyclerView), names(list).indexOf(name));
    }

    /**
     * Taps the middle of slice i of a chart whose six slices are equal (the default slicing).
     */
    private static void tapSlice(PieChart chart, int i) {
        // Slice i is centred at 60·i + 30 degrees, measured clockwise from the top. For i = 5 that
        // is 330°, so x = cx − 0.5r and y = cy − 0.866r, which is up and to the left. y is
        // subtracted because screen y grows downward.
        double angle = Math.toRadians(60 * i + 30);
        // A fixed fraction of half the smaller side, 0.9 × 0.72 = 0.648. For a 400×300 chart this
        // gives 150 × 0.648 = 97.2 px.
        float radius = Math.min(chart.getWidth(), chart.getHeight()) / 2f * 0.9f * 0.72f;
        float x = chart.getWidth() / 2f + (float) Math.sin(angle) * radius;
        float y = chart.getHeight() / 2f - (float) Math.cos(angle) * radius;
        // A chart that is not laid out has zero size, so the tap would land at the centre. The
        // assert stops that early.
        assertTrue(chart.isShown() && radius > 0);
        // A DOWN followed by an UP at the same point makes a tap the chart treats as a slice
        // selection.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The names of the listed devices, shown or scrolled off.
     */
    private static List<String> names(DeviceStateWiseCollectionActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // The adapter is checked on each pass, so the list is empty until the adapter is set.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            // Items are read from the adapter rather than from child views, so rows scrolled off
            // screen are included.
            names.add(((DeviceCumPositionQuickAdapter) rows.getAdapter()).getItem(i).getDeviceNameWithDriver());
        }
        return names;
    }

    private static EditText findEditText(View view) {
        // Depth-first search returning the first EditText found under the view, or null if there
        // is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
