/** Adapter: obfuscated name of io.reactivex.ObservableSource used by the app; i_2 implements it. */
package i.c;

import io.reactivex.ObservableSource;

public interface j_2<T> extends ObservableSource<T> {
}
