/** Stand-in for Google Maps (play-services-maps): BitmapDescriptorFactory under its obfuscated name b. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class b {
    private b() {
    }

    /** fromBitmap. */
    public static BitmapDescriptor b(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
