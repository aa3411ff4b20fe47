/** Stand-in for Google Maps (play-services-maps): GoogleMap under its obfuscated name c_2. */
package com.google.android.gms.maps;

/**
 * The app holds the map both as GoogleMap and as c_2, so every map handed out is a c_2 and
 * all members live in {@link GoogleMap}.
 */
public class c_2 extends GoogleMap {
    public c_2() {
    }
}
