/*
 * Walks from the dashboard's drawer into the preference screens and back, under Robolectric
 * against a TrackerServer started fresh for each test. The header list is started from the intent
 * the drawer item records. Each header tap shows that header's PreferenceFragment, which
 * fragmentOf finds by class. Two list preferences are then set. Resuming the same dashboard
 * controller makes the dashboard apply them, and the test checks the result against the server's
 * own device-state counts.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.cylelin.android.gpstracker.fragments.GoogleMapPreferencesFragment;
import com.cylelin.android.gpstracker.fragments.SettingsPreferencesFragment;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The preference screens, reached from the dashboard's drawer, and the dashboard choices
 * they store.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void drawerOpensPreferencesWhoseDashboardChoicesTheDashboardApplies() throws Exception {
        // A controller is kept so the same dashboard can be paused and resumed after the
        // preferences change.
        ActivityController<DashboardActivity> dashboardController =
                Robolectric.buildActivity(DashboardActivity.class, TestApp.signIn("manager", "manager123")).setup();
        DashboardActivity dashboard = dashboardController.get();
        // Waits for the first chart's data, so the dashboard has finished loading before the
        // drawer is used.
        TestApp.waitFor(() -> dashboard.pieChart0.getData() != null);
        dashboard.navigationView.getMenu().performIdentifierAction(R.id.action_settings, 0);
        Intent settingsIntent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());

        SettingsActivity headers = TestApp.start(settingsIntent);
        ListView list = headers.getListView();
        // There are exactly two headers. Header 1 is the map settings, and header 0 shows
        // SettingsPreferencesFragment.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Map settings", ((PreferenceActivity.Header) list.getAdapter().getItem(1))
                .getTitle(headers.getResources()).toString());
        // fragmentOf throws AssertionError if the tapped header did not show a fragment of this
        // type.
        PreferenceFragment map = fragmentOf(openHeader(headers, 1), GoogleMapPreferencesFragment.class);
        assertNotNull(map.findPreference("map_style"));
        assertNotNull(map.findPreference("map_view"));
        assertNotNull(map.findPreference("traffic"));
        // Going back from a header's screen returns to the header list instead of closing the
        // activity.
        headers.onBackPressed();
        assertFalse(headers.isFinishing());

        PreferenceFragment settings = fragmentOf(openHeader(headers, 0), SettingsPreferencesFragment.class);
        assertEquals("App Version: 4.2.1251.cefcb30", settings.findPreference("app_version").getSummary());
        assertEquals(ResetPasswordActivity.class.getName(),
                settings.findPreference("reset_password").getIntent().getComponent().getClassName());
        ((ListPreference) settings.findPreference("dashboard_slicing")).setValue("default");
        ((ListPreference) settings.findPreference("dashboard")).setValue("chart_only");

        // Back on the dashboard: the second layout, the chart alone, slices by share of the total.
        dashboardController.pause().resume();
        // Waits on the second chart, the one the chart-only layout draws.
        TestApp.waitFor(() -> dashboard.pieChart1.getData() != null);
        // Child 1 of the view switcher is the chart-only layout.
        assertEquals(1, dashboard.viewSwitcher.getDisplayedChild());
        // Takes the expected counts from the server with the signed-in user's token, so the check
        // does not rest on fixed numbers.
        JsonObject state = TestApp.get(server, "users/2/userDevicesState").getAsJsonObject();
        int total = DashboardActivityTest.count(state, "totalDevices");
        assertEquals("Total " + total, dashboard.pieChart1.getCenterText().toString());
        List<PieEntry> entries = dashboard.pieChart1.getData().getDataSet().getEntries();
        // Entry i of the chart must match states[i], so this order is the order of the slices.
        List<String> states = List.of("idle", "noData", "running", "stopped", "inactive", "expired");
        for (int i = 0; i < states.size(); i++) {
            int count = DashboardActivityTest.count(state, states.get(i));
            // Each slice holds a share of the total as a percentage. For example, 3 idle devices
            // out of 12 means entry 0 must hold 25, within 0.01.
            assertEquals(100f * count / total, entries.get(i).getValue(), 0.01f);
            // A state with no devices keeps its slice but shows an empty label, and every other
            // state keeps its label.
            assertEquals(count == 0, entries.get(i).getLabel().isEmpty());
        }
    }

    /**
     * Taps the header; on a phone its screen then takes the place of the header list.
     */
    private static SettingsActivity openHeader(SettingsActivity headers, int position) {
        ListView list = headers.getListView();
        // performItemClick needs a row view, which getView builds for this position with no old
        // view to reuse.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling runs the main-thread work the click posted, so the fragment is attached before
        // fragmentOf looks for it.
        TestApp.idle();
        // Returns the same activity, because on a phone the header's screen replaces the list
        // inside it.
        return headers;
    }

    private static PreferenceFragment fragmentOf(SettingsActivity activity, Class<?> type) {
        // Uses the platform FragmentManager, because PreferenceFragment is an android.app fragment
        // and not an AndroidX one.
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // The first fragment of the asked type is returned.
                return (PreferenceFragment) fragment;
            }
        }
        throw new AssertionError("not shown: " + type.getSimpleName());
    }
}
