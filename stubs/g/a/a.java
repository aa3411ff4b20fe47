/** Adapter: obfuscated name of dagger.internal.DoubleCheck used by the app; hands on to Dagger. */
package g.a;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class a {

    private a() {
    }

    /** provider: a provider that creates its instance once and then returns that one. */
    public static <T> l.a.a<T> a(Provider<T> delegate) {
        return DoubleCheck.provider(delegate)::get;
    }
}
