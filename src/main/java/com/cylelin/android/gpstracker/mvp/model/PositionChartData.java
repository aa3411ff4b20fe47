package com.cylelin.android.gpstracker.mvp.model;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * One built chart, handed to the chart screen: the option it plots, the positions, the entries
 * (x = milliseconds since the first position's server time), the y-axis maximum, the line mode,
 * whether the axes show, and the server time (millis) that x counts from.
 */
public class PositionChartData {

    private final PositionChartOptions options;
    private final List<Position> positions;
    private final ArrayList<Entry> entries;
    private final float yMax;
    private final LineDataSet.Mode mode;
    private final boolean leftAxisVisible;
    private final boolean rightAxisVisible;
    private final long startTime;

    public PositionChartData(PositionChartOptions options, List<Position> positions,
            ArrayList<Entry> entries, float yMax, LineDataSet.Mode mode, boolean leftAxisVisible,
            boolean rightAxisVisible, long startTime) {
        this.options = options;
        this.positions = positions;
        this.entries = entries;
        this.yMax = yMax;
        this.mode = mode;
        this.leftAxisVisible = leftAxisVisible;
        this.rightAxisVisible = rightAxisVisible;
        this.startTime = startTime;
    }

    public PositionChartOptions getOptions() {
        return options;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public ArrayList<Entry> getEntries() {
        return entries;
    }

    public float getYMax() {
        return yMax;
    }

    public LineDataSet.Mode getMode() {
        return mode;
    }

    public boolean isLeftAxisVisible() {
        return leftAxisVisible;
    }

    public boolean isRightAxisVisible() {
        return rightAxisVisible;
    }

    public long getStartTime() {
        return startTime;
    }
}
