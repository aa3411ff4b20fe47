package com.cylelin.android.gpstracker.utils;

/**
 * The app name as one word, for use as an identifier.
 */
public class AppNameFormatter {

    public static String format(String appName) {
        return appName.replaceAll("\\s+", "");
    }
}
