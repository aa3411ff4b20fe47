/** Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils): ViewOption, what to show on a map at once. */
package com.github.bkhezry.extramaputils.model;

import java.util.ArrayList;
import java.util.List;

public class ViewOption {
    private final boolean listView;
    private final List<ExtraMarker> markers;
    private final ExtraPolygon[] polygons;
    private final ExtraPolyline[] polylines;

    /** Null arguments mean none. */
    public ViewOption(boolean listView, List<ExtraMarker> markers, ExtraPolygon[] polygons, ExtraPolyline[] polylines) {
        this.listView = listView;
        this.markers = markers == null ? new ArrayList<>() : markers;
        this.polygons = polygons == null ? new ExtraPolygon[0] : polygons;
        this.polylines = polylines == null ? new ExtraPolyline[0] : polylines;
    }

    public boolean isListView() {
        return listView;
    }

    public List<ExtraMarker> getMarkers() {
        return markers;
    }

    public ExtraPolygon[] getPolygons() {
        return polygons;
    }

    public ExtraPolyline[] getPolylines() {
        return polylines;
    }
}
