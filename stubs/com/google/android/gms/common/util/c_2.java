/** Stand-in for Google Play services (play-services-basement): common.util.Base64Utils under its obfuscated name c_2, on android.util.Base64. */
package com.google.android.gms.common.util;

import android.util.Base64;

public final class c_2 {
    private c_2() {
    }

    /** decode (Base64.DEFAULT); null stays null. */
    public static byte[] a(String encoded) {
        return encoded == null ? null : Base64.decode(encoded, Base64.DEFAULT);
    }
}
