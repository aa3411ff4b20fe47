/*
 * Robolectric tests that reach the points-transaction screen two ways and check the first row it
 * lists. Each test starts its own TrackerServer in startServer and stops it in stopServer, so one
 * test's requests and records never reach the next. The admin reaches the screen from the
 * dashboard's all-users menu, the MANAGER chip, the first row's update button and the user form's
 * transactions menu. The manager opens it straight from the dashboard menu. firstRow waits for
 * rows and lays the list out by hand so that a view holder exists, and text reads one TextView of
 * that row.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points transactions of the signed-in prepaid manager (dashboard) and of a user
 * (the user form's menu), as the stand-in keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTransactionActivityTest {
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
    public void adminSeesAUsersTransactionsWithRateOldPointsAndRemarks() throws Exception {
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("admin", "admin123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_all_users);
        UserCollectionActivity list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        UserCollectionActivityTest.chip(list, "MANAGER").performClick();
        // The list loads after the chip click without blocking, so waiting for a non-empty name
        // list keeps row 0 from being absent when its btnUpdate is clicked.
        TestApp.waitFor(() -> !UserCollectionActivityTest.names(list).isEmpty());
        UserCollectionActivityTest.row(list, 0).findViewById(R.id.btnUpdate).performClick();
        UserActivity form = TestApp.start(shadowOf(list).getNextStartedActivity());
        shadowOf(form).clickMenuItem(R.id.action_transactions);

        PointsTransactionActivity screen = TestApp.start(shadowOf(form).getNextStartedActivity());
        View row = firstRow(screen);
        assertEquals("New Device Points", text(row, R.id.txtTransactionPurpose));
        assertEquals("+25", text(row, R.id.txtPoints));
        assertEquals("User Name: manager", text(row, R.id.txtEntityName));
        assertEquals("Rate : 100.0", text(row, R.id.txtRate));
        assertEquals("Old Points : 0", text(row, R.id.txtOldPoints));
        assertEquals("Remarks : Opening balance", text(row, R.id.txtRemarks));
        // The server's request log proves the admin's screen asked the all-transactions endpoint,
        // not only that a matching row was drawn.
        assertTrue(server.requests().contains("GET pointsTransactions/allTransactions"));
    }

    @Test
    public void prepaidManagerSeesOwnTransactionsWithoutTheAdminsDetails() throws Exception {
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("manager", "manager123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_transactions);
        PointsTransactionActivity screen = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        View row = firstRow(screen);
        // The manager's list holds exactly one transaction.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("+25", text(row, R.id.txtPoints));
        // Made by the administrator, so its rate and remarks stay hidden from the manager.
        assertEquals(View.GONE, row.findViewById(R.id.actionProperties).getVisibility());
    }

    private static View firstRow(PointsTransactionActivity screen) throws InterruptedException {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // The adapter is set and filled later than the screen starts, so both a null adapter and
        // an empty one are waited out before layout.
        TestApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Robolectric binds no view holders until the list is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition(0) would return null; the exact 480 by
        // 4000 pixel size leaves room for the first row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        // If the row has no view with this id, findViewById returns null and getText throws
        // NullPointerException; a view that is not a TextView throws ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
