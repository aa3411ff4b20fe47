/** Replacement for AutoStarter (com.judemanutd, not served) under the obfuscated name the app uses: opens the phone maker's auto-start settings. */
package e.e.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Some makers' phones stop apps from starting in the background unless the user allows it on a
 * settings screen of theirs. {@code j} = getInstance, {@code k} = isAutoStartPermissionAvailable
 * (such a screen exists on this phone), {@code i} = getAutoStartPermission (opens it).
 */
public class a {

    /** Auto-start settings screens of several makers (package, activity). */
    private static final String[][] SCREENS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"},
    };

    private static final a INSTANCE = new a();

    private a() {
    }

    public static a j() {
        return INSTANCE;
    }

    public boolean k(Context context) {
        return findScreen(context) != null;
    }

    /**
     * Opens the screen; false when this phone has none.
     */
    public boolean i(Context context) {
        Intent intent = findScreen(context);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    private Intent findScreen(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (String[] screen : SCREENS) {
            Intent intent = new Intent().setComponent(new ComponentName(screen[0], screen[1]));
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return intent;
            }
        }
        return null;
    }
}
