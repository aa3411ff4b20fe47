/** Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils): ViewOptionBuilder under its obfuscated name e.c.a.a.b.d_2. */
package e.c.a.a.b;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.github.bkhezry.extramaputils.model.ViewOption;

import java.util.List;

public class d_2 {
    private boolean listView;
    private List<ExtraMarker> markers;
    private ExtraPolygon[] polygons;
    private ExtraPolyline[] polylines;

    /** withIsListView. */
    public d_2 b(boolean listView) {
        this.listView = listView;
        return this;
    }

    /** withMarkers. */
    public d_2 c(List<ExtraMarker> markers) {
        this.markers = markers;
        return this;
    }

    /** withPolygons. */
    public d_2 d(ExtraPolygon[] polygons) {
        this.polygons = polygons;
        return this;
    }

    /** withPolylines. */
    public d_2 e(ExtraPolyline[] polylines) {
        this.polylines = polylines;
        return this;
    }

    /** build. */
    public ViewOption a() {
        return new ViewOption(listView, markers, polygons, polylines);
    }
}
