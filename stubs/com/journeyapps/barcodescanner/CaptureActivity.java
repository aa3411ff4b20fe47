/** Stand-in for the camera barcode scanner (zxing-android-embedded's CaptureActivity, not in the build): the device's camera; the code it sees comes from a setting. */
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Setting: the system property {@code barcode.value} is the code in front of the camera. Started
 * for a result, it finishes at once: RESULT_OK with the code under "SCAN_RESULT" (as the real
 * scanner answers), or RESULT_CANCELED when the setting is unset (nothing scanned).
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = System.getProperty("barcode.value");
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        }
        finish();
    }
}
