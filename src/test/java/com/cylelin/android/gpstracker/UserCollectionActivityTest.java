/*
 * Robolectric tests for the users list screen, reached from the dashboard's All Users item or from
 * a device's users button. A fresh default stub server is started before each test and stopped
 * after it. The package-visible helpers names, row and chip are also used by the other user tests.
 * names and row look up recyclerView and fall back to searchRecyclerView, so they also work on the
 * search screen. Each click that starts a screen is checked by taking the next started intent, in
 * click order.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.User;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The users list by type from the dashboard, a device's assigned users, and what a row and
 * its buttons open.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCollectionActivityTest {
    /**
     * Started before and stopped after every test, always with the default seed.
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
    public void managerChipListsTheManagersAndRowOpensTheirScreens() throws Exception {
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("admin", "admin123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_all_users);
        UserCollectionActivity list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        assertEquals("All Users", list.getSupportActionBar().getTitle());
        // Before a type chip is chosen the list holds no users.
        assertTrue(names(list).isEmpty());

        // The MANAGER chip triggers the users request; the default seed holds exactly one manager.
        chip(list, "MANAGER").performClick();
        TestApp.waitFor(() -> !names(list).isEmpty());
        assertEquals(List.of("manager"), names(list));
        assertTrue(server.requests().contains("GET users"));

        View row = row(list, 0);
        Button edit = row.findViewById(R.id.btnUpdate);
        Button devices = row.findViewById(R.id.btnUpdate1);
        assertEquals("Edit", edit.getText().toString());
        assertEquals("Devices", devices.getText().toString());
        // Each click pushes one intent; assertOpens takes them in order: Edit, then Devices, then
        // the row itself.
        edit.performClick();
        assertOpens(list, UserActivity.class, "manager");
        devices.performClick();
        assertOpens(list, DeviceCollectionActivity.class, "manager");
        row.performClick();
        assertOpens(list, UserShowActivity.class, "manager");
    }

    @Test
    public void devicesUsersButtonListsOnlyThatDevicesUsers() throws Exception {
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("admin", "admin123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_all_devices);
        DeviceCollectionActivity devices = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        RecyclerView deviceRows = devices.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> deviceRows.getAdapter() != null && deviceRows.getAdapter().getItemCount() > 0);
        // Searches the adapter's data for the tanker's index; if no device had that name, the get
        // call would throw and fail the test.
        int tanker = 0;
        while (!deviceName(deviceRows, tanker).equals("Abcd Tanker 06")) {
            tanker++;
        }
        // The list is laid out first so a view holder exists at the found position before its
        // users button is pressed.
        layOut(deviceRows).findViewHolderForAdapterPosition(tanker).itemView.findViewById(R.id.btnUpdate1).performClick();

        UserCollectionActivity list = TestApp.start(shadowOf(devices).getNextStartedActivity());
        assertEquals("Assigned Users", list.getSupportActionBar().getTitle());
        TestApp.waitFor(() -> !names(list).isEmpty());
        assertEquals(List.of("enduser"), names(list));
        // In assigned-users mode each row hides its Edit and Devices buttons.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.buttonsContainer).getVisibility());
    }

    private static String deviceName(RecyclerView rows, int i) {
        // Reads the adapter's data instead of views, so rows not yet laid out are still readable.
        return ((com.cylelin.android.gpstracker.mvp.model.Device)
                ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(i)).getName();
    }

    private static void assertOpens(UserCollectionActivity list, Class<?> screen, String userName) {
        // Takes the next started intent and checks both the target screen and the user carried in
        // its "data" extra.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(userName, list.navigator.i(next.getStringExtra("data"), User.class).getName());
    }

    static List<String> names(android.app.Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        if (rows == null) {
            rows = screen.findViewById(R.id.searchRecyclerView);
        }
        List<String> names = new ArrayList<>();
        // Reads adapter data, not views, so off-screen users count; with no adapter set yet the
        // list is empty, which callers poll on.
        if (rows.getAdapter() != null) {
            for (Object user : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
                names.add(((User) user).getName());
            }
        }
        return names;
    }

    static View row(android.app.Activity screen, int position) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        if (rows == null) {
            rows = screen.findViewById(R.id.searchRecyclerView);
        }
        // Lays out first; a position beyond the 4000-pixel height would have no view holder.
        return layOut(rows).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView layOut(RecyclerView rows) {
        // The exact 480 by 4000 size gives the RecyclerView room to bind many rows at once in the
        // test environment.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        return rows;
    }

    static View chip(android.app.Activity screen, String label) {
        ViewGroup chips = screen.findViewById(R.id.usersChipCloud);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (label.equals(((TextView) chips.getChildAt(i)).getText().toString())) {
                return chips.getChildAt(i);
            }
        }
        // Fails the test with the missing label instead of returning null.
        throw new AssertionError("no chip " + label);
    }
}
