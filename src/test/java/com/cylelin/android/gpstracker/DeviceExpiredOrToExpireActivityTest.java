/*
 * Signs in as enduser, whose dashboard opens the expiry alert straight away, and follows the
 * alert's confirm button into DeviceExpiredOrToExpireActivity. Rows are read from the
 * RecyclerView's laid-out children, which must cover the two expected devices. The expected
 * expiration line is built with the same UnitFormatter call as the screen, using device 6's stored
 * time and the screen's user.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The devices the dashboard's expiry alert counts, listed by its View button.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceExpiredOrToExpireActivityTest {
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
    public void expiryAlertViewListsExpiringThenExpiredDevices() throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("enduser", "user1234");
        // Right after sign-in the latest dialog is the expiry alert, so it is cast to
        // SweetAlertDialog without a check.
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Device Expiry Alert!", alert.getTitleText());
        // The confirm button's id comes from the dialog library's own R class, not the app's.
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        DeviceExpiredOrToExpireActivity list = TestApp.start(shadowOf(dashboard).getNextStartedActivity());
        assertEquals("Device Expiry", list.getSupportActionBar().getTitle());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        }
        // Jeep 07, the device about to expire, comes before Abcd Tanker 06, the one already
        // expired.
        assertEquals(List.of("Jeep 07", "Abcd Tanker 06"), names);
        // Row 1 is Abcd Tanker 06, which the server stores as device 6.
        View expired = rows.getChildAt(1);
        assertEquals("Category: truck", ((TextView) expired.findViewById(R.id.txtVehicleCategory)).getText().toString());
        // Built with the same formatter and user as the screen, so the expected text follows the
        // user's format settings instead of a fixed string.
        assertEquals("Expiration Time: " + UnitFormatter.formatTimeForUser(list.user,
                        new q.c.a.b(server.find("devices", 6).get("expirationTime").getAsString())),
                ((TextView) expired.findViewById(R.id.txtExpiration)).getText().toString());
    }
}
