package com.cylelin.android.gpstracker.mvp.model;

/**
 * Row of the device report that the server mails; the app only counts on getting a list back.
 */
public class DeviceBaseReport {
}
