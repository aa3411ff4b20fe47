/** Adapter: obfuscated name of io.github.inflationx.viewpump.ViewPumpContextWrapper used by the app; hands on to ViewPump. */
package i.b.a.a;

import android.content.Context;
import android.content.ContextWrapper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public final class g_2 {

    private g_2() {
    }

    /** wrap */
    public static ContextWrapper b(Context base) {
        return ViewPumpContextWrapper.wrap(base);
    }
}
