package com.cylelin.android.gpstracker.mvp.model;

import java.text.DecimalFormat;

/**
 * A position a device reported: where and when (fix time from the device, server time of
 * arrival), speed, course, address, whether the fix is valid, and since when the device is idle.
 * Sensor and state values (ignition, motion, fuel, today's totals, ...) are attributes.
 */
public class Position extends ExtendedModel {

    private long deviceId;
    private q.c.a.b serverTime;
    private q.c.a.b fixTime;
    private q.c.a.b idleAtTime;
    private boolean valid;
    private double latitude;
    private double longitude;
    private double speed;
    private double course;
    private String address;

    public long getDeviceId() {
        return deviceId;
    }

    public q.c.a.b getServerTime() {
        return serverTime;
    }

    public q.c.a.b getFixTime() {
        return fixTime;
    }

    /**
     * Time since which the device stands still; null when unknown.
     */
    public q.c.a.b getIdleAtTime() {
        return idleAtTime;
    }

    public boolean getValid() {
        return valid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Speed in the server's unit (knots), as sent.
     */
    public double getSpeed() {
        return speed;
    }

    public double getCourse() {
        return course;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Text of an attribute for display. With raw the value is shown as sent; with decimal a
     * number is shown with at most two decimals (e.g. 12.3456 as "12.35"). A missing key gives "-".
     */
    public String getCustomString(String key, boolean raw, boolean decimal) {
        Object value = getAttributes().get(key);
        if (value == null) {
            return "-";
        }
        if (!raw && decimal) {
            try {
                double number = value instanceof Number
                        ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
                return new DecimalFormat("#.##").format(number);
            } catch (NumberFormatException e) {
                return value.toString();
            }
        }
        return value.toString();
    }
}
