package com.cylelin.android.gpstracker.utils;

import android.content.Context;

import com.cylelin.android.gpstracker.mvp.model.SimpleMarkerClusterItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws nearby places (points of interest) with the default markers and cluster bubbles.
 */
public class PoiClusterRenderer extends DefaultClusterRenderer<SimpleMarkerClusterItem> {

    public PoiClusterRenderer(Context context, GoogleMap map, e.d.d.a.h.c_2<SimpleMarkerClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }
}
