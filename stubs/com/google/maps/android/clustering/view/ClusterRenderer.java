/** Stand-in for android-maps-utils: clustering.view.ClusterRenderer, what puts clusters on the map as markers. */
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.e_2;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    /** Replaces the markers on the map with ones for these clusters. */
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    /** The item a marker shows, or null (a cluster's marker, or not ours). */
    T getClusterItem(e_2 marker);

    /** Takes this renderer's markers off the map. */
    void onRemove();
}
