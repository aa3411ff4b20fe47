/** Adapter: obfuscated name of org.joda.time.DateTimeUtils used by the app; hands on to Joda-Time. */
package q.c.a;

import org.joda.time.DateTimeUtils;

public final class f_2 {

    private f_2() {
    }

    /** currentTimeMillis */
    public static long b() {
        return DateTimeUtils.currentTimeMillis();
    }
}
