/*
 * Signs in as the manager, opens calendars from the drawer and waits for the list's adapter. It
 * then checks the single row from the server's data and that the add button is not shown. A
 * TrackerServer is started before each test and stopped after it.
 */
package com.cylelin.android.gpstracker;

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
import static org.junit.Assert.assertFalse;

/**
 * Calendars (from the drawer): the read-only list
 * from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarCollectionActivityTest {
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
    public void listsTheServersCalendars() throws Exception {
        CalendarCollectionActivity screen = TestApp.drawerItem("manager", "manager123", R.id.action_calendars);
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Weekdays", ((TextView) TestApp.row(rows, 0).findViewById(R.id.txtName)).getText().toString());
        // isShown is false when the view or any of its ancestors is not visible, so this passes
        // whether the button itself or its container is hidden.
        assertFalse(screen.findViewById(R.id.buttonAdd).isShown());
    }
}
