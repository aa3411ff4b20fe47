/*
 * Write-only request body: its three setters fill userId, deviceId and expirationTime, and no
 * getter in the class reads them back.
 */
package com.cylelin.android.gpstracker.mvp.model;

/**
 * Sets a user's validity to the given date.
 */
public class ExpirationRequest {

    private long userId;
    private long deviceId;
    private q.c.a.b expirationTime;

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setExpirationTime(q.c.a.b expirationTime) {
        this.expirationTime = expirationTime;
    }
}
