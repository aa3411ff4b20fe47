/*
 * Pairs the marker options for a playback's first and last positions. It is built once through the
 * constructor and read through two getters.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The flag markers at the first and the last position of a playback.
 */
public class StartAndEndMarkerOptions {

    private final MarkerOptions startMarkerOptions;
    private final MarkerOptions endMarkerOptions;

    /**
     * Keeps the references passed, so later changes to either MarkerOptions show through the
     * getters.
     */
    public StartAndEndMarkerOptions(MarkerOptions startMarkerOptions, MarkerOptions endMarkerOptions) {
        this.startMarkerOptions = startMarkerOptions;
        this.endMarkerOptions = endMarkerOptions;
    }

    public MarkerOptions getStartMarkerOptions() {
        return startMarkerOptions;
    }

    public MarkerOptions getEndMarkerOptions() {
        return endMarkerOptions;
    }
}
