/** Stand-in for Google Maps (play-services-maps): BitmapDescriptor, a marker image. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Holds the bitmap a marker is drawn with. Made by {@link b#b(Bitmap)}.
 */
public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
