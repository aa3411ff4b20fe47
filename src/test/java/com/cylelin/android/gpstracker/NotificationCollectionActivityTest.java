/*
 * Covers the notification rules screen for an administrator, end to end against a running server.
 * openNotifications signs in, opens the screen from the dashboard menu and waits for its list.
 * Each test then fills the create or edit dialog through its spinners and toggles, and checks both
 * the record the server stored and the row count shown. Edits and deletes are confirmed by polling
 * the server by record id, because the screen saves asynchronously.
 */
package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notification rules: an administrator opens them from the dashboard menu, creates,
 * edits and deletes a rule at the server stand-in; the "alarm" type shows and saves alarm types.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCollectionActivityTest {
    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private NotificationCollectionActivity openNotifications() throws Exception {
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("admin", "admin123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_notifications);
        NotificationCollectionActivity screen = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        // The list is filled after a load, so the wait holds until the adapter is set.
        TestApp.waitFor(() -> rows(screen).getAdapter() != null);
        return screen;
    }

    private static RecyclerView rows(NotificationCollectionActivity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** Picks the spinner item with the given text, as a tap in its drop-down would. */
    private static void pick(MaterialSpinner spinner, String text) {
        List<Object> items = spinner.getItems();
        int index = 0;
        // A text absent from the items runs the index past the end and fails with an
        // IndexOutOfBoundsException.
        while (!items.get(index).toString().equals(text)) {
            index++;
        }
        spinner.expand();
        // The drop-down list leaves out the currently selected item, so items after it sit one
        // place earlier. For example, with index 0 selected, item index 3 is list position 2.
        int position = index > spinner.getSelectedIndex() ? index - 1 : index;
        spinner.getListView().performItemClick(null, position, position);
    }

    private JsonObject stored(String type) throws InterruptedException {
        // Saving is asynchronous, so this polls until a record of that type exists and then
        // returns the first such record.
        TestApp.waitFor(() -> server.all("notifications").stream().anyMatch(n -> type.equals(n.get("type").getAsString())));
        return server.all("notifications").stream().filter(n -> type.equals(n.get("type").getAsString())).findFirst().get();
    }

    @Test
    public void adminCreatesEditsAndDeletesAnIgnitionOnRule() throws Exception {
        NotificationCollectionActivity screen = openNotifications();
        // The server starts with one rule, so the new one is expected as a second row at index 1.
        assertEquals(1, rows(screen).getAdapter().getItemCount());

        screen.findViewById(R.id.buttonAdd).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("Create Notification", ((TextView) form.findViewById(R.id.dialogHeader)).getText().toString());
        pick(form.findViewById(R.id.spinner), "Ignition On");
        assertEquals(View.GONE, form.findViewById(R.id.alarmTypeSpinnerLinearLayout).getVisibility());
        // The calendar spinner starts on "No Value", and picking "Weekdays" is expected to store
        // calendarId 1.
        assertEquals("No Value", ((MaterialSpinner) form.findViewById(R.id.spinnerCalendar)).getText().toString());
        pick(form.findViewById(R.id.spinnerCalendar), "Weekdays");
        form.findViewById(R.id.notificationWebToggle).performClick();
        form.findViewById(R.id.notificationFirebaseToggle).performClick();
        form.findViewById(R.id.btnUpdate).performClick();
        JsonObject created = stored("ignitionOn");
        assertTrue(created.get("web").getAsBoolean());
        assertTrue(created.get("firebase").getAsBoolean());
        // Only web and firebase were toggled, so mail stays false.
        assertFalse(created.get("mail").getAsBoolean());
        assertEquals(1, created.get("calendarId").getAsLong());
        TestApp.waitFor(() -> rows(screen).getAdapter().getItemCount() == 2);

        long id = created.get("id").getAsLong();
        TestApp.row(rows(screen), 1).performClick();
        form = ShadowDialog.getLatestDialog();
        assertEquals("Update Notification", ((TextView) form.findViewById(R.id.dialogHeader)).getText().toString());
        form.findViewById(R.id.notificationMailToggle).performClick();
        form.findViewById(R.id.btnUpdate).performClick();
        TestApp.waitFor(() -> server.find("notifications", id).get("mail").getAsBoolean());
        // Toggling mail on the edit form leaves the rule type unchanged.
        assertEquals("ignitionOn", server.find("notifications", id).get("type").getAsString());

        TestApp.waitFor(() -> rows(screen).getAdapter().getItemCount() == 2);
        // A long press opens the confirm dialog and returns true when handled.
        assertTrue(TestApp.row(rows(screen), 1).performLongClick());
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        TestApp.waitFor(() -> server.find("notifications", id) == null);
        TestApp.waitFor(() -> rows(screen).getAdapter().getItemCount() == 1);
        // After deletion the latest dialog is the success message, and the list is back to its
        // single original row.
        assertEquals("Notification deleted successfully!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    @Test
    public void alarmRuleShowsTheAlarmTypesAndSavesThePickedOnes() throws Exception {
        NotificationCollectionActivity screen = openNotifications();
        screen.findViewById(R.id.buttonAdd).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        pick(form.findViewById(R.id.spinner), "Alarm");
        // Only the Alarm type shows the alarm-type chooser; for Ignition On it stayed GONE.
        assertEquals(View.VISIBLE, form.findViewById(R.id.alarmTypeSpinnerLinearLayout).getVisibility());

        form.findViewById(R.id.spinnerAlarm).performClick();
        android.app.AlertDialog choices = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(choices.getListView().getCount() > 1);
        assertEquals("SOS", choices.getListView().getItemAtPosition(0).toString());
        // The first entry, SOS, is checked, then the dialog is confirmed and idled so the spinner
        // text updates.
        choices.getListView().performItemClick(null, 0, 0);
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals("SOS", ((TextView) form.findViewById(R.id.spinnerAlarm)).getText().toString());

        form.findViewById(R.id.btnUpdate).performClick();
        // The label "SOS" is saved in lower case under attributes.alarms.
        assertEquals("sos", stored("alarm").getAsJsonObject("attributes").get("alarms").getAsString());
    }
}
