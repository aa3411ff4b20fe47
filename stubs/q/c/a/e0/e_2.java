/** Adapter: obfuscated name of org.joda.time.base.BaseDateTime used by the app; it is a real BaseDateTime. */
package q.c.a.e0;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;

public abstract class e_2 extends BaseDateTime {

    protected e_2() {
        super();
    }

    protected e_2(long instant) {
        super(instant);
    }

    protected e_2(long instant, DateTimeZone zone) {
        super(instant, zone);
    }

    protected e_2(Object instant, Chronology chronology) {
        super(instant, chronology);
    }

    /** getMillis */
    public long i() {
        return getMillis();
    }
}
