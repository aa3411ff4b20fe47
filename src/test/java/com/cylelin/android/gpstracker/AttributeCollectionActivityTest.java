/*
 * Signs in as the manager, opens computed attributes from the drawer with TestApp.drawerItem and
 * waits until the list has an adapter. It then checks the list's single row and that tapping the
 * row starts DeviceActivity with that attribute's JSON as the data extra. A TrackerServer is
 * started before each test and stopped after it.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * Computed attributes (from the drawer): the list
 * from the server stand-in, and a row opening the device form with the attribute.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributeCollectionActivityTest {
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
    public void listsTheComputedAttributesAndARowOpensTheDeviceForm() throws Exception {
        AttributeCollectionActivity screen = TestApp.drawerItem("manager", "manager123", R.id.action_computed_attributes);
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Waiting for the adapter, instead of asserting at once, gives the asynchronous load time
        // to finish.
        TestApp.waitFor(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Fuel level", ((TextView) TestApp.row(rows, 0).findViewById(R.id.txtName)).getText().toString());

        TestApp.row(rows, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), next.getComponent().getClassName());
        // The extra is compared as an exact string, so a change in field order or any added field
        // in the serialized attribute fails it.
        assertEquals("{\"description\":\"Fuel level\",\"id\":1}", next.getStringExtra("data"));
    }
}
