/** Adapter: obfuscated name of io.github.inflationx.viewpump.ViewPump used by the app; hands on to ViewPump. */
package i.b.a.a;

import io.github.inflationx.viewpump.Interceptor;
import io.github.inflationx.viewpump.ViewPump;

public final class f_2 {

    private f_2() {
    }

    /** builder */
    public static a c() {
        return new a(ViewPump.builder());
    }

    /** init */
    public static void e(ViewPump viewPump) {
        ViewPump.init(viewPump);
    }

    /** Adapter: ViewPump.Builder. */
    public static final class a {
        private final ViewPump.Builder builder;

        a(ViewPump.Builder builder) {
            this.builder = builder;
        }

        /** addInterceptor */
        public a a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /** build */
        public ViewPump b() {
            return builder.build();
        }
    }
}
