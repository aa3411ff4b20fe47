/*
 * Drives the device documents and alerts screen under Robolectric against a TrackerServer that
 * each test starts itself, optionally after changing its seed data. Every test signs in as the
 * manager and opens Car 02's screen from the dashboard's device menu. It then edits fields or
 * ticks picker boxes and reads device 2's attributes or permission records back from the server.
 * The server must be assigned before openDocumentsOfCar02 runs, because stopServer stops it after
 * every test without a null check.
 */
package com.cylelin.android.gpstracker;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device's documents and alert settings, opened from the dashboard's device menu:
 * saving new and stored documents through DevicePresenter, the detect-time floor, and attaching
 * geofences and notifications through PermissionPresenter, against the tracking-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceGenericUpdatesActivityTest {
    /**
     * Seeded into the devices array at index 1; the test that uses it reads the same document back
     * from device 2 after saving.
     */
    private static final String STORED_DOCUMENTS = "{\"documentExpireList\":[{\"name\":\"Permit\","
            + "\"expirationTime\":\"2031-03-20T06:30:00.000Z\",\"alertDaysBefore\":7,\"alertDaysAfter\":2}]}";

    private TrackerServer server;
    private DeviceGenericUpdatesActivity screen;

    /**
     * Signs in as the manager and opens Car 02's documents from the dashboard's device menu.
     */
    private void openDocumentsOfCar02() throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        // Kept in the screen field, which every test and helper below reads.
        screen = TestApp.start(TestApp.deviceMenuItem(dashboard, "Car 02", R.drawable.ic_assignment_black_48dp));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void documentExpiryAndAlertAttributesAreSavedOnTheDevice() throws Exception {
        server = TestApp.startServer();
        openDocumentsOfCar02();
        RecyclerView documents = screen.findViewById(R.id.recyclerView);
        // The screen offers six document slots even when none are stored; only slot 0 is filled
        // here.
        assertEquals(6, documents.getAdapter().getItemCount());
        View slot = TestApp.row(documents, 0);
        ((EditText) slot.findViewById(R.id.editName)).setText("Insurance");
        slot.findViewById(R.id.expirationDatePicker).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so (2030, 0, 15) is 15 January 2030, which is
        // checked below as LocalDate.of(2030, 1, 15).
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date-set callback run before the other fields are filled and the update is
        // sent.
        TestApp.idle();
        ((EditText) screen.findViewById(R.id.editSpeedLimit)).setText("60");
        ((EditText) screen.findViewById(R.id.editIdleDetectTime)).setText("15");
        screen.findViewById(R.id.btnUpdate).performClick();

        // The save goes to the server asynchronously, so the test polls until the attribute
        // appears.
        TestApp.waitFor(() -> attributes().has("documentExpiryDetails"));
        JsonObject document = attributes().getAsJsonObject("documentExpiryDetails")
                .getAsJsonArray("documentExpireList").get(0).getAsJsonObject();
        // Five of the six slots are left without a name, and the list holds only one entry, so
        // unnamed slots are not sent.
        assertEquals(1, attributes().getAsJsonObject("documentExpiryDetails").getAsJsonArray("documentExpireList").size());
        assertEquals("Insurance", document.get("name").getAsString());
        // The stored time carries an offset; converting it to the system zone before taking the
        // date keeps the check independent of the machine's time zone.
        assertEquals(LocalDate.of(2030, 1, 15), OffsetDateTime.parse(document.get("expirationTime").getAsString())
                .atZoneSameInstant(ZoneId.systemDefault()).toLocalDate());
        // 60 km/h in the user's unit is stored in knots.
        assertEquals(60 / 1.852, attributes().get("speedLimit").getAsDouble(), 0.01);
        // The detect time is stored as entered, 15, with no unit conversion.
        assertEquals(15, attributes().get("idleDetectTime").getAsInt());
        TestApp.waitFor(() -> "Device updated successfully!".equals(alertText()));
    }

    @Test
    public void storedDocumentsAreShownAndKeptOnSave() throws Exception {
        // The seed function edits the data before the server starts, so the device already holds a
        // stored document when the screen loads.
        server = TestApp.startServer(data -> data.getAsJsonArray("devices").get(1).getAsJsonObject()
                .getAsJsonObject("attributes").add("documentExpiryDetails", JsonParser.parseString(STORED_DOCUMENTS)));
        openDocumentsOfCar02();
        View slot = TestApp.row(screen.findViewById(R.id.recyclerView), 0);
        assertEquals("Permit", ((EditText) slot.findViewById(R.id.editName)).getText().toString());
        // Saves without any edits, to show that the loaded document is sent back unchanged.
        screen.findViewById(R.id.btnUpdate).performClick();

        TestApp.waitFor(() -> "Device updated successfully!".equals(alertText()));
        JsonObject document = attributes().getAsJsonObject("documentExpiryDetails")
                .getAsJsonArray("documentExpireList").get(0).getAsJsonObject();
        assertEquals("Permit", document.get("name").getAsString());
        // Compared as instants, so the stored text may use another offset or fraction format and
        // still pass.
        assertEquals(OffsetDateTime.parse("2031-03-20T06:30:00.000Z").toInstant(),
                OffsetDateTime.parse(document.get("expirationTime").getAsString()).toInstant());
        assertEquals(7, document.get("alertDaysBefore").getAsInt());
        assertEquals(2, document.get("alertDaysAfter").getAsInt());
    }

    @Test
    public void detectTimeUnderFiveMinutesIsRefusedAndNothingIsSent() throws Exception {
        server = TestApp.startServer();
        openDocumentsOfCar02();
        ((EditText) TestApp.row(screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.editName)).setText("Permit");
        ((EditText) screen.findViewById(R.id.editIdleDetectTime)).setText("3");
        screen.findViewById(R.id.btnUpdate).performClick();
        // Validation happens before any request, so idling the looper is enough and no polling is
        // needed.
        TestApp.idle();

        assertEquals("Idle Detect Time can't be less than 5 minutes",
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // Neither key reaches the server, so one invalid field blocks the whole save, not only
        // that field.
        assertFalse(attributes().has("idleDetectTime"));
        assertFalse(attributes().has("documentExpiryDetails"));
    }

    @Test
    public void attachingAGeofenceAndANotificationPostsThePermissions() throws Exception {
        server = TestApp.startServer();
        openDocumentsOfCar02();
        // The menu item shows the attach picker inside screen.modelFragment.
        shadowOf(screen).clickMenuItem(R.id.action_geofences);
        CheckBox depot = pickerBox("Attach Geofences", "Depot");
        assertFalse(depot.isChecked());
        depot.performClick();
        // Ticking the box posts a permission that links device 2 to geofence 1.
        TestApp.waitFor(() -> linked("geofenceId", 1));
        // The box is looked up again because the list may be rebuilt after the post.
        TestApp.waitFor(() -> box("Depot").isChecked());

        // Opens the second picker; pickerBox waits for its heading so the geofence picker still on
        // screen is not read by mistake.
        shadowOf(screen).clickMenuItem(R.id.action_notifications);
        CheckBox overspeed = pickerBox("Attach Notifications", "Overspeed");
        overspeed.performClick();
        TestApp.waitFor(() -> linked("notificationId", 1));
    }

    /**
     * The box labelled label in the picker with the given heading, once the picker shows.
     */
    private CheckBox pickerBox(String heading, String label) throws InterruptedException {
        // Polls until the fragment exists, has a view, and shows the requested heading.
        TestApp.waitFor(() -> screen.modelFragment != null && screen.modelFragment.getView() != null
                && heading.equals(((TextView) screen.modelFragment.getView().findViewById(R.id.heading)).getText().toString()));
        return box(label);
    }

    /**
     * Scans the picker rows linearly and fails the test with the label if no box carries it.
     */
    private CheckBox box(String label) {
        RecyclerView items = screen.modelFragment.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            CheckBox box = TestApp.row(items, i).findViewById(R.id.checkBox);
            if (label.equals(box.getText().toString())) {
                return box;
            }
        }
        throw new AssertionError("no " + label);
    }

    private boolean linked(String key, long id) {
        // A permission record links a device to either a geofence or a notification, so each key
        // is checked with has() before it is read.
        return server.all("permissions").stream().anyMatch(link -> link.has("deviceId")
                && link.get("deviceId").getAsLong() == 2 && link.has(key) && link.get(key).getAsLong() == id);
    }

    private static String alertText() {
        // Returns null while the latest dialog is some other kind, such as the date picker, so
        // waitFor keeps polling instead of throwing a ClassCastException.
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                ? ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() : null;
    }

    private JsonObject attributes() {
        // Read from the server on each call, so results reflect the state after the latest save.
        return server.find("devices", 2).getAsJsonObject("attributes");
    }
}
