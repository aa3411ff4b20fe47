/** Stand-in for RxLocation (com.patloew.rxlocation): FusedLocation, the device's location updates. */
package com.patloew.rxlocation;

import android.location.Location;

import com.google.android.gms.location.LocationRequest;

import i.c.i_2;

public class FusedLocation {
    FusedLocation() {
    }

    /** updates: the device's current location (see {@link m_2}) once, or nothing when it has none. */
    public i_2<Location> a(LocationRequest request) {
        Location location = m_2.deviceLocation();
        return location == null ? i_2.v() : i_2.F(location);
    }
}
