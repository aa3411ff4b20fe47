/** Adapter: obfuscated name of org.joda.time.format.DateTimeFormat used by the app; hands on to Joda-Time. */
package q.c.a.i0;

import org.joda.time.format.DateTimeFormat;

public final class a {

    private a() {
    }

    /** forPattern */
    public static b d(String pattern) {
        return new b(DateTimeFormat.forPattern(pattern));
    }
}
