package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.utils.SessionStorage;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the server stand-in on the example data with the app's stored server URL
 * pointing at it, the launcher start, signing in through the login screen, and waiting for the
 * answers that reach the main thread.
 */
final class TestApp {

    static TrackerServer startServer() throws Exception {
        TrackerServer server = TrackerServer.start(Paths.get("stubs/server/example-data.json"), 0);
        SessionStorage.saveServerUrl(server.baseUrl());
        AppConstants.setServerUrl(SessionStorage.getServerUrl());
        return server;
    }

    /**
     * The server stand-in on the example data as changed by change (the shared file stays as it
     * is), with the app's stored server URL pointing at it.
     */
    static TrackerServer startServer(Consumer<JsonObject> change) throws Exception {
        JsonObject data = JsonParser.parseString(
                Files.readString(Paths.get("stubs/server/example-data.json"))).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("example-data", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, data.toString());
        TrackerServer server = TrackerServer.start(file, 0);
        SessionStorage.saveServerUrl(server.baseUrl());
        AppConstants.setServerUrl(SessionStorage.getServerUrl());
        return server;
    }

    static LoginActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    static void submit(LoginActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.txtUserName)).setText(user);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * Signs in through the login screen and returns the intent it starts (the dashboard's).
     */
    static Intent signIn(String user, String password) throws InterruptedException {
        LoginActivity login = launch();
        submit(login, user, password);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Starts the activity the intent names, as the system would.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Signs in and starts the dashboard, waiting until its chart is drawn from the state answer
     * (the total circle gets its click listener then).
     */
    static DashboardActivity dashboard(String user, String password) throws Exception {
        DashboardActivity dashboard = start(signIn(user, password));
        waitFor(() -> dashboard.findViewById(R.id.totalDevices0).hasOnClickListeners()
                || dashboard.findViewById(R.id.totalDevices1).hasOnClickListeners());
        // The push token sync that follows the load stores the user again: let it land first.
        waitFor(() -> com.cylelin.android.gpstracker.utils.SessionStorage.loadAppStates().getFcmId() != null);
        return dashboard;
    }

    /**
     * Signs in, opens the dashboard and picks the drawer item; returns the screen it starts.
     */
    static <T extends Activity> T drawerItem(String user, String password, int itemId) throws Exception {
        DashboardActivity dashboard = dashboard(user, password);
        dashboard.navigationView.getMenu().performIdentifierAction(itemId, 0);
        return start(shadowOf(dashboard).getNextStartedActivity());
    }

    /**
     * The device screen for editing the named device, reached through its view.
     */
    static DeviceActivity editForm(DashboardActivity dashboard, String deviceName) throws Exception {
        DeviceShowActivity view = TestApp.start(TestApp.deviceMenuItem(dashboard, deviceName, R.drawable.pencil_white));
        view.findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(view).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), edit.getComponent().getClassName());
        return TestApp.start(edit);
    }

    /**
     * The showing SweetAlert dialog with that title (a progress dialog may have come after it).
     */
    static cn.pedant.SweetAlert.SweetAlertDialog dialog(String title) {
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown instanceof cn.pedant.SweetAlert.SweetAlertDialog && shown.isShowing()
                    && title.equals(((cn.pedant.SweetAlert.SweetAlertDialog) shown).getTitleText())) {
                return (cn.pedant.SweetAlert.SweetAlertDialog) shown;
            }
        }
        throw new AssertionError("no dialog titled " + title);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * The stand-in's JSON answer to GET path, asked with the signed-in user's token (what the
     * screens should show).
     */
    static JsonElement get(TrackerServer server, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestProperty("x-auth-token", SessionStorage.loadUser().getToken());
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The item view at position, after laying the list out tall enough for every row.
     */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the named device on the dashboard, then, in the circle menu that opens, the item with
     * the given icon; returns the intent the dashboard starts.
     */
    static Intent deviceMenuItem(DashboardActivity dashboard, String deviceName, int iconRes) {
        int position = -1;
        for (int i = 0; i < DashboardActivity.devicePositions.size(); i++) {
            if (DashboardActivity.devicePositions.get(i).getDevice().getName().equals(deviceName)) {
                position = i;
            }
        }
        row(dashboard.recyclerView, position).performClick();
        android.view.ViewGroup menu = null;
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.circle_menu) != null) {
                menu = dialog.findViewById(R.id.circle_menu);
            }
        }
        menu.getChildAt(0).performClick();
        for (int i = 1; i < menu.getChildCount(); i++) {
            android.widget.ImageView item = (android.widget.ImageView) menu.getChildAt(i);
            if (shadowOf(item.getDrawable()).getCreatedFromResId() == iconRes) {
                item.performClick();
            }
        }
        idle();
        return shadowOf(dashboard).getNextStartedActivity();
    }
}
