/*
 * Robolectric tests for the user page opened by tapping a row in the dashboard's All Users list.
 * Each test builds its own stub server, in one case with a changed seed. The open helper keeps the
 * list it came through in a field, so the first test can check that the list drops a deleted user.
 * The page shows the user's fields, fetches a total-devices count, starts the user form from Edit,
 * and shows Delete depending on who is signed in and the user's expiry.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.TextView;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's page opened from the users list, its total devices from the server, Edit, and
 * Delete with the rule that decides who sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserShowActivityTest {
    private TrackerServer server;
    /**
     * Set by open and read after the deletion, to check the list the page came from.
     */
    private UserCollectionActivity list;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pageShowsTheUserAndTotalDevicesAndAdminDeletesThem() throws Exception {
        server = TestApp.startServer();
        UserShowActivity page = open("admin", "admin123", "CUSTOMER");
        assertEquals("enduser", text(page, R.id.txtLastName));
        assertEquals("user@example.com", text(page, R.id.txtEmail));
        assertEquals("Phone: 9800000003", text(page, R.id.txtContact));
        // The device total comes from a separate request after the page opens, so it is polled
        // until the text is set.
        TestApp.waitFor(() -> !text(page, R.id.textTotalDevices).isEmpty()
                && server.requests().contains("GET users/3/totalDevicesCount"));
        assertEquals("4", text(page, R.id.textTotalDevices));

        // Edit starts the user form and finishes the page; the checks below still use the
        // finishing page's views.
        page.findViewById(R.id.btnEdit).performClick();
        assertEquals(UserActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        assertEquals(View.VISIBLE, page.findViewById(R.id.btnDelete).getVisibility());
        // Delete asks for confirmation, and the request goes out only after the confirm button is
        // pressed.
        page.findViewById(R.id.btnDelete).performClick();
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", confirm.getTitleText());
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Waits until user 3 is gone from the server and the success toast has been shown.
        TestApp.waitFor(() -> server.find("users", 3) == null
                && "User deleted successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests().contains("DELETE users/3"));
        // The list the page was opened from drops the deleted user.
        assertTrue(UserCollectionActivityTest.names(list).isEmpty());
    }

    @Test
    public void prepaidManagerSeesDeleteForAUserStillValid() throws Exception {
        server = TestApp.startServer();
        assertEquals(View.VISIBLE, open("manager", "manager123", "CUSTOMER").findViewById(R.id.btnDelete).getVisibility());
    }

    @Test
    public void prepaidManagerCannotDeleteAnExpiredUser() throws Exception {
        // Changes the third seeded user's expirationTime; with it the manager must not see Delete.
        server = TestApp.startServer(data -> data.getAsJsonArray("users").get(2).getAsJsonObject()
                .addProperty("expirationTime", "now-1d"));
        assertEquals(View.GONE, open("manager", "manager123", "CUSTOMER").findViewById(R.id.btnDelete).getVisibility());
    }

    /**
     * Signs in, lists the users of the type from the dashboard's All Users and taps the first.
     */
    private UserShowActivity open(String user, String password, String type) throws Exception {
        DashboardActivity dashboard = TestApp.start(TestApp.signIn(user, password));
        shadowOf(dashboard).clickMenuItem(R.id.action_all_users);
        // Stored in the field instead of a local, so a test can inspect the list after returning
        // from the page.
        list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        UserCollectionActivityTest.chip(list, type).performClick();
        // Row 0 exists only once the chip's request has filled the list.
        TestApp.waitFor(() -> !UserCollectionActivityTest.names(list).isEmpty());
        // Tapping the row itself, not its Edit button, opens the user page.
        UserCollectionActivityTest.row(list, 0).performClick();
        return TestApp.start(shadowOf(list).getNextStartedActivity());
    }

    private static String text(UserShowActivity page, int id) {
        // Returns the view's text as a plain string; the view must be a TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
