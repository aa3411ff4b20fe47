package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

/**
 * Dashboard answer for a user: the user as the server has it now, the server settings, the
 * devices with their latest positions, the devices counted by state, and whether the user's
 * manager is disabled (the dashboard then restricts what the user may open).
 */
public class UserDevicesState {

    private User user;
    private Server settings;
    private List<DeviceCumPosition> deviceCumPositionList;
    private DeviceCount totalDevices;
    private DeviceCount running;
    private DeviceCount idle;
    private DeviceCount stopped;
    private DeviceCount inactive;
    private DeviceCount noData;
    private DeviceCount expired;
    private boolean managerDisabled;

    public User getUser() {
        return user;
    }

    public Server getSettings() {
        return settings;
    }

    public List<DeviceCumPosition> getDeviceCumPositionList() {
        return deviceCumPositionList;
    }

    public DeviceCount getTotalDevices() {
        return totalDevices;
    }

    public DeviceCount getRunning() {
        return running;
    }

    public DeviceCount getIdle() {
        return idle;
    }

    public DeviceCount getStopped() {
        return stopped;
    }

    public DeviceCount getInactive() {
        return inactive;
    }

    public DeviceCount getNoData() {
        return noData;
    }

    public DeviceCount getExpired() {
        return expired;
    }

    public boolean isManagerDisabled() {
        return managerDisabled;
    }

    /**
     * The devices in one state: how many and which.
     */
    public static class DeviceCount {

        private int count;
        private List<Long> deviceIds;

        public int getCount() {
            return count;
        }

        public List<Long> getDeviceIds() {
            return deviceIds;
        }
    }
}
