/** Adapter: obfuscated name of org.joda.time.DateTime used by the app; a real ReadableDateTime whose operations hand on to DateTime. */
package q.c.a;

import java.util.Date;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.ReadableInstant;

import q.c.a.e0.e_2;

/**
 * Immutable like DateTime (which is final): each operation runs on the equivalent DateTime and
 * returns a new b. Being a ReadableInstant, a b goes straight into Joda's formatters and Duration.
 */
public final class b extends e_2 {

    /** Now, in the default zone. */
    public b() {
        super();
    }

    public b(long instant) {
        super(instant);
    }

    /** Any instant Joda converts: a Date, a Calendar, a Long, another b or a DateTime. */
    public b(Object instant) {
        super(instant, (Chronology) null);
    }

    public b(long instant, g_2 zone) {
        super(instant, zone.toDateTimeZone());
    }

    /** withTimeAtStartOfDay */
    public b x0() {
        return new b(toDateTime().withTimeAtStartOfDay());
    }

    /** minusDays */
    public b Z(int days) {
        return new b(toDateTime().minusDays(days));
    }

    /** minusMillis */
    public b a0(int millis) {
        return new b(toDateTime().minusMillis(millis));
    }

    /** minusMinutes */
    public b b0(int minutes) {
        return new b(toDateTime().minusMinutes(minutes));
    }

    /** minusMonths */
    public b c0(int months) {
        return new b(toDateTime().minusMonths(months));
    }

    /** minusWeeks */
    public b d0(int weeks) {
        return new b(toDateTime().minusWeeks(weeks));
    }

    /** minusYears */
    public b e0(int years) {
        return new b(toDateTime().minusYears(years));
    }

    /** plusDays */
    public b h0(int days) {
        return new b(toDateTime().plusDays(days));
    }

    /** withDayOfMonth */
    public b p0(int dayOfMonth) {
        return new b(toDateTime().withDayOfMonth(dayOfMonth));
    }

    /** withDayOfWeek */
    public b q0(int dayOfWeek) {
        return new b(toDateTime().withDayOfWeek(dayOfWeek));
    }

    /** isAfter */
    public boolean r(ReadableInstant instant) {
        return isAfter(instant);
    }

    /** isBefore */
    public boolean y(ReadableInstant instant) {
        return isBefore(instant);
    }

    /** isBeforeNow */
    public boolean H() {
        return isBeforeNow();
    }

    /** toDate */
    public Date I() {
        return toDate();
    }

    /** millisOfDay */
    public Property Y() {
        return new Property(toDateTime().millisOfDay());
    }

    /** DateTime.Property (final), as returned by Y(). */
    public static final class Property {
        private final DateTime.Property property;

        Property(DateTime.Property property) {
            this.property = property;
        }

        /** get */
        public int a() {
            return property.get();
        }
    }
}
