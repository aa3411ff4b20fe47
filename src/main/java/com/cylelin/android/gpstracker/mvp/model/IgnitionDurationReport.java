package com.cylelin.android.gpstracker.mvp.model;

/**
 * Row of the ignition on/off report. It has the fields of DurationReport; the adapter tells it
 * apart from the A/C report by its class.
 */
public class IgnitionDurationReport extends DurationReport {
}
