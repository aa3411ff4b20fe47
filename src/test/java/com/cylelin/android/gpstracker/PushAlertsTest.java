/*
 * Robolectric tests of push alerts: notifications posted by the app's messaging service, the push
 * token the app sends to TrackerServer, and the drawer's on/off toggle. deliver resolves the
 * service the manifest registers and starts AppFcmReceiverData with an intent whose extras mimic a
 * pushed message. It clears earlier notifications first, so postedNotification can demand exactly
 * one. The token the app reads comes from the "fcm.token" system property, which stopServer clears
 * after each test. tokenAtServer, count and storedFcmDisabled read the server's records, its
 * request log and the saved app state, while chooseInToggle and isShown drive and inspect the
 * SweetAlertDialog behind the drawer item.
 */
package com.cylelin.android.gpstracker;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import com.cylelin.android.gpstracker.fcm.AppFcmReceiverData;
import com.cylelin.android.gpstracker.utils.SessionStorage;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixplicity.easyprefs.library.Prefs;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push alerts: messages delivered to the messaging service the manifest registers,
 * the push token sent to the tracking-server stand-in, and the drawer's push on/off.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAlertsTest {
    private TrackerServer server;
    private Context app;

    @Before
    public void startServer() throws Exception {
        server = TestApp.startServer();
        // The application context serves the package, resource and system-service lookups in the
        // helpers below.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps a token set by one test from being picked up by a later
        // test's dashboard or new-token delivery.
        System.clearProperty("fcm.token");
    }

    @Test
    public void messageForIgnitionOnIsPostedOnThatChannelWithTitleAndBody() {
        // The title and body go into gcm.n.* extras as the notification part, while the trailing
        // pair becomes a data entry, so "ignitionon" here arrives as data.
        deliver(message("Ignition on", "Bus 05: ignition on", "android_channel_id", "ignitionon"));

        Notification posted = postedNotification();
        assertEquals("ignitionon", posted.getChannelId());
        assertEquals("Ignition on", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Bus 05: ignition on", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Bus 05: ignition on", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The channel's sound URI ends in the raw resource name, and the next line checks that
        // raw/ignitionon is really packaged, so the channel id also names its sound.
        assertTrue(notifications().getNotificationChannel("ignitionon").getSound().toString()
                .endsWith("/raw/ignitionon"));
        assertTrue(app.getResources().getIdentifier("ignitionon", "raw", app.getPackageName()) != 0);
    }

    @Test
    public void pictureMessagePostsBigPictureAndTapOpensLoginWithThePicture() throws Exception {
        // Swapping "/api/" in the base URL for "/files/alert.png" points the picture at a file on
        // the running test server, so the service downloads it from there.
        String picture = server.baseUrl().replace("/api/", "/files/alert.png");
        deliver(message("Overspeed", "Bus 05: 92 km/h", "android_channel_id", "deviceoverspeed",
                "picture", picture));

        Notification posted = postedNotification();
        // The template class name shows that the big-picture style was applied, which happens only
        // when the picture was fetched.
        assertEquals("android.app.Notification$BigPictureStyle", posted.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(posted.extras.getParcelable(Notification.EXTRA_PICTURE));

        // The tap intent has no mutability flag, which Android 12 and later refuse above target 30.
        assertTrue(app.getApplicationInfo().targetSdkVersion <= 30);
        posted.contentIntent.send();
        // The PendingIntent starts its activity through the application, so the started intent is
        // read from the application's shadow rather than from an activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(picture, opened.getStringExtra("picture"));
        LoginActivity login = TestApp.start(opened);
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
    }

    @Test
    public void channelComesFromNotificationThenDataThenDefault() {
        Intent both = message("SOS", "Bus 05: SOS", "android_channel_id", "acon");
        // The data part says "acon" and the gcm.n.android_channel_id extra gives the notification
        // part's channel; the assertion shows the notification part's channel wins.
        both.putExtra("gcm.n.android_channel_id", "sos");
        deliver(both);
        assertEquals("sos", postedNotification().getChannelId());

        // Here only the data key "notification_channel" names a channel, and it is used when the
        // notification part names none.
        deliver(message("Power cut", "Bus 05: power cut", "notification_channel", "powercut"));
        assertEquals("powercut", postedNotification().getChannelId());

        // A message with data only, and no notification part, is posted too.
        Intent dataOnly = new Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtra("from", "tracker");
        deliver(dataOnly.putExtra("notification_channel", "dooropen"));
        assertEquals("dooropen", postedNotification().getChannelId());

        // No channel anywhere, and a picture the server does not have: the "default" channel
        // (created with raw/tracker) and the big-text style.
        deliver(message("Tracker", "Bus 05: moving", "picture",
                server.baseUrl().replace("/api/", "/files/missing.png")));
        // missing.png is not served, so the picture cannot be fetched and the notification falls
        // back to the big-text style on the "default" channel.
        Notification posted = postedNotification();
        assertEquals("default", posted.getChannelId());
        assertTrue(notifications().getNotificationChannel("default").getSound().toString().endsWith("/raw/tracker"));
        assertEquals("Bus 05: moving", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void dashboardSendsTheTokenOnceAndStoresIt() throws Exception {
        // The token is set before the dashboard starts because the dashboard reads and sends it
        // while loading its state.
        System.setProperty("fcm.token", "push-token-1");
        Intent dashboard = TestApp.signIn("admin", "admin123");
        TestApp.start(dashboard);
        // The token is sent in the background; the stored fcm id changing to this token is the
        // sign that the send has finished.
        TestApp.waitFor(() -> "push-token-1".equals(SessionStorage.loadAppStates().getFcmId()));

        JsonObject token = tokenAtServer("push-token-1");
        assertEquals(1, token.get("userId").getAsLong());
        assertEquals("ANDROID", token.get("type").getAsString());
        // These fields come from the body of the token PUT: the admin's user id 1, the device type
        // and the app's id.
        assertEquals("com.example.tracker.app", token.get("app").getAsString());

        // A second state load (shown once the chart has its data) with the same token sends nothing.
        DashboardActivity again = TestApp.start(dashboard);
        // The chart gets data only after the second state load has returned, so by then any second
        // token PUT would already have been made.
        TestApp.waitFor(() -> again.activeChart.getData() != null);
        // Each start of the dashboard intent loads the state once, giving two loads, yet only one
        // token PUT, because the stored fcm id already matched.
        assertEquals(2, count("GET users/1/userDevicesState"));
        assertEquals(1, count("PUT users/1/updateFcmToken"));
    }

    @Test
    public void newTokenFromThePushServiceReplacesTheStoredUsersOldOne() throws Exception {
        // The user is signed in but no dashboard is started, so only the two new-token deliveries
        // below can send a token.
        TestApp.signIn("manager", "manager123");
        System.setProperty("fcm.token", "push-token-a");
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN));
        TestApp.waitFor(() -> "push-token-a".equals(SessionStorage.loadAppStates().getFcmId()));

        System.setProperty("fcm.token", "push-token-b");
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN));
        TestApp.waitFor(() -> "push-token-b".equals(SessionStorage.loadAppStates().getFcmId()));

        // The manager's user id is 2, so the token now belongs to that user.
        assertEquals(2, tokenAtServer("push-token-b").get("userId").getAsLong());
        // The server holds a single token record: the second token replaced the first rather than
        // adding to it.
        assertEquals(1, server.all("fcmTokens").size());
    }

    @Test
    public void newTokenIsNotSentWithoutASignedInUser() throws Exception {
        System.setProperty("fcm.token", "push-token-x");
        // No user is signed in yet, so the service must not call updateFcmToken.
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN));
        // A later round trip (the log-in) is served after anything the service would have sent.
        TestApp.signIn("manager", "manager123");
        // The request is matched by suffix because its path would carry a user id.
        assertTrue(server.requests().stream().noneMatch(r -> r.endsWith("/updateFcmToken")));
        assertTrue(server.all("fcmTokens").isEmpty());
    }

    @Test
    public void drawerToggleTurnsPushOffAndOnAtTheServer() throws Exception {
        System.setProperty("fcm.token", "push-token-2");
        DashboardActivity dashboard = TestApp.start(TestApp.signIn("admin", "admin123"));
        TestApp.waitFor(() -> "push-token-2".equals(SessionStorage.loadAppStates().getFcmId()));

        // "Off" is the dialog's cancel button and "On" its confirm button, as chooseInToggle maps
        // them.
        chooseInToggle(dashboard, "Off");
        TestApp.waitFor(() -> isShown("Disabled successfully!"));
        assertTrue(tokenAtServer("push-token-2").get("disabled").getAsBoolean());
        // The disabled flag is also kept in the "app_state" preference JSON, not only at the
        // server.
        assertTrue(storedFcmDisabled());

        chooseInToggle(dashboard, "On");
        TestApp.waitFor(() -> isShown("Enabled successfully!"));
        assertFalse(tokenAtServer("push-token-2").get("disabled").getAsBoolean());
        assertFalse(storedFcmDisabled());
    }

    /**
     * Starts the messaging service the manifest registers, with the intent that delivers; earlier
     * notifications are cleared first.
     */
    private void deliver(Intent intent) {
        // Cancelling first lets postedNotification insist on exactly one notification from this
        // delivery.
        notifications().cancelAll();
        Intent filter = new Intent(FirebaseMessagingService.ACTION_MESSAGE).setPackage(app.getPackageName());
        // Resolving ACTION_MESSAGE through the package manager proves the manifest registers a
        // service for it; its class name is then set on the intent.
        ResolveInfo service = app.getPackageManager().resolveService(filter, 0);
        intent.setClassName(app, service.serviceInfo.name);
        // startCommand hands the intent to the created service as one start request with startId
        // 1, the way a delivered message arrives.
        Robolectric.buildService(AppFcmReceiverData.class, intent).create().startCommand(0, 1);
    }

    private static Intent message(String title, String body, String... data) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGE);
        intent.putExtra("from", "tracker");
        intent.putExtra("gcm.n.title", title);
        intent.putExtra("gcm.n.body", body);
        // The data array alternates key and value, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        return intent;
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    private Notification postedNotification() {
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        // The assertion fails when a delivery posted no notification or more than one.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private JsonObject tokenAtServer(String token) {
        for (JsonObject t : server.all("fcmTokens")) {
            if (token.equals(t.get("token").getAsString())) {
                return t;
            }
        }
        // Throwing an AssertionError instead of returning null makes the failing test name the
        // missing token.
        throw new AssertionError("token not at the server: " + token);
    }

    private long count(String request) {
        // The count matches whole "METHOD path" entries of the request log, such as "GET
        // users/1/userDevicesState".
        return server.requests().stream().filter(request::equals).count();
    }

    private static boolean storedFcmDisabled() {
        // With nothing saved the JSON falls back to "{}", where get returns null and getAsBoolean
        // throws.
        return JsonParser.parseString(Prefs.getString("app_state", "{}")).getAsJsonObject()
                .get("fcmDisabled").getAsBoolean();
    }

    /** Opens the drawer's "Notifications On / Off" item and taps the button with the text. */
    private static void chooseInToggle(DashboardActivity dashboard, String choice) {
        NavigationView drawer = dashboard.findViewById(R.id.navigationView);
        // performIdentifierAction runs the drawer item's handler as if the item were tapped.
        drawer.getMenu().performIdentifierAction(R.id.action_notification_toggle, 0);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Notifications On/Off", dialog.getTitleText());
        // "On" maps to the confirm button and anything else to cancel; the next assertion checks
        // that the label really reads the choice.
        Button button = dialog.getButton(choice.equals("On") ? SweetAlertDialog.BUTTON_CONFIRM
                : SweetAlertDialog.BUTTON_CANCEL);
        assertEquals(choice, button.getText().toString());
        button.performClick();
    }

    private static boolean isShown(String content) {
        // The latest dialog may still be the toggle dialog or a dialog of another kind, so its
        // type and showing state are checked before its content text is read.
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && content.equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }
}
