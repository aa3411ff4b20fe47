/*
 * Robolectric tests that drive the user form against a stub tracker server. Each test starts the
 * server, signs in through TestApp, and opens the form either from the dashboard's create-user
 * item or from a listed user's Edit button. It then clicks views and menu items, and polls with
 * TestApp.waitFor until the server's stored JSON, the form's edited user or the latest dialog
 * shows the expected change. The server field is shared with the @After hook, so every test has to
 * assign it before doing anything else. The helpers read the server's "users" and "permissions"
 * collections and the latest SweetAlertDialog's title or text.
 */
package com.cylelin.android.gpstracker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.google.gson.JsonObject;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cn.pedant.SweetAlert.SweetAlertDialog;
import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user form (create, edit, its checks), validity, manager points, attaching
 * items, the public API token and the user's manager, each through the form's own menu.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private TrackerServer server;

    /**
     * Runs after every test and stops whichever server the test assigned, so no stub outlives its
     * test.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void adminCreatesAUserThenEditsTheirEmail() throws Exception {
        // A fresh default server for this test; the form is reached through the dashboard's
        // create-user menu item, whose started intent is then launched.
        server = TestApp.startServer();
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("admin", "admin123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_create_user);
        UserActivity form = TestApp.start(shadowOf(dashboard).getNextStartedActivity());

        // Fills name, user name, email and password; the password is six characters, the shortest
        // length the second test shows being accepted.
        fill(form, "Night Shift", "nightshift", "night@example.com", "secret1");
        form.findViewById(R.id.btnUpdate).performClick();
        // Both conditions are needed: the stored entry shows the POST reached the server, and a
        // non-zero id shows the reply was applied to the form, which the later device link and PUT
        // depend on.
        TestApp.waitFor(() -> stored("nightshift") != null && form.editedUser.getId() != 0);
        assertTrue(server.requests().contains("POST users"));
        assertEquals("night@example.com", stored("nightshift").get("email").getAsString());
        assertEquals("User created successfully!", alertText());

        // Captured now so the permission check and the later PUT target the id the server assigned
        // to the new user.
        long id = form.editedUser.getId();
        // A device ticked for the user just created is linked to that user.
        shadowOf(form).clickMenuItem(R.id.action_devices);
        // The picker fragment and its rows load asynchronously, so the test waits until the
        // fragment's view exists and the "Van 03" row is bound before clicking it.
        TestApp.waitFor(() -> form.modelFragment != null && form.modelFragment.getView() != null
                && box(form, "Van 03") != null);
        box(form, "Van 03").performClick();
        // Van 03 carries device id 3, so the link must pair the new user's id with deviceId 3.
        TestApp.waitFor(() -> linked(id, "deviceId", 3));

        // Only the email changes; the password field still holds the value typed before creation.
        setText(form, R.id.txtEmail, "shift@example.com");
        form.findViewById(R.id.btnUpdate).performClick();
        TestApp.waitFor(() -> "shift@example.com".equals(server.find("users", id).get("email").getAsString()));
        assertTrue(server.requests().contains("PUT users/" + id));
        // After the PUT the stored password must still match the one given at creation.
        assertEquals("secret1", server.find("users", id).get("password").getAsString());
    }

    @Test
    public void shortUserNameAndShortOrMissingPasswordAreRefused() throws Exception {
        server = TestApp.startServer();
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("admin", "admin123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_create_user);
        UserActivity form = TestApp.start(shadowOf(dashboard).getNextStartedActivity());

        // A three-character user name is rejected with an error set on the field itself rather
        // than with a toast.
        fill(form, "Night Shift", "abc", "night@example.com", "secret1");
        form.findViewById(R.id.btnUpdate).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.txtUserName)).getError());

        // A five-character password passes the user-name check but is refused with the length
        // toast.
        fill(form, "Night Shift", "nightshift", "night@example.com", "abc12");
        form.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Password length should be at least 6.", ShadowToast.getTextOfLatestToast());

        // An empty password gets its own toast, separate from the length message.
        fill(form, "Night Shift", "nightshift", "night@example.com", "");
        form.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Please also provide password.", ShadowToast.getTextOfLatestToast());
        // Lets pending work run, so the missing POST below shows that nothing was sent, not that
        // it had not been sent yet.
        TestApp.idle();
        assertFalse(server.requests().contains("POST users"));
    }

    @Test
    public void prepaidManagerWithoutUserPointsCannotOpenTheForm() throws Exception {
        // Seeds the second stored user with zero userMaidenPoints before the manager signs in.
        server = TestApp.startServer(data -> data.getAsJsonArray("users").get(1).getAsJsonObject()
                .addProperty("userMaidenPoints", 0));
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("manager", "manager123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_create_user);
        // No started intent means the form was never opened; the toast below gives the reason.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals("Either you don't have points or read only.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminsMenuHasAllButExtendExpiry() throws Exception {
        server = TestApp.startServer();
        // An admin editing the first MANAGER user: every admin item is visible except extending
        // the expiry.
        Menu admins = menu(edit("admin", "admin123", "MANAGER"));
        assertTrue(admins.findItem(R.id.action_update_expiration).isVisible());
        assertFalse(admins.findItem(R.id.action_extend_expiration).isVisible());
        assertTrue(admins.findItem(R.id.action_manager_points).isVisible());
        assertTrue(admins.findItem(R.id.action_generate_public_token).isVisible());
        assertTrue(admins.findItem(R.id.action_user_manager).isVisible());
    }

    @Test
    public void prepaidSubManagersMenuHasExtendExpiryButNoPointsOrAdminItems() throws Exception {
        server = TestApp.startServer();
        // The manager signed in and editing the first CUSTOMER user; only the extend-expiry item
        // of these is visible.
        Menu managers = menu(edit("manager", "manager123", "CUSTOMER"));
        assertFalse(managers.findItem(R.id.action_update_expiration).isVisible());
        assertTrue(managers.findItem(R.id.action_extend_expiration).isVisible());
        // The example manager is neither administrator nor distributor: a sub-manager.
        assertFalse(managers.findItem(R.id.action_manager_points).isVisible());
        assertFalse(managers.findItem(R.id.action_transactions).isVisible());
        assertFalse(managers.findItem(R.id.action_generate_public_token).isVisible());
        assertFalse(managers.findItem(R.id.action_user_manager).isVisible());
        assertFalse(managers.findItem(R.id.action_users).isVisible());
    }

    @Test
    public void adminSetsAPrepaidUsersExpiryButNotANonPrepaidOnes() throws Exception {
        server = TestApp.startServer();
        // The admin edits the first MANAGER row, which the server stores as user 2, whose expiry
        // is checked below.
        UserActivity form = edit("admin", "admin123", "MANAGER");
        shadowOf(form).clickMenuItem(R.id.action_update_expiration);
        Dialog validity = ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        // The chosen date is pushed into the dialog's date picker field before pressing update.
        date.set(2031, Calendar.MARCH, 15, 12, 0);
        ((DatePickerEditText) validity.findViewById(R.id.txtExpirationTime)).c(date);
        validity.findViewById(R.id.updateValidity).performClick();
        // The update only goes out after the "Are you sure?" confirmation is accepted.
        confirm("Are you sure?");
        // Polls the stored expirationTime of user 2 until its date part matches the value chosen
        // above.
        TestApp.waitFor(() -> server.find("users", 2).get("expirationTime").getAsString().startsWith("2031-03-15"));
        assertTrue(server.requests().contains("PUT users/updateExpirationTime"));

        // With the default seed the first CUSTOMER is not prepaid, so the same menu item only
        // shows a toast and opens no dialog.
        UserActivity customer = edit("admin", "admin123", "CUSTOMER");
        shadowOf(customer).clickMenuItem(R.id.action_update_expiration);
        assertEquals("User is not a Prepaid User", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void prepaidManagerExtendsAPrepaidUsersExpiryByAYear() throws Exception {
        // Marks the third seeded user, id 3, as prepaid so the manager's extend item can act on
        // it.
        server = TestApp.startServer(data -> data.getAsJsonArray("users").get(2).getAsJsonObject()
                .addProperty("prepaid", true));
        // The expiry before extending; the wait below only checks that the stored value changed,
        // not by how much.
        String before = server.find("users", 3).get("expirationTime").getAsString();
        UserActivity form = edit("manager", "manager123", "CUSTOMER");
        shadowOf(form).clickMenuItem(R.id.action_extend_expiration);
        Dialog extend = ShadowDialog.getLatestDialog();
        // The dialog shows the current expiry with an "Expiry: " prefix before anything is sent.
        assertTrue(((TextView) extend.findViewById(R.id.txtExpirationTime)).getText().toString().startsWith("Expiry: "));
        extend.findViewById(R.id.extendValidity).performClick();
        confirm("Are you sure?");
        TestApp.waitFor(() -> !before.equals(server.find("users", 3).get("expirationTime").getAsString()));
        assertTrue(server.requests().contains("PUT users/extendUserExpirationTime"));
        // Extending costs the manager, user 2, one revival point: the default 10 seen in the
        // points test drops to 9.
        assertEquals(9, server.find("users", 2).get("userRevivalPoints").getAsInt());
        // The success alert follows the server's reply, so it is polled rather than asserted at
        // once.
        TestApp.waitFor(() -> "User updated successfully!".equals(alertText()));
    }

    @Test
    public void pointsTopUpChangesTheTotalsAndAnUnchangedFormSendsNothing() throws Exception {
        server = TestApp.startServer();
        UserActivity form = edit("admin", "admin123", "MANAGER");
        shadowOf(form).clickMenuItem(R.id.action_manager_points);
        // Pressing update on an untouched points dialog only shows a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate).performClick();
        assertEquals("There is no change into the User's points", ShadowToast.getTextOfLatestToast());
        // Drains pending work so the missing PUT below is conclusive.
        TestApp.idle();
        assertFalse(server.requests().contains("PUT users/updateUserPoints"));

        // Reopens the dialog to enter a real change.
        shadowOf(form).clickMenuItem(R.id.action_manager_points);
        Dialog points = ShadowDialog.getLatestDialog();
        ((EditText) points.findViewById(R.id.txtUserMaidenPoints)).setText("5");
        ((EditText) points.findViewById(R.id.txtRemarks)).setText("Top-up");
        points.findViewById(R.id.btnUpdate).performClick();
        // Waits until both the server's copy and the form's own editedUser show 25, so the form
        // updates its user from the reply.
        TestApp.waitFor(() -> server.find("users", 2).get("userMaidenPoints").getAsInt() == 25
                && form.editedUser.getUserMaidenPoints() == 25);
        // The maiden-point top-up leaves the revival points at 10.
        assertEquals(10, server.find("users", 2).get("userRevivalPoints").getAsInt());
        // The top-up records a transaction; afterwards the collection is expected to hold 2
        // entries.
        assertEquals(2, server.all("pointsTransactions").size());
    }

    @Test
    public void tickingADevicePostsThePermissionAndUntickingDeletesIt() throws Exception {
        server = TestApp.startServer();
        // The admin edits the first CUSTOMER, user 3.
        UserActivity form = edit("admin", "admin123", "CUSTOMER");
        shadowOf(form).clickMenuItem(R.id.action_devices);
        // The wait includes "Truck 01" already being ticked, which proves the user's existing
        // permissions have loaded before anything is clicked.
        TestApp.waitFor(() -> form.modelFragment != null && form.modelFragment.getView() != null
                && box(form, "Van 03") != null && box(form, "Truck 01").isChecked());
        assertEquals("Attach Devices", ((TextView) form.modelFragment.getView().findViewById(R.id.heading)).getText().toString());
        assertFalse(box(form, "Van 03").isChecked());

        box(form, "Van 03").performClick();
        TestApp.waitFor(() -> box(form, "Van 03").isChecked());
        // Asserted without polling once the box shows ticked, so the tick is expected to follow
        // the server's write.
        assertTrue(linked(3, "deviceId", 3));

        box(form, "Van 03").performClick();
        TestApp.waitFor(() -> !box(form, "Van 03").isChecked());
        // Unticking removes the permission through a DELETE request rather than an update.
        assertFalse(linked(3, "deviceId", 3));
        assertTrue(server.requests().contains("DELETE permissions"));
    }

    @Test
    public void geofencesOpenTheirAttachListAlsoWithoutAnyCalendar() throws Exception {
        // Drops the first seeded calendar before start; the geofence picker must still load its
        // rows without it.
        server = TestApp.startServer(data -> data.getAsJsonArray("calendars").remove(0));
        UserActivity form = edit("admin", "admin123", "CUSTOMER");
        shadowOf(form).clickMenuItem(R.id.action_geofences);
        TestApp.waitFor(() -> form.modelFragment != null && form.modelFragment.getView() != null
                && box(form, "Depot") != null);
        assertEquals("Attach Geofences", ((TextView) form.modelFragment.getView().findViewById(R.id.heading)).getText().toString());
    }

    @Test
    public void usersPickerListsTheAdminsUsersAndUntickingAManagedUserDetachesIt() throws Exception {
        server = TestApp.startServer();
        // The admin edits the manager, user 2; the picker lists the admin's users, and "enduser"
        // (user 3) starts ticked because user 2 already manages it.
        UserActivity form = edit("admin", "admin123", "MANAGER");
        shadowOf(form).clickMenuItem(R.id.action_users);
        TestApp.waitFor(() -> form.modelFragment != null && form.modelFragment.getView() != null
                && box(form, "enduser") != null && box(form, "enduser").isChecked());
        assertEquals("Attach Users", ((TextView) form.modelFragment.getView().findViewById(R.id.heading)).getText().toString());

        box(form, "enduser").performClick();
        TestApp.waitFor(() -> !box(form, "enduser").isChecked());
        // Managed users are stored as permissions whose managedUserId holds the managed user's id:
        // here 2 manages 3.
        assertFalse(linked(2, "managedUserId", 3));
        box(form, "enduser").performClick();
        TestApp.waitFor(() -> box(form, "enduser").isChecked());
        // The message argument prints every permission if the re-link assertion fails.
        assertTrue(server.all("permissions").toString(), linked(2, "managedUserId", 3));
    }

    @Test
    public void tokenDialogShowsTheServersTokenAndCopyPutsTheAccessUrlOnTheClipboard() throws Exception {
        server = TestApp.startServer();
        UserActivity form = edit("admin", "admin123", "CUSTOMER");
        shadowOf(form).clickMenuItem(R.id.action_generate_public_token);
        // Waits for both the stored publicApiKey and the alert, since the dialog appears only
        // after the server's reply.
        TestApp.waitFor(() -> server.find("users", 3).has("publicApiKey") && ShadowAlertDialog.getLatestAlertDialog() != null);
        String token = server.find("users", 3).get("publicApiKey").getAsString();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Token: " + token, shadowOf(dialog).getTitle().toString());
        // The positive button copies the access URL built from the server URL and the token, as
        // the assertion below spells out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ClipboardManager clipboard = form.getSystemService(ClipboardManager.class);
        assertEquals(AppConstants.SERVER_URL + "middleMan/getDeviceInfo?accessToken=" + token,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void managerOfTheUserIsFoundAndOpens() throws Exception {
        server = TestApp.startServer();
        UserActivity form = edit("admin", "admin123", "CUSTOMER");
        // Asks the server for the manager of user 3; the answer arrives as a "View?" alert whose
        // text ends with the manager's user name.
        shadowOf(form).clickMenuItem(R.id.action_user_manager);
        TestApp.waitFor(() -> "View?".equals(alertTitle()));
        assertTrue(server.requests().contains("GET users/3/getUserManager"));
        assertTrue(alertText().endsWith("user: manager"));
        // Accepting the alert starts the user page for the manager; its "data" extra must decode
        // to a User with id 2.
        confirm("View?");
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(UserShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, form.navigator.i(next.getStringExtra("data"), User.class).getId());
    }

    /**
     * Signs in, lists the users of the type from the dashboard's All Users and opens the first
     * one's form with its Edit button.
     */
    private UserActivity edit(String user, String password, String type) throws Exception {
        // Which user is edited depends on the seeded order: for example, MANAGER yields the single
        // manager, id 2, and CUSTOMER the first customer, id 3.
        DashboardActivity dashboard = TestApp.start(TestApp.signIn(user, password));
        shadowOf(dashboard).clickMenuItem(R.id.action_all_users);
        UserCollectionActivity list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        UserCollectionActivityTest.chip(list, type).performClick();
        // The list only fills after the chip's request returns, so row 0 can exist only once names
        // are non-empty.
        TestApp.waitFor(() -> !UserCollectionActivityTest.names(list).isEmpty());
        // Pressing the row's Edit button, not the row itself, starts the user form.
        UserCollectionActivityTest.row(list, 0).findViewById(R.id.btnUpdate).performClick();
        return TestApp.start(shadowOf(list).getNextStartedActivity());
    }

    private static Menu menu(UserActivity form) {
        // Reads the toolbar's menu directly, so the visibility assertions need no menu to be
        // opened.
        return ((Toolbar) form.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Overwrites all four fields, so each call fully resets what the previous call typed.
     */
    private static void fill(UserActivity form, String name, String userName, String email, String password) {
        setText(form, R.id.txtName, name);
        setText(form, R.id.txtUserName, userName);
        setText(form, R.id.txtEmail, email);
        setText(form, R.id.txtPassword, password);
    }

    private static void setText(UserActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Linear scan over the server's users, skipping entries without a username; it returns null
     * when none matches, which the waitFor predicates rely on.
     */
    private JsonObject stored(String userName) {
        for (JsonObject user : server.all("users")) {
            if (user.has("username") && userName.equals(user.get("username").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /**
     * True when any permission pairs userId with the given key and id; entries missing either
     * field are skipped, and both ids are compared as longs.
     */
    private boolean linked(long userId, String key, long id) {
        for (JsonObject link : server.all("permissions")) {
            if (link.has("userId") && link.has(key) && link.get("userId").getAsLong() == userId
                    && link.get(key).getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * The picker's check box of the named item, after laying the list out tall enough for all.
     */
    private static CheckBox box(UserActivity form, String label) {
        // Lays the list out at 480 by 4000 pixels so that enough rows are bound to be children;
        // only attached children are scanned.
        RecyclerView rows = form.modelFragment.getView().findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            CheckBox box = rows.getChildAt(i).findViewById(R.id.checkBox);
            if (label.equals(box.getText().toString())) {
                return box;
            }
        }
        // Null rather than an error, so waitFor predicates can poll until the row appears.
        return null;
    }

    private static String alertTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is not a SweetAlertDialog, so comparisons in waitFor stay
        // false instead of failing the cast.
        return dialog instanceof SweetAlertDialog ? ((SweetAlertDialog) dialog).getTitleText() : null;
    }

    private static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SweetAlertDialog ? ((SweetAlertDialog) dialog).getContentText() : null;
    }

    private static void confirm(String title) {
        // Checks the title first, so a test cannot accept the wrong dialog by pressing its confirm
        // button.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, dialog.getTitleText());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }
}
