/*
 * Tests that open the Drivers screen from the drawer as the manager and compare its rows with the
 * drivers stored on the TrackerServer. Adding through the toolbar and tapping a row both open the
 * same form dialog, which fill() completes and submits. The server's records then show a POST
 * creating a second driver or a PUT changing driver 1 in place. Each test starts and stops its own
 * server, so the seed data is the same for both.
 */
package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drivers (from the drawer): the list from the server
 * stand-in, a new driver saved by POST and an edited one by PUT.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverCollectionActivityTest {
    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private DriverCollectionActivity openDrivers() throws Exception {
        // Signs in and opens the Drivers item from the navigation drawer.
        DriverCollectionActivity screen = TestApp.drawerItem("manager", "manager123", R.id.action_drivers);
        // The adapter is set only after the driver list has been fetched, so the test waits for
        // it.
        TestApp.waitFor(() -> rows(screen).getAdapter() != null);
        return screen;
    }

    private static RecyclerView rows(DriverCollectionActivity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static void fill(String name, String uniqueId) {
        // Uses the latest dialog, so it must be called right after the action that opened the
        // form.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.txtName)).setText(name);
        ((EditText) form.findViewById(R.id.txtName1)).setText(uniqueId);
        form.findViewById(R.id.btnUpdate).performClick();
    }

    @Test
    public void listsTheServersDriversAndSavesANewOne() throws Exception {
        DriverCollectionActivity screen = openDrivers();
        // The seed data holds one driver, Ravi, with DRV001 as the value column.
        assertEquals(1, rows(screen).getAdapter().getItemCount());
        assertEquals("Ravi", ((TextView) TestApp.row(rows(screen), 0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("DRV001", ((TextView) TestApp.row(rows(screen), 0).findViewById(R.id.txtValue)).getText().toString());

        shadowOf(screen).clickMenuItem(R.id.action_add);
        assertEquals("Create Driver", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogHeader)).getText().toString());
        fill("Suresh", "DRV002");
        // A new driver is appended, so it is at index 1 once the count reaches 2.
        TestApp.waitFor(() -> server.all("drivers").size() == 2);
        JsonObject created = server.all("drivers").get(1);
        assertEquals("Suresh", created.get("name").getAsString());
        assertEquals("DRV002", created.get("uniqueId").getAsString());
        // The list refreshes from the server after the save, which takes it to two rows.
        TestApp.waitFor(() -> rows(screen).getAdapter().getItemCount() == 2);
    }

    @Test
    public void tappedDriverIsUpdatedByPut() throws Exception {
        DriverCollectionActivity screen = openDrivers();
        TestApp.row(rows(screen), 0).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("Update Driver", ((TextView) form.findViewById(R.id.dialogHeader)).getText().toString());
        // The form opens prefilled with the tapped driver's values.
        assertEquals("DRV001", ((EditText) form.findViewById(R.id.txtName1)).getText().toString());
        fill("Ravi Kumar", "DRV001");
        // Looks the driver up by id 1, the seeded driver, and waits until the PUT lands.
        TestApp.waitFor(() -> "Ravi Kumar".equals(server.find("drivers", 1).get("name").getAsString()));
        // The count is still one, so the edit replaced the driver instead of adding one.
        assertEquals(1, server.all("drivers").size());
    }
}
