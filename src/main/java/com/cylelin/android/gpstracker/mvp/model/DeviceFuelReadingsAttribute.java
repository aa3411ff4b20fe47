package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

/**
 * A device's fuel calibration: the position attribute the sensor reports under (key) and its
 * calibration points, either for readings or for static readings. An empty list is sent as null.
 */
public class DeviceFuelReadingsAttribute {

    private String key;
    private List<DeviceFuelReading> readings;
    private List<DeviceFuelReading> staticReadings;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<DeviceFuelReading> getReadings() {
        return readings;
    }

    public void setReadings(List<DeviceFuelReading> readings) {
        this.readings = readings;
    }

    public List<DeviceFuelReading> getStaticReadings() {
        return staticReadings;
    }

    public void setStaticReadings(List<DeviceFuelReading> staticReadings) {
        this.staticReadings = staticReadings;
    }
}
