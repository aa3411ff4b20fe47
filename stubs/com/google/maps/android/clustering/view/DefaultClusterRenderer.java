/** Stand-in for android-maps-utils: clustering.view.DefaultClusterRenderer, markers for items and count bubbles for clusters on the stand-in map. */
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.b;
import com.google.android.gms.maps.model.e_2;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Draws a cluster of more than three items as one marker labelled with its size and every
 * other item as its own marker. Subclasses style the markers in the onBefore… hooks.
 */
public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private final Context context;
    private final GoogleMap map;
    /** The markers on the map, with the item each shows (null for a cluster's marker). */
    private final Map<e_2, T> markers = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, e.d.d.a.h.c_2<T> clusterManager) {
        this.context = context;
        this.map = map;
    }

    /** Called before an item's marker is added; sets its title by default. */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        markerOptions.k2(item.getTitle());
    }

    /** Called before a cluster's marker is added; gives it a bubble with the cluster's size. */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        com.google.maps.android.ui.b icons = new com.google.maps.android.ui.b(context);
        icons.f(Color.rgb(0x03, 0x9b, 0xe5));
        markerOptions.c2(b.b(icons.d(String.valueOf(cluster.getSize()))));
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() > 3;
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        onRemove();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().h2(cluster.getPosition()).m0(0.5f, 0.5f);
                onBeforeClusterRendered(cluster, options);
                markers.put(map.c(options), null);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().h2(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    markers.put(map.c(options), item);
                }
            }
        }
    }

    @Override
    public T getClusterItem(e_2 marker) {
        return markers.get(marker);
    }

    @Override
    public void onRemove() {
        for (e_2 marker : markers.keySet()) {
            marker.e();
        }
        markers.clear();
    }
}
