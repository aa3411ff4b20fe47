/** Stand-in for android-maps-utils: a GeoJSON-layer type (com.google.maps.android.data.geojson, obfuscated d_2) that app.listener names only as a parameter type. */
package e.d.d.a.i.j;

/**
 * Nothing makes or reads one; app.listener.OnMapEventListener only names it.
 */
public class d_2 {
}
