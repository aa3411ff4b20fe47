package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.utils.SessionStorage;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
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
    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TrackerServer.start(Paths.get("stubs/server/example-data.json"), 0);
        SessionStorage.saveServerUrl(server.baseUrl());
        AppConstants.setServerUrl(SessionStorage.getServerUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static LoginActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    static void submit(LoginActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.txtUserName)).setText(user);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void launcherShowsLoginFormOnceApplicationIsSetUp() {
        LoginActivity activity = launch();
        assertTrue(activity.getApplication() instanceof GPSTrackerApplication);
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertEquals(12, notifications.getNotificationChannels().size());
        assertNotNull(notifications.getNotificationChannel("doorclose").getSound());
        assertEquals("Login", ((TextView) activity.findViewById(R.id.btnLogin)).getText().toString());
        assertTrue(activity.findViewById(R.id.txtUserName).isShown());
        assertTrue(activity.findViewById(R.id.txtPassword).isShown());
    }

    @Test
    public void storedUserLogsInAndDashboardOpens() throws Exception {
        LoginActivity activity = launch();
        submit(activity, "manager", "manager123");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("manager", SessionStorage.loadUser().getName());
        assertTrue(SessionStorage.loadAppStates().isLoginDisplayed());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = launch();
        submit(activity, "manager", "wrong-password");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Invalid user name or password", ((SweetAlertDialog) dialog).getContentText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, SessionStorage.loadUser().getId());
    }

    @Test
    public void emptyUserNameIsRefusedWithTheEmptyFieldMessage() {
        LoginActivity activity = launch();
        submit(activity, "", "manager123");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter your username",
                ((EditText) activity.findViewById(R.id.txtUserName)).getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
