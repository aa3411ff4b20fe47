package com.cylelin.android.gpstracker.mvp.model;

/**
 * A saved command of the tracking server. It is sent for one device, set just before sending.
 */
public class Command extends BaseModel {

    private long deviceId;
    private String description;

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDescription() {
        return description;
    }
}
