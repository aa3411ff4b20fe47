/** Stand-in for Google Play services (play-services-location): LocationRequest, with the member names the app calls (obfuscated). */
package com.google.android.gms.location;

/**
 * How often and how precisely location updates are wanted; the stand-in device
 * (com.patloew.rxlocation) answers at once whatever they say.
 */
public final class LocationRequest {
    private int priority = 102;
    private long interval = 3600000;

    /** create. */
    public static LocationRequest E() {
        return new LocationRequest();
    }

    /** setPriority. */
    public LocationRequest d1(int priority) {
        this.priority = priority;
        return this;
    }

    /** setInterval (ms). */
    public LocationRequest R0(long millis) {
        this.interval = millis;
        return this;
    }
}
