/** Adapter: obfuscated name of dagger.internal.Preconditions used by the app; hands on to Dagger. */
package g.a;

import dagger.internal.Preconditions;

public final class d_2 {

    private d_2() {
    }

    /** checkNotNull(reference) */
    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** checkNotNull(reference, errorMessage) */
    public static <T> T c(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
