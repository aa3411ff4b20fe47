package com.cylelin.android.gpstracker.mvp.model.utils;

/**
 * New values for a device's counters: total distance (metres) and engine hours (milliseconds).
 * A null counter is left as it is.
 */
public class DeviceAccumulators {

    private long deviceId;
    private Double totalDistance;
    private Long hours;

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setHours(Long hours) {
        this.hours = hours;
    }
}
