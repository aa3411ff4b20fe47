/** Adapter: obfuscated name of org.joda.time.format.DateTimeFormatter used by the app; wraps a real DateTimeFormatter. */
package q.c.a.i0;

import org.joda.time.ReadableInstant;
import org.joda.time.format.DateTimeFormatter;

import q.c.a.g_2;

public final class b {

    private final DateTimeFormatter formatter;

    public b(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    /** parseDateTime */
    public q.c.a.b e(String text) {
        return new q.c.a.b(formatter.parseDateTime(text));
    }

    /** print(long) */
    public String g(long instant) {
        return formatter.print(instant);
    }

    /** print(ReadableInstant) */
    public String h(ReadableInstant instant) {
        return formatter.print(instant);
    }

    /** withZone */
    public b t(g_2 zone) {
        return new b(formatter.withZone(zone.toDateTimeZone()));
    }
}
