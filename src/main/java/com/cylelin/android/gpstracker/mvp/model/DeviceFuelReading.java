package com.cylelin.android.gpstracker.mvp.model;

/**
 * One calibration point of a fuel sensor: the sensor reading x and the fuel quantity y it stands
 * for.
 */
public class DeviceFuelReading {

    private double x;
    private double y;

    public DeviceFuelReading(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
