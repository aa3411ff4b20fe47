/** Adapter: obfuscated name of net.danlew.android.joda.JodaTimeAndroid used by the app; hands on to it. */
package n.a.a.a;

import android.content.Context;

import net.danlew.android.joda.JodaTimeAndroid;

public final class a {

    private a() {
    }

    /** init */
    public static void a(Context context) {
        JodaTimeAndroid.init(context);
    }
}
