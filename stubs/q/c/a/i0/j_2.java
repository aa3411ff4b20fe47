/** Adapter: obfuscated name of org.joda.time.format.ISODateTimeFormat used by the app; hands on to Joda-Time. */
package q.c.a.i0;

import org.joda.time.format.ISODateTimeFormat;

public final class j_2 {

    private j_2() {
    }

    /** dateTime */
    public static b b() {
        return new b(ISODateTimeFormat.dateTime());
    }
}
