/*
 * Exercises the login screen, launched as the app's launcher, with a TrackerServer running for
 * each test. Tests type credentials through TestApp.submit and then wait for the next started
 * activity or for an error dialog; the empty-field case only idles the main looper. After a failed
 * login the stored user keeps id 0.
 */
package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;


import com.cylelin.android.gpstracker.utils.SessionStorage;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the log-in job, through the app's own chain (Application, DI, presenter, request,
 * Retrofit) to the tracking-server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Started before and stopped after each test.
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
    public void launcherShowsLoginFormOnceApplicationIsSetUp() {
        LoginActivity activity = TestApp.launch();
        assertTrue(activity.getApplication() instanceof GPSTrackerApplication);
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // The Application creates the notification channels during startup, so all twelve exist by
        // the time the launcher screen is up; the doorclose channel has a sound set.
        assertEquals(12, notifications.getNotificationChannels().size());
        assertNotNull(notifications.getNotificationChannel("doorclose").getSound());
        assertEquals("Login", ((TextView) activity.findViewById(R.id.btnLogin)).getText().toString());
        assertTrue(activity.findViewById(R.id.txtUserName).isShown());
        assertTrue(activity.findViewById(R.id.txtPassword).isShown());
        // No support number has been fetched yet.
        assertFalse(activity.findViewById(R.id.callManager).isShown());
    }

    @Test
    public void storedUserLogsInAndDashboardOpens() throws Exception {
        LoginActivity activity = TestApp.launch();
        TestApp.submit(activity, "manager", "manager123");
        // Login is asynchronous; the dashboard intent is started only after the server has
        // answered.
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A successful login persists the user and the login-displayed flag, and finishes the
        // login screen.
        assertEquals("manager", SessionStorage.loadUser().getName());
        assertTrue(SessionStorage.loadAppStates().isLoginDisplayed());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = TestApp.launch();
        TestApp.submit(activity, "manager", "wrong-password");
        // The dialog can exist before its text is set, so the wait also requires the content text.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is the server's own text, shown unchanged.
        assertEquals("Invalid user name or password", ((SweetAlertDialog) dialog).getContentText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No session was stored, so the loaded user has the default id 0.
        assertEquals(0, SessionStorage.loadUser().getId());
    }

    @Test
    public void emptyUserNameIsRefusedWithTheEmptyFieldMessage() {
        LoginActivity activity = TestApp.launch();
        TestApp.submit(activity, "", "manager123");
        // The empty-name check runs without a request, so idling the main looper is enough to see
        // the error.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter your username",
                ((EditText) activity.findViewById(R.id.txtUserName)).getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
