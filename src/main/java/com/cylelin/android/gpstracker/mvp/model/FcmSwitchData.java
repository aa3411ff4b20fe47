package com.cylelin.android.gpstracker.mvp.model;

/**
 * Turns the push notifications of one token on or off.
 */
public class FcmSwitchData {

    private String token;
    private boolean disable;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
