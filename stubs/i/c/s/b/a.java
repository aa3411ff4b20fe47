/** Adapter: obfuscated name of io.reactivex.android.schedulers.AndroidSchedulers used by the app; hands on to RxAndroid. */
package i.c.s.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a {

    private a() {
    }

    /** mainThread */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
