/** Stand-in for an unidentified library (obfuscated e.f.a.j.e_2) that the dashboard starts and stops; nothing in the app depends on what it did, so it does nothing. */
package e.f.a.j;

import android.app.Activity;

public final class e_2 {

    private e_2() {
    }

    /**
     * Called when the dashboard is created, with the app's name.
     */
    public static void i(Activity activity, String appName, Object option, boolean flag) {
    }

    /**
     * Called when the dashboard is destroyed.
     */
    public static void d() {
    }
}
