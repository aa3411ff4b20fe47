package com.cylelin.android.gpstracker.mvp.model;

/**
 * What a chart point stands for: its position and the text shown for it, e.g. "Speed : 42 kmh".
 */
public class ChartDataDetails {

    private final Position position;
    private final String description;

    public ChartDataDetails(Position position, String description) {
        this.position = position;
        this.description = description;
    }

    public Position getPosition() {
        return position;
    }

    public String getDescription() {
        return description;
    }
}
