/*
 * Builds bitmaps from drawables: createIcon looks a drawable up by name, draws it over a bitmap of
 * the requested dp size and returns a map descriptor; createMarkerIcon and getMarkerIcon pass an
 * activity straight to it, while drawableToBitmap uses the drawable's own size.
 */
package com.cylelin.android.gpstracker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.cylelin.android.gpstracker.BaseFormActivity;
import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * Map marker icons made from the drawable of the given name, at the given size in dp.
 */
public class IconUtils {

    public static BitmapDescriptor createIcon(Context context, String iconName, int widthDp, int heightDp) {
        int resId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Sizes scale by screen density: 24 by 42 dp at density 2.0 becomes 48 by 84 px, rounded.
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap bitmap = Bitmap.createBitmap(Math.round(widthDp * density), Math.round(heightDp * density),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole bitmap, so the drawable is stretched to fit and its aspect ratio
        // is not kept.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return com.google.android.gms.maps.model.b.b(bitmap);
    }

    public static BitmapDescriptor createMarkerIcon(BaseFormActivity activity, String iconName, int widthDp, int heightDp) {
        return createIcon(activity, iconName, widthDp, heightDp);
    }

    public static BitmapDescriptor getMarkerIcon(BaseFormActivity activity, String iconName, int widthDp, int heightDp) {
        return createIcon(activity, iconName, widthDp, heightDp);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, and Bitmap.createBitmap rejects sizes
        // below 1, so each side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
