package com.cylelin.android.gpstracker.mvp.model;

/**
 * A chart offered in the chart spinner: its title and the value it plots.
 */
public class PositionChartOptions {

    private final String title;
    private final POSITION_CHART_DATA_TYPE type;

    public PositionChartOptions(String title, POSITION_CHART_DATA_TYPE type) {
        this.title = title;
        this.type = type;
    }

    public POSITION_CHART_DATA_TYPE getType() {
        return type;
    }

    /**
     * The spinner shows an item through toString.
     */
    @Override
    public String toString() {
        return title;
    }
}
