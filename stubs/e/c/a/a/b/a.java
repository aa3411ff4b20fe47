/** Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils): ExtraMarkerBuilder under its obfuscated name e.c.a.a.b.a. */
package e.c.a.a.b;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.google.android.gms.maps.model.LatLng;

public class a {
    private LatLng center;
    private int icon;

    /** setCenter. */
    public a b(LatLng center) {
        this.center = center;
        return this;
    }

    /** setIcon (a drawable resource id). */
    public a c(int icon) {
        this.icon = icon;
        return this;
    }

    /** build. */
    public ExtraMarker a() {
        return new ExtraMarker(center, icon);
    }
}
