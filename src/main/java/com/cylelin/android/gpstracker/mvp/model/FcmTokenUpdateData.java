package com.cylelin.android.gpstracker.mvp.model;

/**
 * Replaces the user's old push token (null when there was none) by a new one.
 */
public class FcmTokenUpdateData {

    private String oldToken;
    private FcmTokenData fcmTokenData;

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }

    public FcmTokenData getFcmTokenData() {
        return fcmTokenData;
    }

    public void setFcmTokenData(FcmTokenData fcmTokenData) {
        this.fcmTokenData = fcmTokenData;
    }
}
