package com.cylelin.android.gpstracker.mvp.model;

/**
 * The server's answer to a fuel calculation: the computed attribute as Base64 text.
 */
public class DeviceFuelReadingAttributeValue {

    private String value;

    public String getValue() {
        return value;
    }
}
