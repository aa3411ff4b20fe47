/*
 * Holds the body of a points update, filled in through setters before it is sent. Only the four
 * point balances can be read back. The user id, the four rates and the attributes have setters
 * alone. The attribute map starts empty and is never null, so set can be called right away.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Body of a points update for a user: the new point balances, the rate of each kind, and
 * attributes such as "remarks".
 */
public class PointsRequest {

    /**
     * Written only through setUserId, with no getter here, so it is not read back on the client
     * side.
     */
    private long userId;
    private long userMaidenPoints;
    private long userRevivalPoints;
    private long deviceMaidenPoints;
    private long deviceRevivalPoints;
    /**
     * Each of the four rates pairs with the balance of the same kind and, like userId, is only
     * ever set.
     */
    private double userMaidenRate;
    private double userRevivalRate;
    private double deviceMaidenRate;
    private double deviceRevivalRate;
    /**
     * A LinkedHashMap keeps the order of the set calls, so attributes iterate in that order. The
     * value type is Object, but set only ever stores Strings.
     */
    private Map<String, Object> attributes = new LinkedHashMap<>();

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserMaidenPoints() {
        return userMaidenPoints;
    }

    public void setUserMaidenPoints(long userMaidenPoints) {
        this.userMaidenPoints = userMaidenPoints;
    }

    public long getUserRevivalPoints() {
        return userRevivalPoints;
    }

    public void setUserRevivalPoints(long userRevivalPoints) {
        this.userRevivalPoints = userRevivalPoints;
    }

    public long getDeviceMaidenPoints() {
        return deviceMaidenPoints;
    }

    public void setDeviceMaidenPoints(long deviceMaidenPoints) {
        this.deviceMaidenPoints = deviceMaidenPoints;
    }

    public long getDeviceRevivalPoints() {
        return deviceRevivalPoints;
    }

    public void setDeviceRevivalPoints(long deviceRevivalPoints) {
        this.deviceRevivalPoints = deviceRevivalPoints;
    }

    public void setUserMaidenRate(double userMaidenRate) {
        this.userMaidenRate = userMaidenRate;
    }

    public void setUserRevivalRate(double userRevivalRate) {
        this.userRevivalRate = userRevivalRate;
    }

    public void setDeviceMaidenRate(double deviceMaidenRate) {
        this.deviceMaidenRate = deviceMaidenRate;
    }

    public void setDeviceRevivalRate(double deviceRevivalRate) {
        this.deviceRevivalRate = deviceRevivalRate;
    }

    /**
     * Setting a key again replaces its value and keeps its first position in the order. A null
     * value is stored as given.
     */
    public void set(String key, String value) {
        attributes.put(key, value);
    }
}
