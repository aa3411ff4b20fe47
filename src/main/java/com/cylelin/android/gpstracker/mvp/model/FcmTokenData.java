package com.cylelin.android.gpstracker.mvp.model;

/**
 * A push token registered for the user: the app it belongs to, the client type and whether
 * notifications are disabled for it.
 */
public class FcmTokenData {

    private String app;
    private String token;
    private FCM_TOKEN_CLIENT_TYPE type;
    private boolean disabled;

    public void setApp(String app) {
        this.app = app;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(FCM_TOKEN_CLIENT_TYPE type) {
        this.type = type;
    }

    public boolean getDisabled() {
        return disabled;
    }
}
