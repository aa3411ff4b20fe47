/** Adapter: obfuscated name of org.joda.time.Duration used by the app; wraps a real (final) Duration. */
package q.c.a;

import org.joda.time.Duration;
import org.joda.time.ReadableInstant;

public final class i_2 {

    private final Duration duration;

    public i_2(ReadableInstant start, ReadableInstant end) {
        this.duration = new Duration(start, end);
    }

    /** getStandardDays */
    public long g() {
        return duration.getStandardDays();
    }
}
