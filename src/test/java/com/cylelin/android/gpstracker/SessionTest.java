/*
 * Covers three session paths under Robolectric against a TrackerServer started fresh for each
 * test: logging out from the drawer, being signed out when a call is answered 401, and changing
 * one's own password. Each test signs in through TestApp, then drives the screens. It checks
 * SessionStorage and the intents the activities record. Through raw HttpURLConnection calls made
 * by request, it also checks what the server itself now accepts. Dialogs are found by title in
 * confirm, because a progress dialog may show after them.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.widget.EditText;

import com.cylelin.android.gpstracker.utils.SessionStorage;
import com.google.android.material.navigation.NavigationView;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log out, the forced sign-out on a 401 answer, and changing one's own password.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * A new server is made for each test, so a password changed or a token ended in one test does
     * not carry into the next.
     */
    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        // Points the app's stored server URL at this instance.
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        // Runs even when a test fails.
        server.stop();
    }

    private static void confirm(String title) {
        // Taps the confirm button of the showing SweetAlert dialog with this title. TestApp.dialog
        // throws AssertionError when no such dialog is showing.
        TestApp.dialog(title).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    @Test
    public void logOutFromTheDrawerEndsTheSession() throws Exception {
        // TestApp.dashboard also waits for the chart and the push token sync, so later reads of
        // the stored user see its final value.
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        // The dashboard fetches the support number, which the login screen offers to call.
        TestApp.waitFor(() -> SessionStorage.getManagerContact() != null);
        // The token is read before logging out, because the logout resets the stored user.
        String token = SessionStorage.loadUser().getToken();
        ((NavigationView) dashboard.findViewById(R.id.navigationView)).getMenu()
                .performIdentifierAction(R.id.action_logout, 0);
        // Logging out asks first, and only the confirm button goes ahead.
        confirm("Are you sure?");
        // Peeking leaves the recorded intent in place for the next line to take.
        TestApp.waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent loginIntent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // After logout the stored user's id reads 0.
        assertEquals(0, SessionStorage.loadUser().getId());
        // The old token is now refused with 401, so the session ended on the server as well as on
        // the device.
        assertEquals(401, status("server", token));

        LoginActivity login = TestApp.start(loginIntent);
        // The contact fetched on the dashboard outlives the logout: the call button dials user 1's
        // phone from the server's data.
        login.findViewById(R.id.callManager).performClick();
        Intent dial = shadowOf(login).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + server.find("users", 1).get("phone").getAsString(), dial.getDataString());
    }

    @Test
    public void unauthorizedAnswerSignsTheUserOut() throws Exception {
        // Built through a controller instead of TestApp.start so the test can pause and resume
        // this same activity.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(
                DashboardActivity.class, TestApp.signIn("manager", "manager123")).setup();
        DashboardActivity dashboard = controller.get();
        // The first load's token sync answers with the user, which is stored again: let it land.
        TestApp.waitFor(() -> SessionStorage.loadAppStates().getFcmId() != null);
        // Ends the session on the server, outside the app, with an empty JSON body. The app still
        // holds the token, but the server no longer accepts it.
        request("PUT", "android/logoutWithData", SessionStorage.loadUser().getToken());
        // The test relies on resuming to make the dashboard call the server again, and that call
        // is now answered 401.
        controller.pause().resume();
        TestApp.waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // A 401 answer resets the stored user entirely, leaving id 0 and no token.
        assertEquals(0, SessionStorage.loadUser().getId());
        assertNull(SessionStorage.loadUser().getToken());
    }

    @Test
    public void changeOwnPasswordChecksTheConfirmationThenTheServerTakesTheNewOne() throws Exception {
        // Only the stored session matters here, so the dashboard intent that signIn returns is
        // dropped.
        TestApp.signIn("manager", "manager123");
        ResetPasswordActivity screen = TestApp.start(
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ResetPasswordActivity.class));
        ((EditText) screen.findViewById(R.id.txtPassword)).setText("manager123");
        ((EditText) screen.findViewById(R.id.txtNewPassword)).setText("secret99");
        ((EditText) screen.findViewById(R.id.txtConfirmPassword)).setText("secret98");
        // The new password and its confirmation differ by one character, so the screen must refuse
        // the request.
        screen.findViewById(R.id.btnUpdate).performClick();
        TestApp.idle();
        // A mismatch shows as a toast, not as a dialog.
        assertEquals("Password don't match!", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.txtConfirmPassword)).setText("secret99");
        // The two now match, so the request goes out along with the current password, manager123.
        screen.findViewById(R.id.btnUpdate).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Password updated successfully.".equals(
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
        // Confirming the success dialog closes the screen and opens the login screen.
        confirm("Success");
        TestApp.idle();
        assertEquals(true, screen.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Signing in with the new password reaches the dashboard, which proves the server took the
        // new password.
        Intent next = TestApp.signIn("manager", "secret99");
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    private int status(String path, String token) throws Exception {
        // Only the status code is returned; the body is never read.
        return request("GET", path, token);
    }

    /**
     * Returns the response code. Unlike getInputStream, getResponseCode does not throw on 4xx
     * answers, so a 401 comes back as a number.
     */
    private int request(String method, String path, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        // Uses the same token header that TestApp.get sends.
        connection.setRequestProperty("x-auth-token", token);
        // Only PUT sends a body: an empty JSON object with its content type.
        if (method.equals("PUT")) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The body is written before getResponseCode, which is the call that sends the request
            // and waits for the answer.
            connection.getOutputStream().write("{}".getBytes());
        }
        int code = connection.getResponseCode();
        connection.disconnect();
        return code;
    }
}
