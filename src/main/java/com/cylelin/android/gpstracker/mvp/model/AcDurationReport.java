package com.cylelin.android.gpstracker.mvp.model;

/**
 * Row of the A/C on/off report. It has the fields of DurationReport; the adapter tells it apart
 * from the ignition report by its class.
 */
public class AcDurationReport extends DurationReport {
}
