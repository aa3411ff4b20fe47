/** Replacement for MPAndroidChart (com.github.PhilJay, not served): turns chart values into the text drawn. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

/**
 * Subclasses override what they need.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /**
     * Text of a pie slice's value (a percentage when the chart uses percent values).
     */
    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
