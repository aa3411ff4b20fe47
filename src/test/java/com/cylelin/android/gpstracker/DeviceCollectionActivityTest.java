/*
 * Checks DeviceCollectionActivity from two entry points: the admin dashboard's all-devices item,
 * and a user row's devices button in UserCollectionActivity. Names are read from the list's
 * BaseQuickAdapter data, not from rendered rows, so devices below the visible area are included.
 * Each row button is checked by assertOpens, which takes the next intent the list started and
 * compares its target screen and the device carried in its "data" extra.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.google.gson.JsonObject;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * All devices from the dashboard menu, and one user's devices from the user list; what a
 * row and its buttons open.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCollectionActivityTest {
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
    public void allDevicesListsTheStandInsDevicesAndRowsOpenTheirScreens() throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("admin", "admin123");
        shadowOf(dashboard).clickMenuItem(R.id.action_all_devices);
        DeviceCollectionActivity list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        // Waits until the adapter holds devices, since names returns an empty list before the data
        // loads.
        TestApp.waitFor(() -> !names(list).isEmpty());
        List<String> stored = new ArrayList<>();
        for (JsonObject device : server.all("devices")) {
            stored.add(device.get("name").getAsString());
        }
        // The expected list follows the server's devices collection in order, so the screen must
        // keep the server's order.
        assertEquals(stored, names(list));
        assertEquals("All Devices", list.getSupportActionBar().getTitle());
        assertNull(list.getSupportActionBar().getSubtitle());
        // The server records its requests as "METHOD path" strings, so this confirms the list came
        // from a GET on devices.
        assertTrue(server.requests().contains("GET devices"));

        View row = TestApp.row(list.findViewById(R.id.recyclerView), 0);
        assertEquals("Truck 01", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        row.performClick();
        // A tap on the row itself opens DeviceShowActivity for the same device.
        assertOpens(list, DeviceShowActivity.class, "Truck 01");
        assertEquals("Edit", ((TextView) row.findViewById(R.id.btnUpdate)).getText().toString());
        row.findViewById(R.id.btnUpdate).performClick();
        assertOpens(list, DeviceActivity.class, "Truck 01");
        assertEquals("Users", ((TextView) row.findViewById(R.id.btnUpdate1)).getText().toString());
        row.findViewById(R.id.btnUpdate1).performClick();
        assertOpens(list, UserCollectionActivity.class, "Truck 01");
    }

    @Test
    public void usersDevicesButtonListsOnlyThatUsersDevices() throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("admin", "admin123");
        shadowOf(dashboard).clickMenuItem(R.id.action_all_users);
        UserCollectionActivity users = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        chip(users, "CUSTOMER").performClick();
        RecyclerView userRows = users.findViewById(R.id.recyclerView);
        // Waiting for exactly one row shows that the CUSTOMER filter has been applied; before
        // that, row 0 could belong to another user.
        TestApp.waitFor(() -> userRows.getAdapter() != null && userRows.getAdapter().getItemCount() == 1);
        TestApp.row(userRows, 0).findViewById(R.id.btnUpdate1).performClick();

        DeviceCollectionActivity list = TestApp.start(shadowOf(users).getNextStartedActivity());
        TestApp.waitFor(() -> !names(list).isEmpty());
        // Exactly that user's four devices, in this order, and none of the others.
        assertEquals(List.of("Truck 01", "Car 02", "Abcd Tanker 06", "Jeep 07"), names(list));
        assertEquals("Devices of enduser", list.getSupportActionBar().getTitle());
    }

    private static List<String> names(DeviceCollectionActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // No adapter yet yields an empty list instead of an exception, so waitFor can poll this.
        if (rows.getAdapter() != null) {
            for (Object device : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
                names.add(((Device) device).getName());
            }
        }
        return names;
    }

    private static void assertOpens(DeviceCollectionActivity list, Class<?> screen, String deviceName) {
        // getNextStartedActivity consumes the recorded intent, so each button check sees only the
        // intent that its own click started.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(deviceName, list.serializer.i(next.getStringExtra("data"), Device.class).getName());
    }

    /**
     * Matches a chip by its exact text and throws AssertionError if no chip has that label.
     */
    private static View chip(android.app.Activity screen, String label) {
        ViewGroup chips = screen.findViewById(R.id.usersChipCloud);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (label.equals(((TextView) chips.getChildAt(i)).getText().toString())) {
                return chips.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + label);
    }
}
