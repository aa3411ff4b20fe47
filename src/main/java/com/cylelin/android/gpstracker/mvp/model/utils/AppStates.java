package com.cylelin.android.gpstracker.mvp.model.utils;

/**
 * Flags the app keeps between runs, saved as JSON by SessionStorage: whether the user is signed
 * in (the login screen was passed), whether the auto-start permission was asked for, and the
 * push token with its on/off state. A new AppStates has everything off.
 */
public class AppStates {

    private boolean loginDisplayed;
    private boolean autoStartPermissionHandled;
    private String fcmId;
    private boolean fcmDisabled;

    public boolean isLoginDisplayed() {
        return loginDisplayed;
    }

    public void setLoginDisplayed(boolean loginDisplayed) {
        this.loginDisplayed = loginDisplayed;
    }

    public boolean isAutoStartPermissionHandled() {
        return autoStartPermissionHandled;
    }

    public void setAutoStartPermissionHandled(boolean autoStartPermissionHandled) {
        this.autoStartPermissionHandled = autoStartPermissionHandled;
    }

    public String getFcmId() {
        return fcmId;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public void setFcmDisabled(boolean fcmDisabled) {
        this.fcmDisabled = fcmDisabled;
    }
}
