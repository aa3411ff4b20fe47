/*
 * Small helpers for color strings, event attribute keys and drawable lookup by name.
 */
package com.cylelin.android.gpstracker.utils;

import android.content.Context;
import android.graphics.Color;

public final class ColorHelper {


    public static String toEventKey(String key) {
        // Capitalises the first letter after an event prefix: overspeed gives eventOverspeed; an
        // empty key throws.
        return "event" + key.substring(0, 1).toUpperCase() + key.substring(1);
    }

    public static int parseColorAlpha(String color) {
        int rgb = Color.parseColor(color);
        // Rebuilds the parsed color with its own alpha channel, so #80FF0000 keeps alpha 0x80.
        return Color.argb((rgb >> 24) & 0xff, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
    }

    public static int withAlpha(String color, int a) {
        int rgb = Color.parseColor(color);
        return Color.argb(a, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
    }

    public static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(name,
                "drawable", context.getPackageName());
    }
}
