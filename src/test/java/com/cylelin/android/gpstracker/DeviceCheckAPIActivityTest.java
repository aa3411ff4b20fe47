/*
 * Exercises DeviceCheckAPIActivity's three buttons: btn1 shows the device's last position as text,
 * btn2 opens a DeviceCommandsFragment whose rows send a command, and btn3 deletes the history
 * after a confirmation. Each test gets a fresh server from @Before and reaches the screen through
 * openFor, which signs in as admin and goes through device search to the first result. Outcomes
 * are read from the server's sentCommands and positions collections and from the content text of
 * the latest SweetAlertDialog.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.fragments.DeviceCommandsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device API check, reached as an admin from device search: a long press and the
 * dialog's "API's". It shows what the live-tracking and command presenters load for the device,
 * sends a command and deletes the history, against the tracking-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckAPIActivityTest {
    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server per test, so deleted positions and sent commands do not carry over
        // between tests.
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheLastPositionAndSendsAChosenCommand() throws Exception {
        DeviceCheckAPIActivity screen = openFor("Truck");
        screen.findViewById(R.id.btn1).performClick();
        TextView value = screen.findViewById(R.id.txtValue);
        // The text fills in after a request, so the test waits for the address before it checks
        // the latitude line.
        TestApp.waitFor(() -> value.getText().toString().contains("Address: Seelampur, Delhi"));
        assertTrue(value.getText().toString().contains("Latitude: 28.656"));

        screen.findViewById(R.id.btn2).performClick();
        // The fragment is added asynchronously, and its view must exist before the command list
        // can be found in it.
        TestApp.waitFor(() -> commands(screen) != null && commands(screen).getView() != null);
        RecyclerView list = commands(screen).getView().findViewById(R.id.commandRecyclerView);
        View first = TestApp.row(list, 0);
        // The row's description is captured before the click, so it can be compared with what the
        // server recorded.
        String description = ((TextView) first.findViewById(R.id.command)).getText().toString();
        first.performClick();

        // sentCommands stays empty until the row click's request arrives; in a fresh server the
        // first entry is that command.
        TestApp.waitFor(() -> !server.all("sentCommands").isEmpty());
        JsonObject sent = server.all("sentCommands").get(0);
        assertEquals(1, sent.get("deviceId").getAsLong());
        assertEquals(description, sent.get("description").getAsString());
        TestApp.waitFor(() -> "Successfully send command to server!".equals(alertText()));
        // After a successful send the fragment is removed, so the lookup by tag returns null.
        assertNull(commands(screen));
    }

    @Test
    public void aDeviceWithoutPositionsShowsNoData() throws Exception {
        // The search for "Bike" leads to a device the server has no positions for.
        DeviceCheckAPIActivity screen = openFor("Bike");
        screen.findViewById(R.id.btn1).performClick();
        TextView value = screen.findViewById(R.id.txtValue);
        TestApp.waitFor(() -> "No Data".equals(value.getText().toString()));
    }

    @Test
    public void deletingTheHistoryNeedsConfirmationThenEmptiesIt() throws Exception {
        DeviceCheckAPIActivity screen = openFor("Truck");
        screen.findViewById(R.id.btn3).performClick();
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Can't recover the positions and events of the device.", confirm.getContentText());
        // Device 1 still has positions while the dialog is open, so nothing is deleted before the
        // confirmation.
        assertTrue(hasPositions(1));
        confirm.findViewById(R.id.confirm_button).performClick();

        TestApp.waitFor(() -> !hasPositions(1));
        TestApp.waitFor(() -> "History deleted successfully!".equals(alertText()));
        // Only the chosen device's history goes; device 2's positions remain.
        assertTrue(hasPositions(2));
    }

    /**
     * As admin: device search for query, a long press on the first result and "API's".
     */
    private static DeviceCheckAPIActivity openFor(String query) throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("admin", "admin123");
        shadowOf(dashboard).clickMenuItem(R.id.action_search_devices);
        DeviceSearchActivity search = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        TestApp.idle();
        // The search view wraps its text field, so the field is found by walking the view's
        // children.
        EditText field = editText(search.findViewById(R.id.searchView));
        // Appends one character at a time, so each character is a separate text change, as typing
        // produces.
        for (char c : query.toCharArray()) {
            field.append(String.valueOf(c));
        }
        RecyclerView results = search.findViewById(R.id.searchRecyclerView);
        TestApp.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        TestApp.row(results, 0).performLongClick();
        // The "API's" choice sits on the dialog's cancel button.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        // The started screen is checked to be DeviceCheckAPIActivity before it is launched.
        assertEquals(DeviceCheckAPIActivity.class.getName(), intent.getComponent().getClassName());
        return TestApp.start(intent);
    }

    private static String alertText() {
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                ? ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() : null;
    }

    private static Fragment commands(DeviceCheckAPIActivity screen) {
        // The fragment is looked up by its simple class name as tag; the result is null when no
        // such fragment is attached.
        return screen.getSupportFragmentManager().findFragmentByTag(DeviceCommandsFragment.class.getSimpleName());
    }

    private boolean hasPositions(long deviceId) {
        List<JsonObject> positions = server.all("positions");
        return positions.stream().anyMatch(p -> p.get("deviceId").getAsLong() == deviceId);
    }

    /**
     * Depth-first search that returns the first EditText found, or null if the tree has none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
