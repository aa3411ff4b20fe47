/*
 * Checks the device page's fields and whether its delete button is shown for various users. The
 * page is reached in two ways. pageFromAllDevices taps the row in the all-devices list, as a user
 * would. deleteShown starts the page directly with the device's JSON in the "data" extra, for the
 * user currently held in SessionStorage. The visibility tests vary the role, the prepaid and
 * read-only flags and the expiration time, while the delete tests check the server's record and
 * request log.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.SessionStorage;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.google.gson.JsonObject;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device's page and its delete, shown only as updateDeleteButtonVisibility decides
 * (admins; managers that are not read-only, and if prepaid only for devices expired more than the
 * restriction days, 30 by default).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShowActivityTest {
    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server with default data before each test; the tests below change device records
        // on it directly.
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void adminSeesTheDevicesFieldsAndDeleteRemovesItAtTheServer() throws Exception {
        DeviceShowActivity page = pageFromAllDevices("admin", "admin123", 6);
        JsonObject stored = server.find("devices", 6);
        assertEquals("Abcd Tanker 06", text(page, R.id.txtName));
        // The IMEI view shows the device's status text here, not a number.
        assertEquals("offline", text(page, R.id.txtIMEI));
        assertEquals("VTS: 9811111106", text(page, R.id.txtDeviceContact));
        assertEquals("Model: gt06", text(page, R.id.txtDeviceModel));
        assertEquals("Category: truck", text(page, R.id.txtVehicleCategory));
        // The expected time text uses the app's UnitFormatter with the page's user, so the check
        // holds in any time zone or format setting.
        assertEquals("Expiry: " + UnitFormatter.formatTimeForUser(page.user,
                new q.c.a.b(stored.get("expirationTime").getAsString())), text(page, R.id.txtExpiration));
        assertEquals("Creation Time: " + UnitFormatter.formatTimeForUser(page.user,
                new q.c.a.b(stored.get("creationTime").getAsString())), text(page, R.id.txtCreation));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnDelete).getVisibility());

        page.findViewById(R.id.btnDelete).performClick();
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", confirm.getTitleText());
        // Confirming sends DELETE devices/6; the page finishes and a toast reports success.
        confirm.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        TestApp.waitFor(page::isFinishing);
        assertNull(server.find("devices", 6));
        assertTrue(server.requests().contains("DELETE devices/6"));
        assertEquals("Device deleted successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteTheServerFailsShowsTheErrorAndKeepsThePage() throws Exception {
        DeviceShowActivity page = pageFromAllDevices("admin", "admin123", 6);
        server.setOutage(503);
        page.findViewById(R.id.btnDelete).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Error".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
        assertEquals("Something wrong happened in the server",
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertFalse(page.isFinishing());
        // The outage is cleared before the device is read back from the server.
        server.setOutage(0);
        assertNotNull(server.find("devices", 6));
    }

    @Test
    public void prepaidManagerSeesNoDeleteForDeviceThatExpiredYesterday() throws Exception {
        DeviceShowActivity page = pageFromAllDevices("manager", "manager123", 6);
        assertEquals("Abcd Tanker 06", text(page, R.id.txtName));
        // With the default prepaid manager, a device that expired yesterday is inside the 30-day
        // restriction, so delete is hidden while edit stays visible.
        assertEquals(View.GONE, page.findViewById(R.id.btnDelete).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnEdit).getVisibility());
    }

    @Test
    public void prepaidManagerMayDeleteOnlyDevicesExpiredMoreThanTheRestrictionDays() throws Exception {
        TestApp.signIn("manager", "manager123");
        JsonObject device = server.find("devices", 6);
        // Expired 31 days ago is past the 30-day restriction, so delete is shown; 29 days ago is
        // not, so it stays hidden.
        device.addProperty("expirationTime", Instant.now().minus(Duration.ofDays(31)).toString());
        assertTrue(deleteShown(device));
        device.addProperty("expirationTime", Instant.now().minus(Duration.ofDays(29)).toString());
        assertFalse(deleteShown(device));
        // Device 1, as seeded, gets no delete button for this user.
        assertFalse(deleteShown(server.find("devices", 1)));
        device.remove("expirationTime");
        // With no expiration time at all, delete stays hidden.
        assertFalse(deleteShown(device));
    }

    @Test
    public void managerWhoIsNotPrepaidDeletesUnlessReadOnly() throws Exception {
        TestApp.signIn("manager", "manager123");
        JsonObject expiredYesterday = server.find("devices", 6);
        // The stored user is changed and saved back before each page opens, because the page reads
        // the user from SessionStorage.
        User manager = SessionStorage.loadUser();
        manager.setPrepaid(false);
        SessionStorage.saveUser(manager);
        // Once prepaid is false, the expiry rule no longer applies, so the device that expired
        // yesterday may be deleted.
        assertTrue(deleteShown(expiredYesterday));
        manager.setDeviceReadonly(true);
        SessionStorage.saveUser(manager);
        assertFalse(deleteShown(expiredYesterday));
        // deviceReadonly is reset so that the last check shows the general read-only flag alone
        // also hides delete.
        manager.setDeviceReadonly(false);
        manager.setReadonly(true);
        SessionStorage.saveUser(manager);
        assertFalse(deleteShown(expiredYesterday));
    }

    @Test
    public void endUserNeverSeesDelete() throws Exception {
        TestApp.signIn("enduser", "user1234");
        // Neither device, whatever its expiry, shows delete to the end user.
        assertFalse(deleteShown(server.find("devices", 6)));
        assertFalse(deleteShown(server.find("devices", 1)));
    }

    /**
     * Opens the device's page the way the all-devices list does, with a tap on its row.
     */
    private static DeviceShowActivity pageFromAllDevices(String user, String password, long deviceId) throws Exception {
        DashboardActivity dashboard = TestApp.dashboard(user, password);
        shadowOf(dashboard).clickMenuItem(R.id.action_all_devices);
        DeviceCollectionActivity list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so the test polls until rows exist.
        TestApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        int position = 0;
        // Walks the adapter's data until the row with the wanted device id is found.
        while (((Device) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(position)).getId() != deviceId) {
            position++;
        }
        TestApp.row(rows, position).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        return TestApp.start(next);
    }

    /**
     * Whether the page of the device (as the server sends it) offers delete to the stored user.
     */
    private static boolean deleteShown(JsonObject device) throws Exception {
        // The "data" extra carries the device JSON as the server sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceShowActivity.class)
                .putExtra("data", device.toString());
        DeviceShowActivity page = TestApp.start(intent);
        // A page is started for each call, so each check sees the user and device as they are now.
        return page.findViewById(R.id.btnDelete).getVisibility() == View.VISIBLE;
    }

    private static String text(DeviceShowActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
