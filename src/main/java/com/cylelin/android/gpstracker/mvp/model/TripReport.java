package com.cylelin.android.gpstracker.mvp.model;

/**
 * Row of the trips report: a drive from one place to another, its times, distance, speeds, fuel,
 * and the time (ms) it took, spent over speed and with the A/C on.
 */
public class TripReport extends BaseReport {

    private q.c.a.b startTime;
    private q.c.a.b endTime;
    private String startAddress;
    private String endAddress;
    private double distance;
    private double averageSpeed;
    private double maxSpeed;
    private double overspeedDistance;
    private double mileageFuelConsumed;
    private long duration;
    private long overspeedDuration;
    private long airConditionerHours;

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

    public double getDistance() {
        return distance;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public double getOverspeedDistance() {
        return overspeedDistance;
    }

    public double getMileageFuelConsumed() {
        return mileageFuelConsumed;
    }

    public long getDuration() {
        return duration;
    }

    public long getOverspeedDuration() {
        return overspeedDuration;
    }

    public long getAirConditionerHours() {
        return airConditionerHours;
    }
}
