/*
 * Runs the app for a person to look at, as a single Robolectric test with no assertions. start
 * launches TrackerServer on a data file, points SessionStorage and AppConstants at its URL and
 * opens the launcher activity through show. If a user is given, it also fills in and submits the
 * login form, then polls for the next started activity. show builds any activity from an intent,
 * idles the main looper and hands the activity to print. print dumps the visible texts through
 * printTexts and renders a 480x800 PNG into target/. The server is stopped in a finally block,
 * whether or not the run succeeds.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.utils.SessionStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import stubs.server.TrackerServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (README): Robolectric runs the app as its users would. The tracking
 * server stand-in starts on the data file given as -Dstart.data, the app's stored server URL
 * points at it, and the launcher intent starts the screen the manifest names. With -Dstart.user
 * and -Dstart.password the login form is filled in and sent. Each screen shown is printed (the
 * texts of its visible views) and saved as a PNG in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is started on port 0 and its real address is read back through baseUrl, so no
        // fixed port is needed.
        TrackerServer server = TrackerServer.start(
                Paths.get(System.getProperty("start.data", "stubs/server/example-data.json")), 0);
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The URL is saved first and then copied into AppConstants, so the stored setting and
            // the constant agree before any screen starts.
            SessionStorage.saveServerUrl(server.baseUrl());
            AppConstants.setServerUrl(SessionStorage.getServerUrl());
            // The launcher intent names whichever activity the manifest marks as the entry point,
            // so a manifest change moves the start screen without touching this code.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = show(launch, "login");
            String user = System.getProperty("start.user");
            // An empty start.user counts as absent: the login screen is shown but never submitted.
            if (user != null && !user.isEmpty()) {
                ((TextView) activity.findViewById(com.tpgpstrack.bossgps.gpstracker.R.id.txtUserName)).setText(user);
                ((TextView) activity.findViewById(com.tpgpstrack.bossgps.gpstracker.R.id.txtPassword))
                        .setText(System.getProperty("start.password", ""));
                activity.findViewById(com.tpgpstrack.bossgps.gpstracker.R.id.btnLogin).performClick();
                Intent next = null;
                // Up to 200 rounds of idling with 50 ms sleeps, about 10 seconds, so the log-in
                // request has time to answer and start the next screen.
                for (int i = 0; i < 200 && next == null; i++) {
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                    next = shadowOf(activity).getNextStartedActivity();
                    // Sleeps only while nothing has started, so a quick answer ends the loop at
                    // once.
                    if (next == null) Thread.sleep(50);
                }
                // If no screen followed the log-in, the login screen itself is saved again as
                // screen-login-after.png.
                if (next == null) print(activity, "login-after");
                else show(next, "next");
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent, String name) throws Exception {
        // The intent only names the class, so the class is loaded by name; the cast is unchecked
        // because the component could name any class.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, intent).setup();
        // A fixed 20 rounds, about one second, let posted work settle before the screen is
        // captured; unlike the log-in loop, no condition ends it early.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Activity activity = controller.get();
        print(activity, name);
        return activity;
    }

    private static void print(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        // The decor view is measured and laid out by hand at exactly 480x800 so that drawing has
        // sizes; the bitmap is the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The name chooses the file, so two calls with the same name overwrite each other, and
        // FileOutputStream fails if target/ does not exist.
        String file = "target/screen-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }

    private static void printTexts(View view) {
        // A view that is not visible skips its whole subtree, since the children of a hidden group
        // are not on screen either.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, so blank inputs still show what they are
            // for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0)
                System.out.println(view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
