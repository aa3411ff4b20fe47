package com.cylelin.android.gpstracker.mvp.model;

/**
 * A notification type offered in the type spinner: the server's type key and its shown text.
 */
public class NotificationParser {

    private final String key;
    private final String showName;

    public NotificationParser(String key, String showName) {
        this.key = key;
        this.showName = showName;
    }

    public String getKey() {
        return key;
    }

    /**
     * The spinner shows an item through toString.
     */
    @Override
    public String toString() {
        return showName;
    }
}
