/** Stand-in for android-maps-utils: a data-layer type (com.google.maps.android.data, obfuscated b) that app.listener names only as a parameter type. */
package e.d.d.a.i;

/**
 * Nothing makes or reads one; app.listener.OnMapEventListener/OnMapStateListener only name it.
 */
public class b {
}
