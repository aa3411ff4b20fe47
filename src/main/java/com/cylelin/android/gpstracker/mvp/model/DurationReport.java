package com.cylelin.android.gpstracker.mvp.model;

/**
 * Row of an on/off duration report (A/C or ignition): where and when the period started and
 * ended, and the time in milliseconds spent on and off.
 */
public class DurationReport {

    private String deviceName;
    private q.c.a.b startTime;
    private q.c.a.b endTime;
    private String startAddress;
    private String endAddress;
    private long onDuration;
    private long offDuration;

    public String getDeviceName() {
        return deviceName;
    }

    public q.c.a.b getStartTime() {
        return startTime;
    }

    public q.c.a.b getEndTime() {
        return endTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public long getOnDuration() {
        return onDuration;
    }

    public long getOffDuration() {
        return offDuration;
    }
}
