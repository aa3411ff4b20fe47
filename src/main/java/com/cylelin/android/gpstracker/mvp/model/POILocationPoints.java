package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

/**
 * Answer of the nearby points-of-interest search.
 */
public class POILocationPoints {

    private List<POILocationPoint> poiLocationPoints;

    public List<POILocationPoint> getPoiLocationPoints() {
        return poiLocationPoints;
    }
}
