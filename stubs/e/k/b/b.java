/** Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions) under its obfuscated name e.k.b.b, on the platform permission API. */
package e.k.b;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import i.c.i_2;

/**
 * The device answers at once: permissions not yet granted are asked for through the platform,
 * and the answer is whether all are granted now.
 */
public class b {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public b(Activity activity) {
        this.activity = activity;
    }

    /** request: emits once whether every permission is granted. */
    public i_2<Boolean> n(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
        return i_2.F(missing.isEmpty());
    }
}
