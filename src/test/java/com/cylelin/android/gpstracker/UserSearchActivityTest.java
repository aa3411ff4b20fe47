/*
 * Robolectric tests for the user search screen opened from the dashboard. A query typed into the
 * EditText inside the search view is sent to the server only when it is long enough. The tests
 * count the matching request strings in the stub server's log to show which queries went out. They
 * also cover a server outage shown as an error dialog, and the manager's search screen, which has
 * no type filter.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tpgpstrack.bossgps.gpstracker.R;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server-side user search from the dashboard; queries shorter than four characters
 * are not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSearchActivityTest {
    /**
     * Started before and stopped after each test with the default seed.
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

    @Test
    public void fourLettersFindTheManagerAndTwoAreNotSent() throws Exception {
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("admin", "admin123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_search_users);
        UserSearchActivity search = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        // For the admin the type filter is shown; the manager test expects it hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.userFilter).getVisibility());
        // Finds the first EditText nested inside the search view, since the text is typed there.
        EditText query = editText(search.findViewById(R.id.searchView));

        // Four characters are enough to send the search, and it finds the manager.
        query.setText("mana");
        TestApp.waitFor(() -> !UserCollectionActivityTest.names(search).isEmpty());
        assertEquals(List.of("manager"), UserCollectionActivityTest.names(search));
        assertEquals(1, count("PUT android/searchUser"));

        // "ma" empties the list without a request; the next query is the second one sent.
        query.setText("ma");
        // Polling for an empty list confirms that the short query was handled before the next one
        // is typed.
        TestApp.waitFor(() -> UserCollectionActivityTest.names(search).isEmpty());
        query.setText("manag");
        TestApp.waitFor(() -> !UserCollectionActivityTest.names(search).isEmpty());
        // Exactly two searches were sent: the four-character one and the five-character one; the
        // two-character query sent nothing.
        assertEquals(2, count("PUT android/searchUser"));
    }

    @Test
    public void failedSearchIsShownAndTheNextQueryStillRuns() throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("admin", "admin123");
        shadowOf(dashboard).clickMenuItem(R.id.action_search_users);
        UserSearchActivity search = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        EditText query = editText(search.findViewById(R.id.searchView));
        // Makes the stub fail its replies with status 503 until it is reset.
        server.setOutage(503);
        query.setText("mana");
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Error".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
        // The error dialog's text includes the status code.
        assertTrue(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText().contains("503"));

        // Zero ends the outage; the next query must still be sent and succeed, so one failure does
        // not stop later searches.
        server.setOutage(0);
        query.setText("manag");
        TestApp.waitFor(() -> !UserCollectionActivityTest.names(search).isEmpty());
        assertEquals(List.of("manager"), UserCollectionActivityTest.names(search));
    }

    @Test
    public void managerGetsNoTypeFilter() throws Exception {
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("manager", "manager123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_search_users);
        UserSearchActivity search = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(View.GONE, search.findViewById(R.id.userFilter).getVisibility());
        // The chip cloud is left empty as well as hidden.
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.usersChipCloud)).getChildCount());
        editText(search.findViewById(R.id.searchView)).setText("user");
        TestApp.waitFor(() -> !UserCollectionActivityTest.names(search).isEmpty());
        // The manager's search of "user" returns only "enduser", never the manager's own entry.
        assertEquals(List.of("enduser"), UserCollectionActivityTest.names(search));
        assertFalse(UserCollectionActivityTest.names(search).contains("manager"));
    }

    private long count(String request) {
        // Counts exact matches in the request log, so repeated requests are each counted.
        return server.requests().stream().filter(request::equals).count();
    }

    /**
     * Depth-first search in child order; it returns null when the view holds no EditText.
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
