package com.cylelin.android.gpstracker;

import android.Manifest;
import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;

import e.k.b.b;

/**
 * On every resume, Play Services is checked first. Only if that succeeds is fine location
 * requested, and the result goes to onLocationGranted or onLocationDenied.
 */
public abstract class LocationPermissionActivity extends BaseFormActivity {
    private boolean skipNextPermissionRequest = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume, so the permission request repeats each time the screen returns to the
        // foreground, except for the resume that directly follows a denial.
        int code = GoogleApiAvailability.q().i(this);
        if (code != ConnectionResult.SUCCESS) {
            Log.e("Activity", "Play Services are not available: " + code);
            // Request code 1. Dismissing this dialog finishes the activity.
            GooglePlayServicesUtil.showErrorDialogFragment(code, this, null, 1,
                    (dialogI) -> onPlayServicesDialogDismissed(dialogI)
            );
        } else if (skipNextPermissionRequest) {
            skipNextPermissionRequest = false;
        } else {
            requestLocationPermission();
        }
    }

    /**
     * A denial that came without a prompt, and so without a pause, skips no later resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        skipNextPermissionRequest = false;
    }

    private void requestLocationPermission() {
        b rxPermissions = new b(this);
        rxPermissions
                .n(Manifest.permission.ACCESS_FINE_LOCATION)
                .R(this::onLocationPermissionResult ,throwable -> Log.e("Error: " ,"" + throwable.getMessage()) );
    }

    /**
     * Handles the result of the location permission request.
     * @param granted Boolean value indicating if permission is granted.
     * @throws Exception
     */
    private void onLocationPermissionResult(Boolean granted) throws Exception {
        if (!granted) {
            skipNextPermissionRequest = true;
            showErrorToast("You can access more features after enabling your location.");
            onLocationDenied();
        } else {
            onLocationGranted();
        }
    }

    /**
     * Handles the cancellation of the Play Services error dialog.
     * @param dialog The DialogInterface object.
     */
    private void onPlayServicesDialogDismissed(DialogInterface dialog) {
        showSuccessToast("Please update your google play services.");
        finish();
    }




    /**
     *
     * This method is called when the location permission is denied by the user.
     *
     */
    public abstract void onLocationDenied();
    /**
     *
     * This method is called when the location permission is granted by the user.
     */
    public abstract void onLocationGranted();
}
