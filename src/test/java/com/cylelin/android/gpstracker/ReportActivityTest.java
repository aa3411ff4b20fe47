/*
 * Robolectric tests of the report screen, opened from a device on the dashboard and driven through
 * its type and time spinners and its View, Download and E-mail buttons against TrackerServer.
 * openReportsFor signs the manager in, taps the device, goes through its circle menu to Reports
 * and answers the screen's storage-permission request. pick selects MaterialSpinner items and
 * pickCustomRange answers the date-range picker. show, view and viewRange then tap View, wait for
 * a new adapter and gather each row's visible texts. Some tests replace the server with one on
 * altered data, and stopServer tears down the screen kept in the screen field before stopping the
 * server.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.aditya.filebrowser.BasicFileBrowser;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.utils.SessionStorage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hitomi.cmlibrary.CircleMenu;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reports by type: the dashboard's device menu opens the report screen for that device;
 * its type and time spinners, View, Download and E-mail go through the presenter and Retrofit, or
 * Fetch, to the tracking-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private TrackerServer server;
    /** The report screen a test opened; destroyed at the end so its downloads and listeners go. */
    private ActivityController<ReportActivity> screen;

    @Before
    public void startServer() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        if (screen != null) {
            // The controller is taken through pause, stop and destroy in lifecycle order, then
            // cleared so a test that never opens the screen does not tear it down again.
            screen.pause().stop().destroy();
            screen = null;
        }
        server.stop();
    }

    @Test
    public void tripReportOfTheLastSevenDaysListsTheDevicesTrip() throws Exception {
        ReportActivity report = openReportsFor("Truck 01", true);
        // show returns each row's texts, and row 0 is the first trip listed.
        List<String> row = show(report, "Trip Report").get(0);
        assertEquals("Trip Report", report.getSupportActionBar().getTitle());
        // Truck 01 stands at position 1 and drives from position 2 to 6 (example data).
        assertTrue(row.contains("Truck 01"));
        // The expected address is read from the server's own position 2, so the test does not
        // hard-code it.
        assertTrue(row.contains("Start Address: " + address(2)));
        assertTrue(row.contains("End Address: " + address(6)));
    }

    @Test
    public void everyOtherListedReportTypeShowsItsRows() throws Exception {
        ReportActivity report = openReportsFor("Truck 01", true);
        List<List<String>> stops = show(report, "Stop Report");
        assertEquals(1, stops.size());
        assertTrue(stops.get(0).contains("Address: " + address(1)));
        // For the summary, day summary, ignition and AC reports, the first visible text of the
        // first row is the device name.
        assertEquals("Truck 01", show(report, "Summary Report").get(0).get(0));
        assertEquals("Truck 01", show(report, "Summary (Days)").get(0).get(0));
        assertEquals("Truck 01", show(report, "Ignition Report").get(0).get(0));
        assertEquals("Truck 01", show(report, "AC Report").get(0).get(0));
        // Three of the stand-in's four events belong to Truck 01.
        List<List<String>> events = show(report, "Event");
        assertEquals(3, events.size());
        assertTrue(events.get(0).contains("Event: Ignition On"));
    }

    @Test
    public void summaryByDaysListsARowForEachDayOfTheRange() throws Exception {
        // The default server is stopped so that one with extra positions can take its place.
        server.stop();
        // Truck 01 moves north twice as far on each of three days, 2 hours into each day of the
        // range picked below (5 to 2 days ago).
        server = TestApp.startServer(data -> {
            JsonArray positions = data.getAsJsonArray("positions");
            JsonObject template = positions.get(1).getAsJsonObject();
            for (int day = 0; day < 3; day++) {
                for (int leg = 0; leg < 2; leg++) {
                    JsonObject p = template.deepCopy();
                    // The new positions get ids 100 to 105, two for each day.
                    p.addProperty("id", 100 + 2 * day + leg);
                    // Worked example: day 0, leg 0 lies (5 × 1440 − 120) = 7080 minutes back,
                    // which is 2 hours after the start of a range beginning 5 days ago. Leg 1 lies
                    // 20 minutes later, at 7060 minutes back, and day 2 starts at 4200 minutes
                    // back.
                    p.addProperty("fixTime", "now-" + ((5 - day) * 1440 - 120 - 20 * leg) + "m");
                    // Within each day, leg 1 lies 0.01 × (day + 1) degrees of latitude north of
                    // leg 0, about 1.1, 2.2 and 3.3 km, which the rows below show as 1, 2 and 3
                    // km.
                    p.addProperty("latitude", 28.6 + 0.01 * (day + 1) * leg);
                    positions.add(p);
                }
            }
        });
        ReportActivity report = openReportsFor("Truck 01", true);
        // now is read once so that both custom ranges below cover the same span.
        long now = System.currentTimeMillis();
        pick(report.findViewById(R.id.reportMaterialSpinner), "Summary (Days)");
        pickCustomRange(report, now - TimeUnit.DAYS.toMillis(5), now - TimeUnit.DAYS.toMillis(2));
        List<List<String>> days = viewRange(report);
        // The range from 5 to 2 days ago spans three days, and the day summary gives one row for
        // each.
        assertEquals(3, days.size());
        assertTrue(days.get(0).toString(), days.get(0).contains("1 km"));
        assertTrue(days.get(1).toString(), days.get(1).contains("2 km"));
        assertTrue(days.get(2).toString(), days.get(2).contains("3 km"));

        pick(report.findViewById(R.id.reportMaterialSpinner), "Summary Report");
        pickCustomRange(report, now - TimeUnit.DAYS.toMillis(5), now - TimeUnit.DAYS.toMillis(2));
        // The plain summary folds the same range into a single row.
        assertEquals(1, viewRange(report).size());
    }

    @Test
    public void rangesOverAMonthOrReversedAreRefusedAndRouteCannotBeViewed() throws Exception {
        ReportActivity report = openReportsFor("Truck 01", true);
        pick(report.findViewById(R.id.reportMaterialSpinner), "Trip Report");
        long now = System.currentTimeMillis();
        // A span of 40 days is over the one-month limit the screen enforces when View is tapped.
        pickCustomRange(report, now - TimeUnit.DAYS.toMillis(40), now);
        click(report, R.id.view);
        assertEquals("Dates difference can't be more than 1 month", ShadowToast.getTextOfLatestToast());
        pick(report.findViewById(R.id.timeMaterialSpinner), "Today");
        // Here the from time is one day later than the to time.
        pickCustomRange(report, now, now - TimeUnit.DAYS.toMillis(1));
        click(report, R.id.view);
        assertEquals("From date is larger than To date!", ShadowToast.getTextOfLatestToast());
        // No adapter was ever set, so neither refused range produced a list.
        assertNull(((RecyclerView) report.findViewById(R.id.recyclerView)).getAdapter());
        // Route and position reports are download or e-mail only: no View button.
        pick(report.findViewById(R.id.reportMaterialSpinner), "Route Report");
        assertEquals(View.GONE, report.findViewById(R.id.view).getVisibility());
    }

    @Test
    public void eventFilterLeavesOutTheDeselectedTypes() throws Exception {
        ReportActivity report = openReportsFor("Truck 01", true);
        pick(report.findViewById(R.id.reportMaterialSpinner), "Event");
        click(report, R.id.eventFilter);
        ChipCloud chips = report.findViewById(R.id.eventsChipCloud);
        for (int i = 0; i < chips.getChildCount(); i++) {
            // The chips are found by their text, and clicking the "Geofence Exit" chip deselects
            // that type.
            if (((TextView) chips.getChildAt(i)).getText().toString().equals("Geofence Exit")) {
                chips.getChildAt(i).performClick();
            }
        }
        List<List<String>> events = view(report);
        // Of Truck 01's three events, the one of the deselected type is left out.
        assertEquals(2, events.size());
        assertTrue(events.get(0).contains("Event: Ignition On"));
        assertTrue(events.get(1).contains("Event: Overspeed"));
    }

    @Test
    public void anUnreachableServerIsReportedForViewAndDownload() throws Exception {
        ReportActivity report = openReportsFor("Truck 01", true);
        pick(report.findViewById(R.id.reportMaterialSpinner), "Trip Report");
        // The server is stopped only after the screen is open, so the screen opens normally and
        // then its View and Download calls fail.
        server.stop();
        click(report, R.id.view);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Network error".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
        assertEquals("Unable to make Network call", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        click(report, R.id.download);
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        // A failed download is reported in a plain AlertDialog that offers Retry, unlike the
        // SweetAlertDialog that View shows.
        assertEquals("Download Failed: ErrorCode: UNKNOWN", shadowOf(failed).getTitle().toString());
        assertEquals("Retry", failed.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        server = TestApp.startServer(); // for stopServer
    }

    @Test
    public void downloadSavesTheServersFileAndOffersViewAndBrowse() throws Exception {
        ReportActivity report = openReportsFor("Truck 01", true);
        pick(report.findViewById(R.id.reportMaterialSpinner), "Trip Report");
        pick(report.findViewById(R.id.timeMaterialSpinner), "Last 7 days");
        click(report, R.id.download);
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Downloading Complete", shadowOf(done).getTitle().toString());

        // The stand-in answers only calls carrying the user's x-auth-token, so the file proves it.
        File folder = new File(report.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "GPS-Tracker");
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("trips-.*\\.xlsx"));
        // The saved file is read as UTF-8 text and searched for the trip's start address in JSON
        // form.
        String saved = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains("\"startAddress\":\"" + address(2) + "\""));

        // The positive button opens the file: it starts a chooser that wraps an ACTION_VIEW intent
        // on a content URI from the app's file provider.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent chooser = shadowOf(report).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.tpgpstrack.bossgps.gpstracker.provider", view.getData().getAuthority());
        // The provider exposes the GPS-Tracker downloads folder under the "/downloads" path,
        // followed by the file's name.
        assertEquals("/downloads/GPS-Tracker/" + files[0].getName(), view.getData().getPath());

        click(report, R.id.download);
        // A second download brings up a new dialog, told apart from the first by identity.
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != done);
        // The negative button browses the download folder in BasicFileBrowser, starting at that
        // folder.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent browse = shadowOf(report).getNextStartedActivity();
        assertEquals(BasicFileBrowser.class.getName(), browse.getComponent().getClassName());
        assertEquals(folder.getPath(), browse.getStringExtra("INITIAL_DIRECTORY"));
    }

    @Test
    public void downloadIsRefusedWithoutTheStoragePermission() throws Exception {
        ReportActivity report = openReportsFor("Truck 01", false);
        // The toast about the denied permission appears as soon as the denied result is delivered.
        assertEquals("Storage Read/Write permission not given!", ShadowToast.getTextOfLatestToast());
        pick(report.findViewById(R.id.timeMaterialSpinner), "Last 7 days");
        click(report, R.id.download);
        assertEquals("File permission not granted", ShadowToast.getTextOfLatestToast());
        // No dialog and no folder show that the download was refused before any request was made.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(new File(report.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "GPS-Tracker").exists());
    }

    @Test
    public void emailOfAReportAsksTheServerToSendIt() throws Exception {
        ReportActivity report = openReportsFor("Truck 01", true);
        pick(report.findViewById(R.id.reportMaterialSpinner), "Stop Report");
        pick(report.findViewById(R.id.timeMaterialSpinner), "Last 7 days");
        click(report, R.id.email);
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirm Email Id?", confirm.getTitleText());
        assertTrue(confirm.getContentText().startsWith("Your email: manager@example.com"));
        // The confirm button is found by the SweetAlert library's own resource id.
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        TestApp.waitFor(() -> !server.all("mails").isEmpty());
        JsonObject mail = server.all("mails").get(0);
        assertEquals("manager@example.com", mail.get("to").getAsString());
        assertEquals("reports/stops", mail.get("report").getAsString());
        // The server records the query the app sent, which asks for the device's report by mail.
        assertTrue(mail.get("query").getAsString().contains("deviceId=1&mail=true"));
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", mail.get("format").getAsString());
        TestApp.waitFor(() -> "Report sent successfully.".equals(
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
    }

    @Test
    public void emailWithAnInvalidAddressIsRefused() throws Exception {
        server.stop();
        // The manager's e-mail is replaced by a value with no at sign.
        server = startServerWithEmail("manager", "manager-at-example");
        ReportActivity report = openReportsFor("Truck 01", true);
        click(report, R.id.email);
        SweetAlertDialog refused = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your Email Id not valid!", refused.getTitleText());
        assertEquals("Kindly contact your service provider to correct it.", refused.getContentText());
        // No mail record exists, so the address was refused in the app before any request reached
        // the server.
        assertTrue(server.all("mails").isEmpty());
    }

    @Test
    public void eventRowOpensItsPositionOnTheMap() throws Exception {
        ReportActivity report = openReportsFor("Truck 01", true);
        show(report, "Event");
        RecyclerView rows = report.findViewById(R.id.recyclerView);
        // show has already laid the list out, so child 0 is the first event row.
        rows.getChildAt(0).performClick();
        TestApp.waitFor(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent map = shadowOf(report).getNextStartedActivity();
        assertEquals(MapPerEventActivity.class.getName(), map.getComponent().getClassName());
        // The first event by time is the ignition at position 1.
        assertEquals(1, JsonParser.parseString(map.getStringExtra("data")).getAsJsonObject().get("id").getAsLong());
        assertEquals("Truck 01", JsonParser.parseString(map.getStringExtra("ex_data")).getAsJsonObject().get("name").getAsString());
        // The map screen starts on this data without finishing itself.
        assertFalse(((MapPerEventActivity) TestApp.start(map)).isFinishing());
    }

    /**
     * The stand-in on a copy of the example data in which the user's e-mail is replaced.
     */
    private static TrackerServer startServerWithEmail(String userName, String email) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/example-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Every user with that username gets the new e-mail, and other users keep theirs.
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("username").getAsString().equals(userName)) {
                user.getAsJsonObject().addProperty("email", email);
            }
        }
        Path file = Files.createTempFile("example-data", ".json");
        // deleteOnExit removes the temporary data file when the JVM ends.
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port.
        TrackerServer server = TrackerServer.start(file, 0);
        // Both the stored server URL and AppConstants are pointed at the new server, so the app's
        // calls go to it.
        SessionStorage.saveServerUrl(server.baseUrl());
        AppConstants.setServerUrl(SessionStorage.getServerUrl());
        return server;
    }

    private String address(long positionId) {
        // This returns the "address" field of the server's position with that id.
        return server.find("positions", positionId).get("address").getAsString();
    }

    /**
     * Signs the manager in, taps the device on the dashboard and "Reports" in its menu, and starts
     * the report screen from the intent the dashboard builds; then answers its storage request.
     */
    private ReportActivity openReportsFor(String deviceName, boolean grantStorage) throws Exception {
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("manager", "manager123"));
        RecyclerView list = dashboard.recyclerView;
        // The device rows arrive after the dashboard starts, so the test waits until the adapter
        // holds at least one.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The list is laid out by hand so that getChildAt returns row views.
        layout(list);
        int index = -1;
        // The last device with a matching name wins, and its index in devicePositions is used as
        // the child index. If no name matches, index stays −1, getChildAt returns null and the
        // click throws.
        for (int i = 0; i < DashboardActivity.devicePositions.size(); i++) {
            if (DashboardActivity.devicePositions.get(i).getDevice().getName().equals(deviceName)) {
                index = i;
            }
        }
        list.getChildAt(index).performClick();
        // Running idle tasks lets the click's dialog with the circle menu appear.
        TestApp.idle();
        CircleMenu menu = ShadowDialog.getLatestDialog().findViewById(R.id.circle_menu);
        // Tapping child 0 opens the menu before an item is tapped.
        menu.getChildAt(0).performClick();
        // Child 0 is the menu's own button; the items follow: "View On Map", then "Reports".
        menu.getChildAt(2).performClick();
        TestApp.idle();
        // setup creates, starts and resumes the screen from the intent the dashboard started, and
        // the controller is kept for teardown.
        screen = Robolectric.buildActivity(ReportActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        ReportActivity report = screen.get();
        // The screen requests storage with code 100 as it starts, and the request shows up as a
        // started REQUEST_PERMISSIONS intent. The answer is therefore delivered by calling
        // onRequestPermissionsResult directly.
        assertEquals(100, shadowOf(report).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(report).getNextStartedActivity().getAction());
        report.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{grantStorage ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return report;
    }

    /**
     * Picks the type (the range goes back to Today), then "Last 7 days", taps View and returns
     * the texts of each listed row.
     */
    private static List<List<String>> show(ReportActivity report, String type) throws Exception {
        pick(report.findViewById(R.id.reportMaterialSpinner), type);
        // Picking a type is expected to reset the time spinner to "Today", which this asserts
        // before "Last 7 days" is picked.
        assertEquals("Today", ((TextView) report.findViewById(R.id.timeMaterialSpinner)).getText().toString());
        return view(report);
    }

    private static List<List<String>> view(ReportActivity report) throws Exception {
        pick(report.findViewById(R.id.timeMaterialSpinner), "Last 7 days");
        return viewRange(report);
    }

    /** Taps View for the picked range and returns the texts of each listed row. */
    private static List<List<String>> viewRange(ReportActivity report) throws Exception {
        RecyclerView rows = report.findViewById(R.id.recyclerView);
        // The old adapter is kept so the wait ends only once View has installed a different one.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        click(report, R.id.view);
        TestApp.waitFor(() -> rows.getAdapter() != before);
        layout(rows);
        List<List<String>> texts = new ArrayList<>();
        // Only children that were laid out are read, so rows beyond the 10000-pixel height bound
        // are not collected.
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> rowTexts = new ArrayList<>();
            collectTexts(rows.getChildAt(i), rowTexts);
            texts.add(rowTexts);
        }
        return texts;
    }

    private static void pick(MaterialSpinner spinner, String item) {
        ListView items = spinner.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i).toString())) {
                // performItemClick fires the spinner's item-click handling for index i, and idle
                // then runs whatever that posts.
                items.performItemClick(null, i, i);
                TestApp.idle();
                return;
            }
        }
        // When no entry's text equals the item, the test fails with that item's name.
        fail("no item " + item);
    }

    /**
     * Picks "Custom" and answers the range picker it starts with the given range.
     */
    private static void pickCustomRange(ReportActivity report, long from, long to) {
        pick(report.findViewById(R.id.timeMaterialSpinner), "Custom");
        // The picker was started for a result, and its intent is needed to route the answer back.
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        Intent range = new Intent().putExtra("startTimeInMillis", from).putExtra("endTimeInMillis", to)
                .putExtra("timeZone", "Asia/Kolkata");
        // receiveResult delivers the range to the screen as if the picker had returned RESULT_OK.
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, range);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running idle tasks lets the work posted by the click finish before the test checks
        // results.
        TestApp.idle();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static void collectTexts(View view, List<String> texts) {
        // Only TextViews that are themselves VISIBLE count; a parent's visibility is not checked,
        // so a visible TextView inside a hidden group would still be collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited depth-first in child order, so texts appear in layout order.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
