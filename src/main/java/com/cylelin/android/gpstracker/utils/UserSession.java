package com.cylelin.android.gpstracker.utils;

/**
 * Second extra of the user screen: the device a new user is made for, and its phone.
 */
public class UserSession {
    private long deviceId;
    private String phone;

    public long getDeviceId() {
        return deviceId;
    }

    public String getPhone() {
        return phone;
    }
}
