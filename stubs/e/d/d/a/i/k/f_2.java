/** Stand-in for android-maps-utils: a KML-layer type (com.google.maps.android.data.kml, obfuscated f_2) that app.listener names only as a parameter type. */
package e.d.d.a.i.k;

/**
 * Nothing makes or reads one; app.listener.OnMapStateListener only names it.
 */
public class f_2 {
}
