package com.cylelin.android.gpstracker.mvp.model;

/**
 * What every summary-style report row has: the device's name and the fuel spent.
 */
public class BaseReport {

    private String deviceName;
    private double spentFuel;

    public String getDeviceName() {
        return deviceName;
    }

    public double getSpentFuel() {
        return spentFuel;
    }
}
