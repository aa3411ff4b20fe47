package com.cylelin.android.gpstracker.mvp.model;

/**
 * Row of a report over users and their devices; it has the fields of DeviceBaseReport.
 */
public class UserAndDeviceBaseReport extends DeviceBaseReport {
}
