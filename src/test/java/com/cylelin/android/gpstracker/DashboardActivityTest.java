/*
 * Tests the dashboard end to end. Each test starts a TrackerServer, either directly on the shared
 * example data or through startServer on a temporary copy changed by a lambda. open then signs in
 * through TestApp.signIn, builds DashboardActivity from the resulting intent, and waits for the
 * chart, the manager contact and the server-settings request. Where possible, expected values are
 * read back from the server's own data, such as state counts, device names and user points.
 * Helpers lay out the device list to reach its rows, invoke drawer items, and collect the titles
 * of dialogs still showing.
 */
package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.utils.SessionStorage;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hitomi.cmlibrary.CircleMenu;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard after a log-in through the app's own chain to the tracking-server
 * stand-in: the state chart and device list, the announcement, the device circle menu, the
 * drawer, the support call, My Points and the alerts the state load leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * Set by each test, directly or through startServer, before stopServer uses it.
     */
    private TrackerServer server;
    /**
     * Kept so the outage test can pause and resume the same activity to make it load again.
     */
    private ActivityController<DashboardActivity> controller;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void dashboardShowsTheUsersStateCountsTotalAndDevices() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = open("manager", "manager123");

        JsonObject state = TestApp.get(server, "users/2/userDevicesState").getAsJsonObject();
        // count reads the count field of the named state object; for example, a totalDevices count
        // of 5 is expected as "Total 5".
        assertEquals("Total " + count(state, "totalDevices"), dashboard.pieChart0.getCenterText().toString());
        List<String> labels = new ArrayList<>();
        for (PieEntry entry : dashboard.pieChart0.getData().getDataSet().getEntries()) {
            labels.add(entry.getLabel());
        }
        // The chart's slices are expected in this fixed order, each labelled with its count, a
        // newline and the state name.
        assertEquals(List.of(count(state, "idle") + "\nIdle", count(state, "noData") + "\nNo Data",
                count(state, "running") + "\nRunning", count(state, "stopped") + "\nStopped",
                count(state, "inactive") + "\nInactive", count(state, "expired") + "\nExpired"), labels);
        List<String> names = new ArrayList<>();
        for (JsonElement id : state.getAsJsonObject("totalDevices").getAsJsonArray("deviceIds")) {
            names.add(server.find("devices", id.getAsLong()).get("name").getAsString());
        }
        // The expected names are sorted ignoring case, so the dashboard must list its devices in
        // that order.
        names.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(names, deviceNames(dashboard));
        assertEquals("manager", ((TextView) dashboard.navigationView.getHeaderView(0)
                .findViewById(R.id.navHeaderName)).getText().toString());
        // The example server's announcement is blank, the manager has 25 device points and the
        // expiry alert is not for managers: nothing pops up.
        assertTrue(shownAlertTitles().isEmpty());
    }

    @Test
    public void serversAnnouncementIsShownAsItsText() throws Exception {
        // The announcement holds HTML, and the dialog is expected to show it as plain text with
        // the tags removed.
        startServer(data -> data.getAsJsonObject("server")
                .addProperty("announcement", "<p>Service window on <b>Sunday</b></p>"));
        DashboardActivity dashboard = open("manager", "manager123");
        TestApp.waitFor(() -> shownAlertTitles().contains("AlertDialog"));

        Dialog dialog = null;
        // Keeps the last AlertDialog among the shown dialogs and skips every other dialog type.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof AlertDialog ? shown : dialog;
        }
        assertEquals("Service window on Sunday",
                ((TextView) dialog.findViewById(R.id.autolinkTextView)).getText().toString());
        // Clicking btnUpdate is expected to dismiss the announcement.
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deviceTapOpensCircleMenuWithTheManagersItems() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = open("manager", "manager123");

        // Bike 04 is expected to have no data, so tapping it shows only a toast.
        row(dashboard, "Bike 04").performClick();
        assertEquals("No Data available.", ShadowToast.getTextOfLatestToast());

        row(dashboard, "Truck 01").performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertTrue(((TextView) menu.findViewById(R.id.dialogHeader)).getText().toString().startsWith("Truck 01"));
        CircleMenu circle = menu.findViewById(R.id.circle_menu);
        // View On Map, Reports, Charts, Parking Mode, Send Commands, Send SMS, View Device,
        // Documents, Call Driver, Share Device Location; child 0 is the centre button.
        assertEquals(10, circle.getChildCount() - 1);
        // Child 0 is the centre button, so 1 + 6 picks the seventh item in the list above, View
        // Device.
        circle.getChildAt(1 + 6).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DeviceShowActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the tapped device serialized as JSON, identified here by its uniqueId.
        assertTrue(next.getStringExtra("data").contains("\"uniqueId\":\"860000000000001\""));
    }

    @Test
    public void endUserGetsNoSmsOrViewDeviceItemAndNoOptionsMenu() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = open("enduser", "user1234");

        // A null result means the end user's options menu lacks the My Points item.
        assertNull(dashboard.toolbar.getMenu().findItem(R.id.action_my_points));
        row(dashboard, "Truck 01").performClick();
        CircleMenu circle = ShadowDialog.getLatestDialog().findViewById(R.id.circle_menu);
        // Eight items against the manager's ten, matching the two items this test's name says an
        // end user does not get.
        assertEquals(8, circle.getChildCount() - 1);
    }

    @Test
    public void devicesOpenOnlyWhenBlockedWhileTheManagerIsDisabled() throws Exception {
        // The second user in the data is the end user's manager; disabling that user is expected
        // to set the static managerDisabled flag.
        startServer(data -> data.getAsJsonArray("users").get(1).getAsJsonObject().addProperty("disabled", true));
        DashboardActivity dashboard = open("enduser", "user1234");

        assertTrue(DashboardActivity.managerDisabled);
        row(dashboard, "Truck 01").performClick();
        assertEquals("Kindly contact your service provider.", ShadowToast.getTextOfLatestToast());
        // The latest dialog is not an AlertDialog, so the tap stopped at the toast.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void drawerItemsStartReportsPushToggleSupportCallAndLogout() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = open("manager", "manager123");

        drawer(dashboard, R.id.action_reports);
        assertEquals(ReportActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        drawer(dashboard, R.id.action_notification_toggle);
        assertEquals("Notifications On/Off", latestSweetAlert().getTitleText());
        // Dismissed so that the next drawer item's dialog becomes the latest one.
        latestSweetAlert().dismiss();

        drawer(dashboard, R.id.action_call_support);
        // The dial intent appears asynchronously, so the test peeks until it exists and then takes
        // it.
        TestApp.waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The manager's own manager (the admin) is his provider.
        assertEquals("tel:" + server.find("users", 1).get("phone").getAsString(), dial.getDataString());

        // Confirming is SessionTest's.
        drawer(dashboard, R.id.action_logout);
        assertEquals("Are you sure?", latestSweetAlert().getTitleText());
    }

    @Test
    public void prepaidManagerSeesMyPointsFromTheServer() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = open("manager", "manager123");

        MenuItem myPoints = dashboard.toolbar.getMenu().findItem(R.id.action_my_points);
        assertTrue(myPoints.isVisible());
        assertTrue(dashboard.toolbar.getMenu().findItem(R.id.action_transactions).isVisible());
        assertFalse(dashboard.toolbar.getMenu().findItem(R.id.action_server).isVisible());
        // Called directly with the item taken from the toolbar's menu, rather than by simulating a
        // click.
        dashboard.onOptionsItemSelected(myPoints);

        Dialog dialog = ShadowDialog.getLatestDialog();
        JsonObject stored = server.find("users", 2);
        assertEquals("My Points", text(dialog, R.id.dialogHeader));
        // Each field must show the stored value's string form; note that the renewal fields show
        // the revival points.
        assertEquals(stored.get("userMaidenPoints").getAsString(), text(dialog, R.id.txtUserMaidenPoints));
        assertEquals(stored.get("deviceMaidenPoints").getAsString(), text(dialog, R.id.txtDeviceMaidenPoints));
        assertEquals(stored.get("userRevivalPoints").getAsString(), text(dialog, R.id.txtUserRenewalPoints));
        assertEquals(stored.get("deviceRevivalPoints").getAsString(), text(dialog, R.id.txtDeviceRenewalPoints));
    }

    @Test
    public void adminsMenuHasNoMyPoints() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = open("admin", "admin123");

        assertFalse(dashboard.toolbar.getMenu().findItem(R.id.action_my_points).isVisible());
        assertTrue(dashboard.toolbar.getMenu().findItem(R.id.action_server).isVisible());
    }

    @Test
    public void prepaidManagerUnderTenDevicePointsGetsLowPointsAlert() throws Exception {
        // 9 device points is below the 10 this test's name gives, so the alert shows; the example
        // data's 25 does not trigger it.
        startServer(data -> data.getAsJsonArray("users").get(1).getAsJsonObject()
                .addProperty("deviceMaidenPoints", 9));
        open("manager", "manager123");

        // Exactly one alert is expected, with no announcement or expiry alert beside it.
        assertEquals(List.of("Low Points Alert"), shownAlertTitles());
        assertEquals("You have left only 9 New Device Points", latestSweetAlert().getContentText());
    }

    @Test
    public void endUserWithDevicesExpiringOrJustExpiredGetsExpiryAlertWhoseViewListsThem() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = open("enduser", "user1234");

        // The rule: expired within the last 10 days, or expiring within the next 10 (the example
        // data's end user has one of each).
        List<Long> expiring = new ArrayList<>();
        List<Long> expired = new ArrayList<>();
        Instant now = Instant.now();
        JsonObject state = TestApp.get(server, "users/3/userDevicesState").getAsJsonObject();
        for (JsonElement id : state.getAsJsonObject("totalDevices").getAsJsonArray("deviceIds")) {
            Instant expiry = OffsetDateTime.parse(
                    server.find("devices", id.getAsLong()).get("expirationTime").getAsString()).toInstant();
            // Both bounds are strict, so a device expiring exactly now or exactly 10 days from now
            // falls into neither list.
            if (expiry.isAfter(now) && expiry.isBefore(now.plus(Duration.ofDays(10)))) {
                expiring.add(id.getAsLong());
            } else if (expiry.isBefore(now) && expiry.isAfter(now.minus(Duration.ofDays(10)))) {
                expired.add(id.getAsLong());
            }
        }
        // Guards the premise: if either list were empty, the alert text check would not cover both
        // counts.
        assertFalse(expiring.isEmpty() || expired.isEmpty());

        assertEquals(List.of("Device Expiry Alert!"), shownAlertTitles());
        SweetAlertDialog alert = latestSweetAlert();
        // For example, one expired and one expiring device give "Devices Expired : 1\nDevices
        // Expiring soon : 1".
        assertEquals("Devices Expired : " + expired.size() + "\nDevices Expiring soon : " + expiring.size(),
                alert.getContentText());
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent view = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DeviceExpiredOrToExpireActivity.class.getName(), view.getComponent().getClassName());
        // Expiring ids come first, then expired ones, and the extra is that list with spaces
        // removed; for example, ids 4 and 6 give "[4,6]".
        expiring.addAll(expired);
        assertEquals(expiring.toString().replace(" ", ""), view.getStringExtra("data"));
    }

    @Test
    public void serverErrorShowsNoConnectionAndTryAgainLoadsAgain() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = open("manager", "manager123");

        // 503 makes the server fail its requests, and pausing then resuming makes the dashboard
        // load again and hit the outage.
        server.setOutage(503);
        controller.pause().resume();
        TestApp.waitFor(() -> find(dashboard.progressRelativeLayout, "No Connection") != null);
        assertFalse(dashboard.pieChart0.isShown());
        assertNull(dashboard.pieChart0.getData());

        // 0 ends the outage, so Try Again must reload the chart without another resume.
        server.setOutage(0);
        find(dashboard.progressRelativeLayout, "Try Again").performClick();
        TestApp.waitFor(() -> dashboard.pieChart0.getData() != null);
        assertTrue(dashboard.pieChart0.isShown());
        assertFalse(find(dashboard.progressRelativeLayout, "No Connection").isShown());
        assertEquals("Total " + count(TestApp.get(server, "users/2/userDevicesState").getAsJsonObject(), "totalDevices"),
                dashboard.pieChart0.getCenterText().toString());
    }

    /**
     * Starts the server on the example data changed by change (the shared file stays as it is).
     */
    private void startServer(Consumer<JsonObject> change) throws Exception {
        // The file is read fresh on each call and changed in memory, so no test alters the shared
        // file.
        JsonObject data = JsonParser.parseString(
                Files.readString(Paths.get("stubs/server/example-data.json"))).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("dashboard-data", ".json");
        // The temporary file is removed when the JVM exits, not when the test ends.
        file.toFile().deleteOnExit();
        Files.writeString(file, data.toString());
        server = TrackerServer.start(file, 0);
        // Saved and then copied into AppConstants, so the app's requests go to this server's port.
        SessionStorage.saveServerUrl(server.baseUrl());
        AppConstants.setServerUrl(SessionStorage.getServerUrl());
    }

    /**
     * Logs in, starts the dashboard with the intent the login screen made and waits until the
     * server, the support number and the devices' states have come in.
     */
    private DashboardActivity open(String user, String password) throws Exception {
        Intent intent = TestApp.signIn(user, password);
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(DashboardActivity.class, intent).setup();
        DashboardActivity dashboard = controller.get();
        // All three are needed: chart data means the state load finished, the manager contact
        // means the support number arrived, and the GET server request means the settings were
        // fetched. The alert checks depend on all of them.
        TestApp.waitFor(() -> dashboard.pieChart0.getData() != null && SessionStorage.getManagerContact() != null
                && server.requests().contains("GET server"));
        // A final idle lets any dialogs posted after those loads appear before the test inspects
        // them.
        TestApp.idle();
        return dashboard;
    }

    static int count(JsonObject state, String name) {
        return state.getAsJsonObject(name).get("count").getAsInt();
    }

    private static List<String> deviceNames(DashboardActivity dashboard) {
        List<String> names = new ArrayList<>();
        // The cast assumes the list's adapter is a BaseQuickAdapter holding DeviceCumPosition
        // items.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) dashboard.recyclerView.getAdapter();
        for (Object row : adapter.getData()) {
            names.add(((DeviceCumPosition) row).getDevice().getName());
        }
        return names;
    }

    /**
     * The list row of the named device, after laying the list out tall enough for every row.
     */
    private static View row(DashboardActivity dashboard, String name) {
        RecyclerView list = dashboard.recyclerView;
        // A 4000-pixel-tall layout lets the RecyclerView bind every row;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // indexOf gives -1 for an unknown name, which finds no holder, so the assertion below
        // fails with the name as its message.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(deviceNames(dashboard).indexOf(name));
        assertNotNull(name, holder);
        return holder.itemView;
    }

    private static void drawer(DashboardActivity dashboard, int itemId) {
        // performIdentifierAction returns false when no item with that id is invoked, which fails
        // the test.
        assertTrue(dashboard.navigationView.getMenu().performIdentifierAction(itemId, 0));
        TestApp.idle();
    }

    private static SweetAlertDialog latestSweetAlert() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Titles of the alert dialogs still showing, leaving out the progress spinner.
     */
    private static List<String> shownAlertTitles() {
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Progress spinners are SweetAlertDialogs too, so they are filtered out by alert type.
            if (dialog.isShowing() && dialog instanceof SweetAlertDialog
                    && ((SweetAlertDialog) dialog).getAlertType() != SweetAlertDialog.PROGRESS_TYPE) {
                titles.add(((SweetAlertDialog) dialog).getTitleText());
            } else if (dialog.isShowing() && dialog instanceof AlertDialog) {
                titles.add("AlertDialog");
            }
        }
        return titles;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose text equals the
     * given text, or null if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
