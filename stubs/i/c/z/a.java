/** Adapter: obfuscated name of io.reactivex.schedulers.Schedulers used by the app; hands on to RxJava. */
package i.c.z;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {

    private a() {
    }

    /** computation */
    public static Scheduler a() {
        return Schedulers.computation();
    }

    /** io */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
