package com.cylelin.android.gpstracker.mvp.model;

/**
 * Body of the logout request: the push token the server should stop using.
 */
public class LogoutData {

    private String fcmToken;

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
