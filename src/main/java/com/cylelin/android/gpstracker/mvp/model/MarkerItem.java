package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A marker to add to the map and the data its info window shows (the marker's tag).
 *
 * @param <T> type of the info window data
 */
public class MarkerItem<T> {

    private final MarkerOptions markerOptions;
    private final T stopInfoWindowData;

    public MarkerItem(MarkerOptions markerOptions, T stopInfoWindowData) {
        this.markerOptions = markerOptions;
        this.stopInfoWindowData = stopInfoWindowData;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    public T getStopInfoWindowData() {
        return stopInfoWindowData;
    }
}
