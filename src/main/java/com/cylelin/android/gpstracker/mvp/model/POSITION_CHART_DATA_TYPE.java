package com.cylelin.android.gpstracker.mvp.model;

/**
 * The position value a chart plots.
 */
public enum POSITION_CHART_DATA_TYPE {
    SPEED,
    IGNITION,
    AC,
    MOTION,
    FUEL,
    DEVICE_TEMPERATURE,
    COOLANT_TEMPERATURE,
    TEMP1,
    TEMP2,
    KEY_CUSTOM_1,
    KEY_CUSTOM_2
}
