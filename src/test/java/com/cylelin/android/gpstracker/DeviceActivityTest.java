/*
 * Each test drives DeviceActivity under Robolectric and then checks the JSON that the
 * TrackerServer stored, not only what the screen shows. Each test assigns server in its first
 * statement, because stopServer calls stop on it after every test; some tests pass a seed change
 * to TestApp.startServer. The form is reached the way a user reaches it: through the dashboard's
 * create item via createItem, or through TestApp.editForm for an existing device. The helpers
 * scan, device, expiry and latestAlertText feed the form a barcode result or read results back
 * from the server or the latest dialog.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating and editing a device: the dashboard's create item with its points check, the
 * device screen's edit reached from the device view, and the expiry reset and extension, through
 * DevicePresenter to the tracking-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {
    private TrackerServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void managerWithPointsCreatesADeviceFromTheDashboardMenu() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        // The dashboard loads the server's device models for the form.
        TestApp.waitFor(() -> AppConstants.getModelWithPortList() != null);
        // createItem returns the intent the dashboard started, and TestApp.start launches the
        // DeviceActivity it names.
        DeviceActivity form = TestApp.start(createItem(dashboard));
        ((EditText) form.findViewById(R.id.txtName)).setText("Tanker 90");
        SmartMaterialSpinner<?> models = form.findViewById(R.id.spinnerDeviceModel);
        // The model is chosen by matching item text; if no item equals "teltonika", the selection
        // is left unchanged and the model assertion below fails.
        for (int i = 0; i < models.getCount(); i++) {
            if ("teltonika".equals(models.getItemAtPosition(i))) {
                models.setSelection(i);
            }
        }
        MaterialSpinner groups = form.findViewById(R.id.spinnerGroup);
        // The group names load asynchronously, so indexOf is only meaningful once getItems is
        // non-null; "North fleet" must be the group with id 1 for the groupId assertion below to
        // hold.
        TestApp.waitFor(() -> groups.getItems() != null);
        groups.setSelectedIndex(groups.getItems().indexOf("North fleet"));
        // A new device has no readings to edit yet.
        assertNull(((Toolbar) form.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_device_fuel_readings));
        // scan returns the IMEI through the scanner screen's result, and the next assertion checks
        // that this result reached txtIMEI.
        scan(form, "860000000000090");
        assertEquals("860000000000090", ((EditText) form.findViewById(R.id.txtIMEI)).getText().toString());
        form.findViewById(R.id.btnUpdate).performClick();

        // A successful create finishes the form, so waiting on isFinishing puts the server reads
        // after the create request.
        TestApp.waitFor(form::isFinishing);
        // The device is looked up by IMEI, because the server assigns the new device's id.
        JsonObject created = device("860000000000090");
        assertEquals("Tanker 90", created.get("name").getAsString());
        assertEquals("teltonika", created.get("model").getAsString());
        assertEquals(1, created.get("groupId").getAsLong());
        assertEquals("Created successfully", ShadowToast.getTextOfLatestToast());
        // The stand-in charges the prepaid manager a device point for it.
        assertEquals(24, server.find("users", 2).get("deviceMaidenPoints").getAsInt());
    }

    @Test
    public void managerWithoutDevicePointsIsRefused() throws Exception {
        // The manager is user 2, as the point check in the first test shows; its device points are
        // set to zero in the seed before the server starts.
        server = TestApp.startServer(data -> user(data, 2).addProperty("deviceMaidenPoints", 0));
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");

        // The refusal comes before any screen starts, so the dashboard records no started activity
        // and createItem returns null.
        assertNull(createItem(dashboard));
        assertEquals("Either you don't have points or read only.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void managerWithReadOnlyDevicesIsRefusedDespitePoints() throws Exception {
        // Only the read-only flag changes and the seeded points stay, so the refusal must come
        // from that flag alone.
        server = TestApp.startServer(data -> user(data, 2).addProperty("deviceReadonly", true));
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");

        assertNull(createItem(dashboard));
        assertEquals("Either you don't have points or read only.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyImeiIsRefusedWithoutARequest() throws Exception {
        server = TestApp.startServer();
        DeviceActivity form = TestApp.start(createItem(TestApp.dashboard("manager", "manager123")));
        // Device count before the click; an equal count afterwards shows that no create request
        // reached the server.
        int devices = server.all("devices").size();
        ((EditText) form.findViewById(R.id.txtName)).setText("Tanker 91");
        form.findViewById(R.id.btnUpdate).performClick();
        // idle runs any posted work, so a request, if one had been sent, would already appear on
        // the server.
        TestApp.idle();

        assertNotNull(((EditText) form.findViewById(R.id.txtIMEI)).getError());
        assertFalse(form.isFinishing());
        assertEquals(devices, server.all("devices").size());
    }

    @Test
    public void editingADevicesNameFromItsViewSavesIt() throws Exception {
        server = TestApp.startServer();
        // editForm opens the form for "Truck 01", which is device 1 on the server, as the later
        // find("devices", 1) reads show.
        DeviceActivity form = TestApp.editForm(TestApp.dashboard("manager", "manager123"), "Truck 01");
        EditText name = form.findViewById(R.id.txtName);
        assertEquals("Truck 01", name.getText().toString());
        assertEquals("860000000000001", ((EditText) form.findViewById(R.id.txtIMEI)).getText().toString());
        name.setText("Truck 01 North");
        form.findViewById(R.id.btnUpdate).performClick();

        // Both the stored name and the success alert are awaited separately, because each becomes
        // true at its own point in the save.
        TestApp.waitFor(() -> "Truck 01 North".equals(server.find("devices", 1).get("name").getAsString()));
        TestApp.waitFor(() -> "Device updated successfully!".equals(latestAlertText()));
        JsonObject saved = server.find("devices", 1);
        // Fields the form does not edit must survive the save: uniqueId, driverName and
        // commandPermission keep their seeded values.
        assertEquals("860000000000001", saved.get("uniqueId").getAsString());
        assertEquals("Ravi", saved.getAsJsonObject("attributes").get("driverName").getAsString());
        assertTrue(saved.getAsJsonObject("attributes").get("commandPermission").getAsBoolean());
    }

    @Test
    public void adminResetsTheExpiryToThePickedDate() throws Exception {
        server = TestApp.startServer();
        DeviceActivity form = TestApp.editForm(TestApp.dashboard("admin", "admin123"), "Truck 01");
        TextView action = form.findViewById(R.id.textExpirationTime);
        // The same TextView reads "Update Expiration" for the admin; the prepaid-manager test
        // below expects "Extend Expiration".
        assertEquals("Update Expiration", action.getText().toString());
        form.findViewById(R.id.txtExpirationTime).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so (2030, 0, 15) is 15 January 2030, which
        // matches LocalDate.of(2030, 1, 15) below.
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date selection reach the form before the action click reads it.
        TestApp.idle();
        // The action opens a SweetAlertDialog, and only its confirm button sends the update.
        action.performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirm_button).performClick();

        // The stored timestamp is compared as a local date in the default zone, because its time
        // of day and offset need not match the picked date's.
        TestApp.waitFor(() -> LocalDate.of(2030, 1, 15).equals(expiry(1).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate()));
    }

    @Test
    public void prepaidManagerExtendsTheExpiryForARevivalPoint() throws Exception {
        server = TestApp.startServer();
        // Read before the form opens, so the extension is measured from the seeded expiry.
        Instant before = expiry(1).toInstant();
        DeviceActivity form = TestApp.editForm(TestApp.dashboard("manager", "manager123"), "Truck 01");
        TextView action = form.findViewById(R.id.textExpirationTime);
        assertEquals("Extend Expiration", action.getText().toString());
        // The manager gets no date picker, so the field stays hidden and confirming extends from
        // the stored expiry.
        assertFalse(form.findViewById(R.id.txtExpirationTime).isShown());
        action.performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirm_button).performClick();

        // The comparison is on instants, so the assertion holds even if the stored offset string
        // changes while adding exactly 365 days.
        TestApp.waitFor(() -> expiry(1).toInstant().equals(before.plus(Duration.ofDays(365))));
        // User 2's revival points after one confirmed extension.
        assertEquals(9, server.find("users", 2).get("deviceRevivalPoints").getAsInt());
    }

    /**
     * Taps the IMEI scan with the code in front of the (stand-in) camera and hands the scanner's
     * answer back to the form, as the system does.
     */
    private static void scan(DeviceActivity form, String code) throws Exception {
        form.findViewById(R.id.barcodeScan).performClick();
        // Robolectric records the scanner start instead of running it, so the test starts that
        // intent itself.
        ShadowActivity.IntentForResult scanning = shadowOf(form).getNextStartedActivityForResult();
        // The code goes into the barcode.value system property only for the scanner's run, and
        // finally clears it so later tests see no code.
        System.setProperty("barcode.value", code);
        try {
            Activity scanner = TestApp.start(scanning.intent);
            // Passes the scanner's result code and result intent to the form, as the system does
            // when the started activity returns.
            shadowOf(form).receiveResult(scanning.intent, shadowOf(scanner).getResultCode(),
                    shadowOf(scanner).getResultIntent());
        } finally {
            System.clearProperty("barcode.value");
        }
    }

    /**
     * Picks the dashboard's create item; the intent it starts, or null.
     */
    private static Intent createItem(DashboardActivity dashboard) {
        shadowOf(dashboard).clickMenuItem(R.id.action_create_device);
        // null when the menu click started nothing, which is how the refusal tests detect a
        // refusal.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /**
     * Works on the seed JSON before the server starts, and throws AssertionError for an id that is
     * not among the users.
     */
    private static JsonObject user(JsonObject data, long id) {
        for (var user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsLong() == id) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + id);
    }

    private JsonObject device(String uniqueId) {
        // Returns the first device whose uniqueId matches, or throws AssertionError if none does.
        for (JsonObject device : server.all("devices")) {
            if (uniqueId.equals(device.get("uniqueId").getAsString())) {
                return device;
            }
        }
        throw new AssertionError("no device " + uniqueId);
    }

    private OffsetDateTime expiry(long deviceId) {
        // expirationTime must be an ISO-8601 timestamp with an offset, or parse throws.
        return OffsetDateTime.parse(server.find("devices", deviceId).get("expirationTime").getAsString());
    }

    private static String latestAlertText() {
        // Returns null unless the latest dialog is a SweetAlertDialog, so a waitFor poll keeps
        // trying instead of failing on a cast.
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                ? ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() : null;
    }
}
