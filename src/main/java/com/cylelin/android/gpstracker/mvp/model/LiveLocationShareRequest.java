package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

/**
 * Body of the live location share request: the devices to share and for how many minutes.
 */
public class LiveLocationShareRequest {

    private List<Long> deviceIds;
    private long time;

    public List<Long> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
