/** Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils): ExtraPolylineBuilder under its obfuscated name e.c.a.a.b.c_2. */
package e.c.a.a.b;

import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.google.android.gms.maps.model.LatLng;

public class c_2 {
    private LatLng[] points = new LatLng[0];
    private int color;
    private int width;

    /** setPoints. */
    public c_2 b(LatLng[] points) {
        this.points = points;
        return this;
    }

    /** setColor. */
    public c_2 c(int color) {
        this.color = color;
        return this;
    }

    /** setWidth. */
    public c_2 d(int width) {
        this.width = width;
        return this;
    }

    /** build. */
    public ExtraPolyline a() {
        return new ExtraPolyline(points, color, width);
    }
}
