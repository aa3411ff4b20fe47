/** Adapter: obfuscated name of androidx.core.content.res.ResourcesCompat used by the app; hands on to it. */
package c.g.e.e;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

public final class f_2 {

    private f_2() {
    }

    /** getColor */
    public static int a(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getColor(res, id, theme);
    }
}
