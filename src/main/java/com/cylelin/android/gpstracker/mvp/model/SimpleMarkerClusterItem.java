package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A plain clustered marker (a point of interest) that has only a place.
 *
 * @param <T> kind of item; callers create it with a diamond and no member depends on it
 */
public class SimpleMarkerClusterItem<T> implements ClusterItem {

    private final LatLng position;

    public SimpleMarkerClusterItem(LatLng position) {
        this.position = position;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }
}
