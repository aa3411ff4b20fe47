/*
 * Drives the server settings screen under Robolectric against a TrackerServer that is started
 * before each test and stopped after it. Each screen is reached as a user would reach it:
 * TestApp.signIn goes through the login screen, the dashboard's toolbar item is picked, and the
 * intent the dashboard records is then started. Before touching any field, the tests wait for the
 * fields to fill from the server's answer. They then check the stored record through server.find
 * and the request log through server.requests.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Server settings: the admin's Dashboard item opens the screen, which shows and saves
 * the tracking-server stand-in's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {
    /**
     * A new server is made for each test, so requests() and the stored records start from the
     * example data every time.
     */
    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        // TestApp.startServer also stores the server's base URL in SessionStorage and
        // AppConstants, so the app's calls reach this instance.
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        // JUnit runs this even when a test fails, so no server outlives its test.
        server.stop();
    }

    @Test
    public void adminOpensServerSettingsFilledFromTheServer() throws Exception {
        // Signs in as the admin, because the admin's dashboard shows the server item; the manager
        // test below checks that the manager's does not.
        ServerActivity screen = TestApp.start(openFromDashboard("admin", "admin123", R.id.action_server));
        EditText mapUrl = screen.findViewById(R.id.txtMapUrl);
        // The fields fill from an asynchronous load, and a non-empty map URL means the answer has
        // landed. TestApp.waitFor idles the main looper and sleeps 25 ms for at most 600 rounds,
        // about 15 seconds, then fails.
        TestApp.waitFor(() -> mapUrl.getText().length() > 0);

        // The expected values are the server's record as loaded from the example data.
        assertEquals("https://tile.openstreetmap.org/{z}/{x}/{y}.png", mapUrl.getText().toString());
        assertEquals("28.6139", text(screen, R.id.txtLatitude));
        assertEquals("77.209", text(screen, R.id.txtLongitude));
        assertEquals("12", text(screen, R.id.txtZoom));
        assertEquals("OpenStreetMap", text(screen, R.id.spinnerMapLayer));
        assertEquals("Decimal Degrees", text(screen, R.id.spinnerCoordinates));
        // Registration starts off, which the second test relies on when it clicks the toggle once.
        assertFalse(((Switch) screen.findViewById(R.id.serverRegistrationToggle)).isChecked());
    }

    @Test
    public void changedFieldsAndToggleAreSavedByOneRequestAndShownNextTime() throws Exception {
        // The intent is kept so that the same screen can be started a second time after the save.
        Intent intent = openFromDashboard("admin", "admin123", R.id.action_server);
        ServerActivity screen = TestApp.start(intent);
        EditText mapUrl = screen.findViewById(R.id.txtMapUrl);
        TestApp.waitFor(() -> mapUrl.getText().length() > 0);

        // Three fields and the toggle change here, so the single PUT checked below must carry all
        // four changes.
        mapUrl.setText("https://tiles.example/{z}/{x}/{y}.png");
        ((EditText) screen.findViewById(R.id.txtLatitude)).setText("19.076");
        ((EditText) screen.findViewById(R.id.txtZoom)).setText("9");
        // The toggle starts off, so one click turns registration on.
        screen.findViewById(R.id.serverRegistrationToggle).performClick();
        screen.findViewById(R.id.btnUpdate).performClick();
        // The save is done once the success dialog shows this text. The instanceof check comes
        // first so the cast never fails on some other dialog.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Server updated successfully!".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));

        // Reads record 1 of the server collection straight from the server rather than through the
        // app.
        JsonObject saved = server.find("server", 1);
        assertEquals("https://tiles.example/{z}/{x}/{y}.png", saved.get("mapUrl").getAsString());
        assertTrue(saved.get("registration").getAsBoolean());
        // The delta is 0, so the text 19.076 must be stored as exactly that double.
        assertEquals(19.076, saved.get("latitude").getAsDouble(), 0);
        assertEquals(9, saved.get("zoom").getAsInt());
        // Runs the pending main-thread work before the requests are counted.
        TestApp.idle();
        // Exactly one PUT is logged, so the four changes travel in one request and not one request
        // per field.
        assertEquals(1, server.requests().stream().filter("PUT server"::equals).count());

        // A new activity built from the same intent loads from the server again. These values
        // therefore prove the save persisted, not just that the old screen kept its state.
        ServerActivity again = TestApp.start(intent);
        EditText shown = again.findViewById(R.id.txtMapUrl);
        TestApp.waitFor(() -> shown.getText().length() > 0);
        assertEquals("https://tiles.example/{z}/{x}/{y}.png", shown.getText().toString());
        assertTrue(((Switch) again.findViewById(R.id.serverRegistrationToggle)).isChecked());
        assertEquals("19.076", text(again, R.id.txtLatitude));
        assertEquals("9", text(again, R.id.txtZoom));
    }

    @Test
    public void emptyMapUrlIsRefused() throws Exception {
        ServerActivity screen = TestApp.start(openFromDashboard("admin", "admin123", R.id.action_server));
        EditText mapUrl = screen.findViewById(R.id.txtMapUrl);
        TestApp.waitFor(() -> mapUrl.getText().length() > 0);

        // An empty map URL must stop the save before any request is sent.
        mapUrl.setText("");
        screen.findViewById(R.id.btnUpdate).performClick();
        // Nothing should arrive here, so one idle pass replaces waitFor.
        TestApp.idle();

        // The refusal shows as an error on the field itself.
        assertNotNull(mapUrl.getError());
        assertFalse(server.requests().contains("PUT server"));
        // The stored URL is still the one from the example data.
        assertEquals("https://tile.openstreetmap.org/{z}/{x}/{y}.png", server.find("server", 1).get("mapUrl").getAsString());
    }

    @Test
    public void managersDashboardHasNoServerOrFuelItems() throws Exception {
        Activity dashboard = TestApp.start(TestApp.signIn("manager", "manager123"));
        Menu menu = menuOf(dashboard);
        // Both items must exist but be hidden. If an item were removed, findItem would return null
        // and this line would throw.
        assertFalse(menu.findItem(R.id.action_server).isVisible());
        assertFalse(menu.findItem(R.id.action_fuel_readings).isVisible());
    }

    /**
     * Signs in, opens the Dashboard and picks the menu item; returns the intent it starts.
     */
    static Intent openFromDashboard(String user, String password, int itemId) throws Exception {
        // Requires a role whose sign-in succeeds. signIn fails inside waitFor if the login screen
        // starts nothing.
        Activity dashboard = TestApp.start(TestApp.signIn(user, password));
        Menu menu = menuOf(dashboard);
        // Fails early when the role can't see the item, instead of quietly starting nothing.
        assertTrue(menu.findItem(itemId).isVisible());
        // Selects the item as a tap would. Robolectric only records the activity the dashboard
        // starts; it does not run it.
        menu.performIdentifierAction(itemId, 0);
        // getNextStartedActivity consumes the recorded intent, so a second call would not return
        // it.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private static Menu menuOf(Activity dashboard) throws InterruptedException {
        // Reads the toolbar's menu, not the drawer's.
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // The toolbar menu fills after setup. Until it has items, findItem would return null.
        TestApp.waitFor(() -> toolbar.getMenu().size() > 0);
        return toolbar.getMenu();
    }

    private static String text(Activity activity, int id) {
        // Casts any view to TextView and reads its shown text; a view of another type throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
