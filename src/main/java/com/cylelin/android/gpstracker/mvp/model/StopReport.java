package com.cylelin.android.gpstracker.mvp.model;

/**
 * Row of the stops report: where a device stood, from when to when, how long (ms) and how long
 * its air conditioner ran meanwhile (ms).
 */
public class StopReport extends BaseReport {

    private String address;
    private q.c.a.b startTime;
    private q.c.a.b endTime;
    private long duration;
    private long airConditionerHours;

    public String getAddress() {
        return address;
    }

    public q.c.a.b getStartTime() {
        return startTime;
    }

    public q.c.a.b getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getAirConditionerHours() {
        return airConditionerHours;
    }
}
