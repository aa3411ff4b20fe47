package com.cylelin.android.gpstracker.mvp.model;

/**
 * Row of the summary report of a device over a period: distance and speeds, fuel, and the time
 * (ms) spent with engine on, running, stopped, idle, over speed and with the A/C on.
 */
public class SummaryReport extends BaseReport {

    private double distance;
    private double maxSpeed;
    private double overspeedDistance;
    private double mileageFuelConsumed;
    private long engineHours;
    private long runningHours;
    private long stoppedHours;
    private long idleHours;
    private long overspeedDuration;
    private long airConditionerHours;
    private q.c.a.b startTime;
    private q.c.a.b endTime;

    public double getDistance() {
        return distance;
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

    public long getEngineHours() {
        return engineHours;
    }

    public long getRunningHours() {
        return runningHours;
    }

    public long getStoppedHours() {
        return stoppedHours;
    }

    public long getIdleHours() {
        return idleHours;
    }

    public long getOverspeedDuration() {
        return overspeedDuration;
    }

    public long getAirConditionerHours() {
        return airConditionerHours;
    }

    public q.c.a.b getStartTime() {
        return startTime;
    }

    public q.c.a.b getEndTime() {
        return endTime;
    }
}
