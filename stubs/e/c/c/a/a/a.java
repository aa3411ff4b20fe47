/** Adapter: obfuscated name of TimeAgo (com.github.marlonlom timeago) used by the app; hands on to it. */
package e.c.c.a.a;

import com.github.marlonlom.utilities.timeago.TimeAgo;

public final class a {

    private a() {
    }

    /**
     * "x minutes ago"-style text for the time ({@code d} = using).
     */
    public static String d(long millis) {
        return TimeAgo.using(millis);
    }

    /**
     * The same with the given messages ({@code e} = using).
     */
    public static String e(long millis, b messages) {
        return TimeAgo.using(millis, messages.messages);
    }
}
