package com.cylelin.android.gpstracker.mvp.model;

/**
 * A device with its latest position (null when it never reported one).
 */
public class DeviceCumPosition {

    private Device device;
    private Position position;

    public Device getDevice() {
        return device;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * The device name, followed by the driver in parentheses when the device has a "driverName",
     * e.g. "TRUCK 7 (Ravi)".
     */
    public String getDeviceNameWithDriver() {
        if (device == null) {
            return "";
        }
        String driverName = device.getString("driverName");
        boolean hasDriver = driverName != null && !driverName.trim().isEmpty();
        return device.getName() + (hasDriver ? " (" + driverName + ")" : "");
    }
}
