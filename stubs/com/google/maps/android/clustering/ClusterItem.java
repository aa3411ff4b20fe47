/** Stand-in for android-maps-utils: clustering.ClusterItem, a point the cluster manager places on the stand-in map. */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    /** The marker's title, or null. */
    String getTitle();

    /** The marker's snippet, or null. */
    String getSnippet();
}
