package com.cylelin.android.gpstracker.mvp.model;

import java.util.Map;

/**
 * A saved command of the tracking server. It is sent for one device, set just before sending.
 */
public class Command extends BaseModel {

    private long deviceId;
    private String description;
    /** Kept as listed, so the command sent is the one chosen (Gson only). */
    private String type;
    private Map<String, Object> attributes;

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDescription() {
        return description;
    }
}
