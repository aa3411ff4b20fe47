/** Adapter: obfuscated name of TimeAgoMessages (com.github.marlonlom timeago) used by the app; holds the real one. */
package e.c.c.a.a;

import com.github.marlonlom.utilities.timeago.TimeAgoMessages;

import java.util.ResourceBundle;

public final class b {

    final TimeAgoMessages messages;

    private b(TimeAgoMessages messages) {
        this.messages = messages;
    }

    /**
     * TimeAgoMessages.Builder: {@code d} = setInnerBundle, {@code a} = build.
     */
    public static final class b_2 {
        private final TimeAgoMessages.Builder builder = new TimeAgoMessages.Builder();

        public void d(ResourceBundle bundle) {
            builder.setInnerBundle(bundle);
        }

        public b a() {
            return new b(builder.build());
        }
    }
}
