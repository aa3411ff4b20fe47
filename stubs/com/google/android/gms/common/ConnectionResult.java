/** Stand-in for Google Play services (play-services-basement): ConnectionResult's status codes. */
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
