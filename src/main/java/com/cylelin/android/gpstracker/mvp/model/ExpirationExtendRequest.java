package com.cylelin.android.gpstracker.mvp.model;

/**
 * Asks the server to extend a user's validity by its standard period, paid with points.
 */
public class ExpirationExtendRequest {

    private long userId;
    private long deviceId;

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
