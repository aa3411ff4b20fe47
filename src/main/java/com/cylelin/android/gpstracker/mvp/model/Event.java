package com.cylelin.android.gpstracker.mvp.model;

/**
 * A tracking-server event such as "ignitionOn", "alarm" or "deviceOverspeed"; details are in the
 * attributes. showName is the type's display text, set by the screen.
 */
public class Event extends ExtendedModel {

    private String type;
    private q.c.a.b serverTime;
    private long deviceId;
    private long positionId;
    private transient String showName;

    public String getType() {
        return type;
    }

    public q.c.a.b getServerTime() {
        return serverTime;
    }

    public long getDeviceId() {
        return deviceId;
    }

    /**
     * 0 when the event has no position.
     */
    public long getPositionId() {
        return positionId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
