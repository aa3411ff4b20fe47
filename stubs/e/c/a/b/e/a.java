/** Stand-in for MapDrawingTools (com.github.bkhezry:mapdrawingtools): the circle-radius helper under its obfuscated name e.c.a.b.e.a. */
package e.c.a.b.e;

import com.google.android.gms.maps.model.LatLng;

public final class a {
    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS = 6371009;

    private a() {
    }

    /**
     * The radius in metres of a circle drawn as [centre, point on the edge]: the great-circle
     * distance between the first two points. Fewer than two points throw.
     */
    public static double e(LatLng[] points) {
        double lat1 = Math.toRadians(points[0].latitude);
        double lat2 = Math.toRadians(points[1].latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(points[1].longitude - points[0].longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
