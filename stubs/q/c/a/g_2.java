/** Adapter: obfuscated name of org.joda.time.DateTimeZone used by the app; wraps a real DateTimeZone. */
package q.c.a;

import java.util.Set;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public final class g_2 {

    private final DateTimeZone zone;

    private g_2(DateTimeZone zone) {
        this.zone = zone;
    }

    /** forID */
    public static g_2 g(String id) {
        return new g_2(DateTimeZone.forID(id));
    }

    /** forTimeZone */
    public static g_2 i(TimeZone zone) {
        return new g_2(DateTimeZone.forTimeZone(zone));
    }

    /** getAvailableIDs */
    public static Set<String> j() {
        return DateTimeZone.getAvailableIDs();
    }

    /** getID */
    public String o() {
        return zone.getID();
    }

    /** getShortName */
    public String E(long instant) {
        return zone.getShortName(instant);
    }

    /** The wrapped zone, for the other Joda adapters. */
    public DateTimeZone toDateTimeZone() {
        return zone;
    }
}
