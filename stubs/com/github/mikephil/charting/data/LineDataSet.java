/** Replacement for MPAndroidChart (com.github.PhilJay, not served): the points of one line and how they are joined. */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    /**
     * How the points of a line are joined.
     */
    public enum Mode {
        STEPPED, HORIZONTAL_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.HORIZONTAL_BEZIER;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }
}
