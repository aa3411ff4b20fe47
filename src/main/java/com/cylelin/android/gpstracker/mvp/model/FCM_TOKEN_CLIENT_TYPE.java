package com.cylelin.android.gpstracker.mvp.model;

/**
 * The kind of client a push token belongs to.
 */
public enum FCM_TOKEN_CLIENT_TYPE {
    ANDROID
}
