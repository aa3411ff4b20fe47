/** Adapter: obfuscated name of androidx.core.content.ContextCompat used by the app; hands on to it. */
package c.g.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class a {

    private a() {
    }

    /** getColor */
    public static int d(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** getDrawable */
    public static Drawable f(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
