/*
 * Builds query text: each id or type becomes a name=value pair, and the pairs are joined with the
 * given separator.
 */
package com.cylelin.android.gpstracker.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins lists into one text, or into repeated query parameters.
 */
public class ListJoiner {

    public static String join(List<String> items, String separator) {
        return String.join(separator, items);
    }

    /**
     * For ids 1 and 2 with "&" this gives "deviceId=1&deviceId=2"; an empty list gives an empty
     * string.
     */
    public static String joinDeviceIds(List<Long> deviceIds, String separator) {
        List<String> parameters = new ArrayList<>();
        for (Long deviceId : deviceIds) parameters.add("deviceId=" + deviceId);
        return join(parameters, separator);
    }

    public static String joinEventTypes(List<String> eventTypes, String separator) {
        List<String> parameters = new ArrayList<>();
        for (String eventType : eventTypes) parameters.add("type=" + eventType);
        return join(parameters, separator);
    }
}
