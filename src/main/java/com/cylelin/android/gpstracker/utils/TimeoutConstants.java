/*
 * Holds a 10-second timeout and a 2-second retry delay, both in milliseconds.
 */
package com.cylelin.android.gpstracker.utils;

public class TimeoutConstants {
    public static int TIMEOUT_MS = 10 * 1000;
    public static int RETRY_DELAY_MS = 2 * 1000;
}
