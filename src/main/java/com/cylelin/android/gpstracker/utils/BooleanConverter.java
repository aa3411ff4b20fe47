/*
 * Treats a Long as true when non-zero; any other value is cast to Boolean.
 */
package com.cylelin.android.gpstracker.utils;

public class BooleanConverter {
    public static <T>Boolean toBoolean(T object) {
        if (object instanceof Long) {
            return ((Long) object)!=0;
        }
        else {
            return (Boolean) object;
        }
    }
}
