/*
 * Adds nothing to ClusterRenderer; the constructor passes its arguments on, so markers look the
 * same as there.
 */
package com.cylelin.android.gpstracker.utils;

import android.content.Context;

import com.cylelin.android.gpstracker.mvp.model.MyClusterItem;
import com.google.android.gms.maps.GoogleMap;

/**
 * The device renderer, for the event map.
 */
public class MyClusterRenderer extends ClusterRenderer {

    public MyClusterRenderer(Context context, GoogleMap map, e.d.d.a.h.c_2<MyClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }
}
