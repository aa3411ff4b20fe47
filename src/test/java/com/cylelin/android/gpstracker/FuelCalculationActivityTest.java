/*
 * Tests for the fuel calculation screen, opened from the dashboard as admin. The user types a key
 * and reading pairs into recycler rows and presses update. The screen then sends exactly one PUT
 * android/calculateFuelReadings and shows an AlertDialog titled "Attribute: " followed by the
 * returned expression. The positive button copies that expression to the clipboard and closes the
 * dialog. Rows are found through their view holders, so only laid-out rows can be filled.
 */
package com.cylelin.android.gpstracker;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fuel calculation tool: readings go to the tracking-server stand-in, its Base64
 * answer is shown decoded in the "Attribute" dialog and can be copied.
 */
@RunWith(RobolectricTestRunner.class)
public class FuelCalculationActivityTest {
    /**
     * The expression for readings (0,0), (50,20) and (100,45). The slopes are 20/50 = 0.4 and
     * (45−20)/50 = 0.5, the result is 0 at or below 0 and 45 above 100. The points appear in
     * ascending fuel order even though they are entered as 0, 100, 50.
     */
    private static final String ANSWER = "fuel <= 0 ? 0 : fuel <= 50 ? (0 + (fuel - 0) * 0.4) : "
            + "fuel <= 100 ? (20 + (fuel - 50) * 0.5) : 45";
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
    public void threeReadingsGiveTheDecodedAttributeAndCopyPutsItOnTheClipboard() throws Exception {
        FuelCalculationActivity screen = TestApp.start(
                ServerActivityTest.openFromDashboard("admin", "admin123", R.id.action_fuel_readings));
        ((EditText) screen.findViewById(R.id.txtFuelKey)).setText("fuel");
        // Entered out of order to show that the answer does not depend on row order.
        enter(screen, 0, "0", "0");
        enter(screen, 1, "100", "45");
        enter(screen, 2, "50", "20");
        screen.findViewById(R.id.btnUpdate).performClick();

        AlertDialog dialog = waitForAttributeDialog();
        assertEquals("Attribute: " + ANSWER, shadowOf(dialog).getTitle().toString());
        // Exactly one request, so a single press does not send twice.
        assertEquals(1, server.requests().stream().filter("PUT android/calculateFuelReadings"::equals).count());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ANSWER, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addedRowCountsAndRemovedRowDoesNot() throws Exception {
        FuelCalculationActivity screen = TestApp.start(
                ServerActivityTest.openFromDashboard("admin", "admin123", R.id.action_fuel_readings));
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The toolbar menu is filled later, so the test waits for the add item before invoking it.
        TestApp.waitFor(() -> toolbar.getMenu().findItem(R.id.action_add) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        TestApp.idle();
        // The screen starts with three rows, and add makes it four.
        assertEquals(4, rows(screen).getAdapter().getItemCount());
        ((EditText) screen.findViewById(R.id.txtFuelKey)).setText("fuel");
        enter(screen, 0, "0", "0");
        // A stray pair (7, 99) that would change the expression if it were sent. Its row is
        // removed below.
        enter(screen, 1, "7", "99");
        enter(screen, 2, "50", "20");
        enter(screen, 3, "100", "45");
        rows(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnRemove).performClick();
        TestApp.idle();
        // Removing row 1 leaves the three good pairs, so the expected answer is the same as in the
        // first test.
        assertEquals(3, rows(screen).getAdapter().getItemCount());
        screen.findViewById(R.id.btnUpdate).performClick();

        assertEquals("Attribute: " + ANSWER, shadowOf(waitForAttributeDialog()).getTitle().toString());
    }

    @Test
    public void emptyKeyIsRefused() throws Exception {
        FuelCalculationActivity screen = TestApp.start(
                ServerActivityTest.openFromDashboard("admin", "admin123", R.id.action_fuel_readings));
        EditText key = screen.findViewById(R.id.txtFuelKey);
        // An empty key must set an error on the field, send no request and show no AlertDialog.
        key.setText("");
        screen.findViewById(R.id.btnUpdate).performClick();
        TestApp.idle();

        assertNotNull(key.getError());
        assertFalse(server.requests().contains("PUT android/calculateFuelReadings"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private static RecyclerView rows(FuelCalculationActivity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static void enter(FuelCalculationActivity screen, int row, String x, String y) {
        // Returns null for a position that is not laid out, which is why rows are filled only by
        // index within the visible ones.
        RecyclerView.ViewHolder holder = rows(screen).findViewHolderForAdapterPosition(row);
        ((EditText) holder.itemView.findViewById(R.id.txtReadingX)).setText(x);
        ((EditText) holder.itemView.findViewById(R.id.txtReadingY)).setText(y);
    }

    private static AlertDialog waitForAttributeDialog() throws InterruptedException {
        // Checks both the dialog type and isShowing, so a dialog that has not opened yet or was
        // dismissed is not accepted.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
