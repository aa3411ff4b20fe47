/*
 * Opens DeviceFuelCalculationActivity as admin through a menu item in Truck 01's form, fills
 * reading rows, saves, and reads device 1's attributes.fuelReadings back from the server. The fuel
 * readings item edits the sensor key and readings. The static item leaves the stored readings as
 * they are and writes staticReadings beside them. Each test starts its own server, one of them
 * seeded with STORED_READINGS, and stopServer stops it after every test.
 */
package com.cylelin.android.gpstracker;

import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device's fuel readings: the screen started from a saved device's form with the device
 * as "data" (and isStatic as "ex_data"), saving through DevicePresenter to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFuelCalculationActivityTest {
    /**
     * Seed for the static test: sensor key adc1 and two readings, which that test expects to find
     * again unchanged after its save.
     */
    private static final String STORED_READINGS =
            "{\"key\":\"adc1\",\"readings\":[{\"x\":100.0,\"y\":10.0},{\"x\":50.0,\"y\":5.0}]}";

    private TrackerServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theReadingsOfADeviceAreSaved() throws Exception {
        server = TestApp.startServer();
        DeviceFuelCalculationActivity screen = open(R.id.action_device_fuel_readings);
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // The screen starts with four empty reading rows.
        assertEquals(4, rows.getAdapter().getItemCount());
        ((EditText) screen.findViewById(R.id.txtFuelKey)).setText("adc1");
        enter(rows, 0, "100", "10");
        enter(rows, 1, "400", "50");
        // Rows 3 and then 2 are removed from the end, so removing row 3 first leaves position 2
        // pointing at the same row.
        TestApp.row(rows, 3).findViewById(R.id.btnRemove).performClick();
        TestApp.row(rows, 2).findViewById(R.id.btnRemove).performClick();
        screen.findViewById(R.id.btnUpdate).performClick();

        // The saved object has a key only after the save lands, so waitFor polls on it.
        TestApp.waitFor(() -> fuelReadings().has("key"));
        assertEquals("adc1", fuelReadings().get("key").getAsString());
        JsonArray readings = fuelReadings().getAsJsonArray("readings");
        // Two rows were removed, so two readings remain; the second is the entered (400, 50).
        assertEquals(2, readings.size());
        assertEquals(400, readings.get(1).getAsJsonObject().get("x").getAsDouble(), 0);
        assertEquals(50, readings.get(1).getAsJsonObject().get("y").getAsDouble(), 0);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Device updated successfully!".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
        // Confirming the success alert finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void staticReadingsAreSavedBesideTheStoredReadings() throws Exception {
        // Seeds the first device in the array, which the test treats as device 1 when it reads
        // back through fuelReadings.
        server = TestApp.startServer(data -> data.getAsJsonArray("devices").get(0).getAsJsonObject()
                .getAsJsonObject("attributes").add("fuelReadings", JsonParser.parseString(STORED_READINGS)));
        DeviceFuelCalculationActivity screen = open(R.id.action_device_static_fuel_readings);
        assertEquals("Static Fuel Readings", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        // The sensor key is filled in from the stored readings.
        assertEquals("adc1", ((EditText) screen.findViewById(R.id.txtFuelKey)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        enter(rows, 0, "20", "3");
        screen.findViewById(R.id.btnUpdate).performClick();

        TestApp.waitFor(() -> fuelReadings().has("staticReadings"));
        // The stored readings come back exactly as seeded.
        assertEquals(JsonParser.parseString(STORED_READINGS).getAsJsonObject().get("readings"),
                fuelReadings().get("readings"));
        // All four static rows are saved, though only row 0 was filled, and row 0 keeps its x of
        // 20.
        assertEquals(4, fuelReadings().getAsJsonArray("staticReadings").size());
        assertEquals(20, fuelReadings().getAsJsonArray("staticReadings").get(0).getAsJsonObject().get("x").getAsDouble(), 0);
    }

    @Test
    public void anEmptySensorKeyIsRefusedWithoutARequest() throws Exception {
        server = TestApp.startServer();
        DeviceFuelCalculationActivity screen = open(R.id.action_device_fuel_readings);
        // A row has values but the sensor key stays empty, so only the key is at fault.
        enter(screen.findViewById(R.id.recyclerView), 0, "100", "10");
        screen.findViewById(R.id.btnUpdate).performClick();
        TestApp.idle();

        assertNotNull(((EditText) screen.findViewById(R.id.txtFuelKey)).getError());
        // No fuelReadings attribute appears, which shows the save never reached the server.
        assertFalse(server.find("devices", 1).getAsJsonObject("attributes").has("fuelReadings"));
    }

    /**
     * Signs in as the admin and picks the item in Truck 01's device form, as a user does.
     */
    private DeviceFuelCalculationActivity open(int itemId) throws Exception {
        DeviceActivity form = TestApp.editForm(TestApp.dashboard("admin", "admin123"), "Truck 01");
        Menu menu = ((Toolbar) form.findViewById(R.id.toolbar)).getMenu();
        // The form adds these items only after the device loads, so the item is awaited before it
        // is invoked.
        TestApp.waitFor(() -> menu.findItem(itemId) != null);
        // Runs the item's action as a tap would, so the form starts the screen with its extras.
        menu.performIdentifierAction(itemId, 0);
        return TestApp.start(shadowOf(form).getNextStartedActivity());
    }

    private static void enter(RecyclerView rows, int position, String x, String y) {
        View row = TestApp.row(rows, position);
        ((EditText) row.findViewById(R.id.txtReadingX)).setText(x);
        ((EditText) row.findViewById(R.id.txtReadingY)).setText(y);
    }

    private JsonObject fuelReadings() {
        JsonObject attributes = server.find("devices", 1).getAsJsonObject("attributes");
        // Returns an empty object while the attribute is absent, so the has checks in waitFor
        // return false instead of failing.
        return attributes.has("fuelReadings") ? attributes.getAsJsonObject("fuelReadings") : new JsonObject();
    }
}
