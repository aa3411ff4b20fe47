/** Stand-in for Google Play services (play-services-base): GooglePlayServicesUtil's error dialog. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    /**
     * Shows a dialog saying Play services are unavailable, unless the code is SUCCESS. Returns
     * whether a dialog was shown. Cancelling it goes to the listener.
     */
    public static boolean showErrorDialogFragment(int errorCode, Activity activity, Fragment fragment,
                                                  int requestCode, DialogInterface.OnCancelListener cancelListener) {
        if (errorCode == ConnectionResult.SUCCESS) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services are not available on this device (code " + errorCode + ").")
                .setOnCancelListener(cancelListener)
                .show();
        return true;
    }
}
