/** Stand-in for Google Play services (play-services-base): GoogleApiAvailability, answering for the device. */
package com.google.android.gms.common;

import android.content.Context;

/**
 * Setting: the system property {@code gms.availability} holds the status code the device
 * reports (an int; unset or not a number: 0 = {@link ConnectionResult#SUCCESS}, Play services
 * present).
 */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    /** getInstance. */
    public static GoogleApiAvailability q() {
        return INSTANCE;
    }

    /** isGooglePlayServicesAvailable. */
    public int i(Context context) {
        try {
            return Integer.parseInt(System.getProperty("gms.availability", "0").trim());
        } catch (NumberFormatException e) {
            return ConnectionResult.SUCCESS;
        }
    }
}
