/*
 * Drives two account-spreadsheet flows under Robolectric against a TrackerServer that is started
 * before each test and stopped after it. The dashboard test clicks each mail menu item and
 * confirms its dialog through mailAndConfirm. It then reads back the mails the server recorded and
 * checks each one's report path, recipient, format and query. The user-screen test builds
 * UserActivity from a serialized user, grants the storage permission it asks for, triggers the
 * download and inspects the one file saved under the app's downloads folder. Only that second test
 * sets userScreen, so teardown destroys the activity only when it exists.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.google.gson.JsonObject;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account spreadsheets: the dashboard's mail items ask the tracking-server stand-in to
 * send the users-and-devices and device spreadsheets; the user screen downloads the edited user's
 * users-and-devices spreadsheet through Fetch.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSpreadsheetTest {
    /**
     * The .xlsx MIME type, which every mail request must carry as its format.
     */
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    private TrackerServer server;
    /**
     * Kept as a field so stopServer can pause, stop and destroy the activity; it stays null in the
     * dashboard test.
     */
    private ActivityController<UserActivity> userScreen;

    @Before
    public void startServer() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        // Only the download test builds the user screen, and this null check keeps the dashboard
        // test's teardown from failing.
        if (userScreen != null) {
            userScreen.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void dashboardMailItemsAskTheServerToSendBothSpreadsheets() throws Exception {
        // The dashboard's own loads and push token sync show the progress dialog: let them land first.
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        // The last argument is the running mail count the server must reach, so the second call
        // waits for 2 and proves each click adds exactly one mail.
        mailAndConfirm(dashboard, R.id.action_mail_user_device_report, 1);
        mailAndConfirm(dashboard, R.id.action_mail_device_report, 2);
        // Mails are expected in the order they were sent: index 0 comes from the first item and
        // index 1 from the second.
        List<JsonObject> mails = server.all("mails");
        assertEquals("reports/usersAndDevicesBasic", mails.get(0).get("report").getAsString());
        assertEquals("reports/deviceBaseReport", mails.get(1).get("report").getAsString());
        for (JsonObject mail : mails) {
            assertEquals("manager@example.com", mail.get("to").getAsString());
            assertEquals(XLSX, mail.get("format").getAsString());
            // userId=2 is the signed-in manager (server.find("users", 2) in the other test), and
            // only the prefix is fixed, so any parameters after it still pass.
            assertTrue(mail.get("query").getAsString().startsWith("userId=2&mail=true&all=true"));
        }
    }

    @Test
    public void userScreenDownloadsTheEditedUsersSpreadsheet() throws Exception {
        Intent dashboard = TestApp.signIn("admin", "admin123");
        JsonObject manager = server.find("users", 2);
        // Removed so the extra carries the user the way the users list would, without the stored
        // password.
        manager.remove("password");
        // What the users list hands to the user screen (openActivityWithSerializedData).
        Intent edit = new Intent(dashboard).setClassName(dashboard.getComponent().getPackageName(),
                UserActivity.class.getName()).putExtra("data", manager.toString());
        userScreen = Robolectric.buildActivity(UserActivity.class, edit).setup();
        UserActivity user = userScreen.get();
        // UserActivity asks for a permission with request code 100 during setup; answering that
        // code with a grant lets the later download write its file.
        assertEquals(100, shadowOf(user).getLastRequestedPermission().requestCode);
        user.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(shadowOf(user).clickMenuItem(R.id.action_generate_user_device_report));
        // Polls until the completion dialog appears, because the download finishes asynchronously
        // after the menu click.
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Downloading Complete", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Exactly one file is expected in the GPS-Tracker folder under the app's external
        // downloads directory.
        File[] files = new File(user.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "GPS-Tracker").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("usersAndDevicesBasic.*\\.xlsx"));
        // The file is checked as text for JSON fields, so the test relies on the server answering
        // with JSON rows under the .xlsx name.
        String saved = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // The manager's one user, with its device count.
        assertTrue(saved, saved.contains("\"name\":\"enduser\"") && saved.contains("\"totalDevices\""));
    }

    private void mailAndConfirm(DashboardActivity dashboard, int item, int mailsAfter) throws Exception {
        // clickMenuItem reports whether the activity handled the item, so this assertion catches a
        // menu item that is missing or not handled.
        assertTrue(shadowOf(dashboard).clickMenuItem(item));
        // Right after the click, the confirm dialog is expected to be the latest dialog shown.
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirm Email Id?", confirm.getTitleText());
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Both conditions are needed: the mail count proves the request reached the server, and
        // the success text proves the app handled the response and updated the dialog.
        TestApp.waitFor(() -> server.all("mails").size() == mailsAfter
                && "Report sent successfully.".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
    }
}
