/*
 * Drives the group screens through Robolectric against a TrackerServer that is started before each
 * test and stopped after it. Most tests sign in as the manager, open the group tree from the
 * dashboard menu and wait until its North fleet row shows. Helpers then find tree rows by their
 * name text, fill and submit the latest dialog's name form, or open a row's power menu. Tests poll
 * the server's groups and permissions collections until an asynchronous request has landed. The
 * picker and form tests instead start GroupSelectActivity and GroupActivity directly, with a
 * two-group JSON string as an extra.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelin.android.gpstracker.mvp.model.TreeNode;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Groups: the tree from the dashboard menu, create, sub-group, rename and delete at the
 * server stand-in, attaching and detaching a geofence through the row's menu, a group attribute;
 * and the group picker and group form, which nothing in the app starts, by their intents.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCollectionActivityTest {
    /**
     * Assigned in startServer before each test and stopped in stopServer after it.
     */
    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Signs in, clicks the all-groups menu item on the dashboard and starts the activity that
     * click launched.
     */
    private GroupCollectionActivity openGroups() throws Exception {
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("manager", "manager123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_all_groups);
        GroupCollectionActivity screen = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        // Waiting for the first group's row means the tree has been loaded from the server before
        // any test touches it.
        TestApp.waitFor(() -> row(screen, "North fleet") != null);
        return screen;
    }

    /** The shown tree row whose name is the given one, or null. */
    private static View row(GroupCollectionActivity screen, String name) {
        List<View> found = new ArrayList<>();
        // The double cast lets a List<View> pass where findViewsWithText wants an ArrayList<View>;
        // it works because found really is an ArrayList.
        screen.findViewById(R.id.container).findViewsWithText((ArrayList<View>) (List<?>) found, name,
                View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Only the shown name TextView counts, so matching text elsewhere in a row or in a
            // collapsed branch is skipped; its parent is returned as the row.
            if (view.getId() == R.id.txtName && view.isShown()) {
                return (View) view.getParent();
            }
        }
        return null;
    }

    /**
     * The tree library's node carries the app's own TreeNode as its value, and that value holds
     * the group.
     */
    private static String nameOf(com.unnamed.b.atv.model.TreeNode node) {
        return ((TreeNode) node.getValue()).getGroup().getName();
    }

    private static void submitName(String name) {
        // Works on whichever dialog was shown last, so the caller must open the name form just
        // before calling this.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.txtName)).setText(name);
        form.findViewById(R.id.btnUpdate).performClick();
    }

    private JsonObject group(String name) throws InterruptedException {
        // Waits first because the create or rename request is asynchronous; once a match exists,
        // the second query finds it.
        TestApp.waitFor(() -> server.all("groups").stream().anyMatch(g -> name.equals(g.get("name").getAsString())));
        return server.all("groups").stream().filter(g -> name.equals(g.get("name").getAsString())).findFirst().get();
    }

    /** Opens the row's attribute menu and taps the item with the given title. */
    private static void menu(GroupCollectionActivity screen, String group, String item) {
        row(screen, group).findViewById(R.id.attribute_menu).performClick();
        // The attribute button must have opened the power menu before its items can be clicked.
        assertTrue(screen.powerMenu.isShowing());
        for (int i = 0; i < screen.powerMenu.getItemList().size(); i++) {
            if (screen.powerMenu.getItemList().get(i).getTitle().equals(item)) {
                // Clicks by position, using the index at which the title was found in the item
                // list.
                screen.powerMenu.getListView().performItemClick(null, i, i);
                return;
            }
        }
        // An unknown title fails the test instead of silently doing nothing.
        throw new AssertionError("no menu item " + item);
    }

    @Test
    public void treeShowsTheServersGroupsNestedByParent() throws Exception {
        GroupCollectionActivity screen = openGroups();
        // The root holds only top-level groups; a nested group appears as a child of its parent's
        // node.
        assertEquals(1, screen.rootNode.getChildren().size());
        com.unnamed.b.atv.model.TreeNode top = screen.rootNode.getChildren().get(0);
        assertEquals("North fleet", nameOf(top));
        assertEquals(1, top.getChildren().size());
        assertEquals("Delhi vans", nameOf(top.getChildren().get(0)));
        // Being shown means the child row is visible in the tree, not merely present in the model.
        assertTrue(row(screen, "Delhi vans").isShown());
    }

    @Test
    public void groupAndSubGroupAreCreatedRenamedAndDeleted() throws Exception {
        GroupCollectionActivity screen = openGroups();
        shadowOf(screen).clickMenuItem(R.id.action_add);
        submitName("South fleet");
        // A group created from the toolbar's add action is stored with groupId 0, which makes it
        // top level.
        assertEquals(0, group("South fleet").get("groupId").getAsLong());
        TestApp.waitFor(() -> row(screen, "South fleet") != null);

        long southId = group("South fleet").get("id").getAsLong();
        // The row's own add button opens the same name form, headed for a sub group; the new group
        // takes that row's id as its groupId.
        row(screen, "South fleet").findViewById(R.id.add).performClick();
        assertEquals("Create Sub Group", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogHeader)).getText().toString());
        submitName("Chennai cabs");
        assertEquals(southId, group("Chennai cabs").get("groupId").getAsLong());
        TestApp.waitFor(() -> row(screen, "Chennai cabs") != null);
        // Checks the client's tree model as well as the view: the new node is the first child of
        // South fleet.
        com.unnamed.b.atv.model.TreeNode south = screen.rootNode.getChildren().stream()
                .filter(n -> nameOf(n).equals("South fleet")).findFirst().get();
        assertEquals("Chennai cabs", nameOf(south.getChildren().get(0)));

        row(screen, "North fleet").findViewById(R.id.edit).performClick();
        // The edit form opens pre-filled with the group's current name.
        assertEquals("North fleet", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txtName)).getText().toString());
        submitName("North region");
        // The rename is confirmed on the server record with id 1, the group just renamed, before
        // the tree is checked.
        TestApp.waitFor(() -> "North region".equals(server.find("groups", 1).get("name").getAsString()));
        TestApp.waitFor(() -> row(screen, "North region") != null);

        // The id is read before deleting, since the record cannot be looked up by name afterwards.
        long chennaiId = group("Chennai cabs").get("id").getAsLong();
        menu(screen, "Chennai cabs", "Delete");
        // Delete goes through a confirmation dialog found by its title; the confirm button is what
        // sends the request.
        TestApp.dialog("Are you sure?").getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        TestApp.waitFor(() -> server.find("groups", chennaiId) == null);
        // The row disappears once the server has dropped the group and the tree has been rebuilt.
        TestApp.waitFor(() -> row(screen, "Chennai cabs") == null);
    }

    @Test
    public void attachingAGeofencePostsThePermissionAndDetachingDeletesIt() throws Exception {
        GroupCollectionActivity screen = openGroups();
        menu(screen, "North fleet", "Geofences");
        // The picker is a dialog fragment whose list is filled after a server call, so the wait
        // covers both its view and the single geofence row.
        TestApp.waitFor(() -> boxes(screen) != null && boxes(screen).getAdapter().getItemCount() == 1);
        CheckBox depot = (CheckBox) TestApp.row(boxes(screen), 0).findViewById(R.id.checkBox);
        assertEquals("Depot", depot.getText().toString());
        assertFalse(depot.isChecked());

        depot.performClick();
        // Checking the box posts a permission linking group 1 and geofence 1; the row is then
        // fetched again and expected checked.
        TestApp.waitFor(() -> linked(1, 1));
        TestApp.waitFor(() -> ((CheckBox) TestApp.row(boxes(screen), 0).findViewById(R.id.checkBox)).isChecked());

        ((CheckBox) TestApp.row(boxes(screen), 0).findViewById(R.id.checkBox)).performClick();
        // Unchecking deletes that permission record again, and the box is expected unchecked
        // afterwards.
        TestApp.waitFor(() -> !linked(1, 1));
        TestApp.waitFor(() -> !((CheckBox) TestApp.row(boxes(screen), 0).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void notificationPickerNamesEachRuleByItsEventType() throws Exception {
        GroupCollectionActivity screen = openGroups();
        menu(screen, "North fleet", "Notifications");
        // The same picker fragment is reused for notifications; here it lists one rule.
        TestApp.waitFor(() -> boxes(screen) != null && boxes(screen).getAdapter().getItemCount() == 1);
        assertEquals("Overspeed", ((CheckBox) TestApp.row(boxes(screen), 0).findViewById(R.id.checkBox)).getText().toString());
    }

    private boolean linked(long groupId, long geofenceId) {
        // Records without both groupId and geofenceId are skipped before their values are read, so
        // getAsLong is never called on a missing key.
        return server.all("permissions").stream().anyMatch(p -> p.has("groupId") && p.has("geofenceId")
                && p.get("groupId").getAsLong() == groupId && p.get("geofenceId").getAsLong() == geofenceId);
    }

    /** The check list of the attach dialog, once it is shown. */
    private static RecyclerView boxes(GroupCollectionActivity screen) {
        // Looked up by the tag the screen shows it under; returns null until both the fragment and
        // its view exist, which lets waitFor poll it.
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RecyclerViewModelFragment");
        return picker == null || picker.getView() == null ? null : picker.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Group 2 names group 1 as its parent through groupId, and groupId 0 marks a top-level group.
     */
    private static final String TWO_GROUPS = "[{\"id\":1,\"name\":\"North fleet\",\"groupId\":0},"
            + "{\"id\":2,\"name\":\"Delhi vans\",\"groupId\":1}]";

    @Test
    public void groupSelectReturnsThePickedGroupAsResultData() throws Exception {
        TestApp.signIn("manager", "manager123");
        // The groups arrive as a JSON string extra under data rather than from the server.
        GroupSelectActivity screen = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), GroupSelectActivity.class)
                .putExtra("data", TWO_GROUPS));
        List<View> found = new ArrayList<>();
        screen.findViewById(R.id.container).findViewsWithText((ArrayList<View>) (List<?>) found, "Delhi vans",
                View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).findViewById(R.id.node_selector).performClick();

        // Picking a node finishes the screen at once and hands the chosen group back as JSON under
        // result_data.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject picked = JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("result_data")).getAsJsonObject();
        assertEquals(2, picked.get("id").getAsLong());
        // The returned object keeps its parent link: Delhi vans points to group 1.
        assertEquals(1, picked.get("groupId").getAsLong());
    }

    @Test
    public void groupFormRefusesAnEmptyNameAndCreatesANamedGroup() throws Exception {
        TestApp.signIn("manager", "manager123");
        GroupActivity screen = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class)
                .putExtra("ex_data", TWO_GROUPS));
        // Both groups from the ex_data extra fill the parent spinner.
        assertEquals(2, ((MaterialSpinner) screen.findViewById(R.id.spinnerGroup)).getItems().size());
        EditText name = screen.findViewById(R.id.txtGroupName);
        // Submitting with an empty name sets an error on the field; the final count of three
        // groups shows this submit created nothing.
        screen.findViewById(R.id.btnUpdate).performClick();
        assertTrue(name.getError() != null);

        name.setText("West fleet");
        screen.findViewById(R.id.btnUpdate).performClick();
        // With the spinner left untouched, the new group is stored as top level, groupId 0.
        assertEquals(0, group("West fleet").get("groupId").getAsLong());
        assertEquals(3, server.all("groups").size());
    }

    @Test
    public void groupAttributeIsSavedAsAGroupUpdate() throws Exception {
        GroupCollectionActivity screen = openGroups();
        menu(screen, "North fleet", "Attributes");
        // Waits for the attribute fragment and its view, since both appear only after asynchronous
        // work.
        TestApp.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("RecyclerViewAttributeFragment") != null
                && ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RecyclerViewAttributeFragment")).getView() != null);
        View list = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RecyclerViewAttributeFragment")).getView();
        RecyclerView attributes = list.findViewById(R.id.recyclerView);
        ((ViewGroup) TestApp.row(attributes, 0)).findViewById(R.id.btn).performClick();

        // The first row's button has opened the attribute form as the latest dialog.
        Dialog form = ShadowDialog.getLatestDialog();
        MaterialSpinner keys = form.findViewById(R.id.spinner);
        // The spinner must be expanded before its list view can take an item click.
        keys.expand();
        keys.getListView().performItemClick(null, 0, 0);
        assertEquals("Idle Detect Time (minutes)", keys.getText().toString());
        ((EditText) form.findViewById(R.id.txtValue)).setText("300");
        form.findViewById(R.id.btnUpdate).performClick();

        // The label chosen in the spinner is saved under the key idleDetectTime, and the save goes
        // out as an update of the whole group, which keeps its name.
        TestApp.waitFor(() -> server.find("groups", 1).getAsJsonObject("attributes").has("idleDetectTime"));
        assertEquals(300, server.find("groups", 1).getAsJsonObject("attributes").get("idleDetectTime").getAsLong());
        assertEquals("North fleet", server.find("groups", 1).get("name").getAsString());
        // The form closes after a successful save.
        assertFalse(form.isShowing());
    }
}
