/** Stand-in for Google Maps (play-services-maps): UiSettings, four on/off switches of the map's controls. */
package com.google.android.gms.maps;

/**
 * The app sets four switches by their obfuscated names a–d (which controls they are is not
 * recoverable); the stand-in map only keeps them.
 */
public final class UiSettings {
    private final boolean[] enabled = new boolean[4];

    public void a(boolean on) {
        enabled[0] = on;
    }

    public void b(boolean on) {
        enabled[1] = on;
    }

    public void c(boolean on) {
        enabled[2] = on;
    }

    public void d(boolean on) {
        enabled[3] = on;
    }
}
