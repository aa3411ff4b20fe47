/*
 * Customises the default cluster renderer per item: super first fills the marker options, then
 * values taken from the item are written over them, so they win over the defaults.
 */
package com.cylelin.android.gpstracker.utils;

import android.content.Context;

import com.cylelin.android.gpstracker.mvp.model.MyClusterItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws each device of a cluster manager with its own icon, turned to its course.
 */
public class ClusterRenderer extends DefaultClusterRenderer<MyClusterItem> {
    /**
     * Kept from construction because each render resolves the item's drawable by name through it.
     */
    private final Context context;

    public ClusterRenderer(Context context, GoogleMap map, e.d.d.a.h.c_2<MyClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(MyClusterItem item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        // Without an image name the options keep what the default renderer set; with one, a 24 by
        // 42 dp icon is built.
        if (item.getImageName() != null) markerOptions.c2(IconUtils.createIcon(context, item.getImageName(), 24, 42));
        markerOptions.i2(item.getCourse());
    }
}
