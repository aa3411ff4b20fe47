/** Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils): ExtraMarker, a marker to show. */
package com.github.bkhezry.extramaputils.model;

import com.google.android.gms.maps.model.LatLng;

public class ExtraMarker {
    private final LatLng center;
    private final int icon;

    /** icon: a drawable resource id, 0 for the map's default marker. */
    public ExtraMarker(LatLng center, int icon) {
        this.center = center;
        this.icon = icon;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getIcon() {
        return icon;
    }
}
