/** Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils): ExtraPolygonBuilder under its obfuscated name e.c.a.a.b.b. */
package e.c.a.a.b;

import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.google.android.gms.maps.model.LatLng;

public class b {
    private LatLng[] points = new LatLng[0];
    private int fillColor;
    private int strokeColor;
    private int strokeWidth;

    /** setFillColor. */
    public b b(int color) {
        this.fillColor = color;
        return this;
    }

    /** setPoints. */
    public b c(LatLng[] points) {
        this.points = points;
        return this;
    }

    /** setStrokeColor. */
    public b d(int color) {
        this.strokeColor = color;
        return this;
    }

    /** setStrokeWidth. */
    public b e(int width) {
        this.strokeWidth = width;
        return this;
    }

    /** build. */
    public ExtraPolygon a() {
        return new ExtraPolygon(points, fillColor, strokeColor, strokeWidth);
    }
}
