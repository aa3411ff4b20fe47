package com.cylelin.android.gpstracker.mvp.model;

/**
 * One entry of a user's points history. type is "ADD" or "DEDUCT"; purpose names the kind of
 * points (e.g. "DEVICE_MAIDEN", "USER_REVIVAL_POINTS"); actionById is the user who made it.
 * Attributes carry oldPoints, remarks and the names of the device or user concerned.
 */
public class PointsTransaction extends ExtendedModel {

    private String type;
    private String purpose;
    private long points;
    private double rate;
    private long actionById;
    private q.c.a.b transactionTime;

    public String getType() {
        return type;
    }

    public String getPurpose() {
        return purpose;
    }

    public long getPoints() {
        return points;
    }

    public double getRate() {
        return rate;
    }

    public long getActionById() {
        return actionById;
    }

    public q.c.a.b getTransactionTime() {
        return transactionTime;
    }
}
