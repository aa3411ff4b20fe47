package com.cylelin.android.gpstracker.mvp.model;

/**
 * A vehicle's last location, handed as JSON from the device search to the geofence form, which
 * starts drawing there.
 */
public class DeviceForGeofenceCreation {

    private final double latitude;
    private final double longitude;
    private final long deviceId;

    public DeviceForGeofenceCreation(double latitude, double longitude, long deviceId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceId = deviceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
