/*
 * Exercises the device actions in the circle menu that a tap on a dashboard device row opens. Each
 * test starts the server, signs in as the manager and taps a row. The item helper then locates the
 * menu button by the drawable resource its image was created from. The test clicks it and checks
 * the started intent, the server's stored state, or the dialog or toast shown. Because buttons are
 * found by icon, a state change such as enabling parking mode shows as a different icon for the
 * same action.
 */
package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hitomi.cmlibrary.CircleMenu;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device actions of the dashboard's circle menu: share the location, parking
 * mode, commands, SMS and call, through the app's presenters to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMenuActionsTest {
    /**
     * Assigned per test so that a test can change the seed data; stopServer stops it after each
     * test.
     */
    private TrackerServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void shareDeviceLocationSendsTheMapsLinkOfItsLastPosition() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");

        item(dashboard, "Truck 01", R.drawable.share).performClick();

        // The share action starts a chooser that wraps the real send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Position 6 is taken as Truck 01's last position; the expected text is built from its
        // stored latitude and longitude.
        JsonObject last = server.find("positions", 6);
        assertEquals("http://maps.google.com/maps?daddr=" + last.get("latitude").getAsDouble() + ","
                + last.get("longitude").getAsDouble(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void parkingModeReachesTheServerAndTheMenuItemFlips() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");

        // The "off" icon is shown while parking mode is disabled, and tapping it asks to enable
        // it.
        item(dashboard, "Truck 01", R.drawable.parking_mode_off).performClick();
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enable Parking Mode?", confirm.getTitleText());
        // The confirm button is found by the SweetAlert library's own view id.
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        TestApp.waitFor(() -> "Parking Mode Enabled successfully!".equals(
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
        // Device 1 on the server now has parkingMode set to true in its attributes.
        assertTrue(server.find("devices", 1).getAsJsonObject("attributes").get("parkingMode").getAsBoolean());

        // The menu now offers to disable it.
        item(dashboard, "Truck 01", R.drawable.parking_mode_on).performClick();
        assertEquals("Disable Parking Mode?", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
    }

    @Test
    public void sendCommandsListsTheServersCommandsAndPostsTheChosenOne() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");

        item(dashboard, "Truck 01", R.drawable.lock_open_white).performClick();
        // The commands fragment is added asynchronously; idling afterwards lets its list bind
        // before a row is looked up.
        TestApp.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("DeviceCommandsFragment") != null);
        TestApp.idle();
        MapPerDeviceActivityTest.row(MapPerDeviceActivityTest.fragment(dashboard, "DeviceCommandsFragment"), "Engine stop")
                .performClick();
        TestApp.waitFor(() -> !server.all("sentCommands").isEmpty());

        JsonObject sent = server.all("sentCommands").get(0);
        // The posted command names device 1 and the server's type of the "Engine stop" row.
        assertEquals(1, sent.get("deviceId").getAsLong());
        assertEquals("engineStop", sent.get("type").getAsString());
    }

    @Test
    public void smsAndCallCarryTheDevicesNumbersAndABlankPhoneShowsTheToast() throws Exception {
        // Blanks the phone of the device at index 1 of the seed data, which is Car 02 in the last
        // check.
        server = TestApp.startServer(data -> data.getAsJsonArray("devices").get(1).getAsJsonObject()
                .addProperty("phone", ""));
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        JsonObject truck = server.find("devices", 1);

        item(dashboard, "Truck 01", R.drawable.send_sms).performClick();
        Intent sms = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // SMS uses the device's phone field with a fixed prefix, while the call below uses the
        // separate contact field.
        assertEquals("smsto:+91" + truck.get("phone").getAsString(), sms.getDataString());

        item(dashboard, "Truck 01", R.drawable.call).performClick();
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + truck.get("contact").getAsString(), dial.getDataString());

        // Car 02 has no phone and no command permission.
        assertFalse(hasItem(dashboard, "Car 02", R.drawable.lock_open_white));
        // hasItem dismissed its menu, so this tap opens a new one.
        item(dashboard, "Car 02", R.drawable.send_sms).performClick();
        assertEquals("Device Phone Number is Empty", ShadowToast.getTextOfLatestToast());
        // With a blank phone only the toast appears and no activity is started.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    /**
     * Taps the device's row and returns the item of the circle menu that shows the icon.
     */
    private static View item(DashboardActivity dashboard, String device, int icon) {
        View item = find(menu(dashboard, device), icon);
        // Fails with the icon's resource id in the message when the menu lacks that action.
        assertTrue("no menu item " + icon, item != null);
        return item;
    }

    private static boolean hasItem(DashboardActivity dashboard, String device, int icon) {
        // Opens and then dismisses the menu, so a missing item yields false instead of a failure.
        Dialog menu = menu(dashboard, device);
        boolean found = find(menu, icon) != null;
        menu.dismiss();
        return found;
    }

    private static Dialog menu(DashboardActivity dashboard, String device) {
        RecyclerView list = dashboard.findViewById(R.id.devicesList);
        MapPerDeviceActivityTest.row(list, device).performClick();
        TestApp.idle();
        // Assumes the dialog opened by the tap is the latest one shown.
        return ShadowDialog.getLatestDialog();
    }

    private static View find(Dialog menu, int icon) {
        CircleMenu circle = menu.findViewById(R.id.circle_menu);
        // Child 0 is the centre button.
        for (int i = 1; i < circle.getChildCount(); i++) {
            ImageView button = (ImageView) circle.getChildAt(i);
            // Matches the resource id the button's drawable was created from; returns null below
            // when no button has the icon.
            if (shadowOf(button.getDrawable()).getCreatedFromResId() == icon) {
                return button;
            }
        }
        return null;
    }
}
