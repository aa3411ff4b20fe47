/** Adapter: obfuscated name of io.reactivex.disposables.Disposable used by the app; g/f hand on to isDisposed/dispose. */
package i.c.t;

import io.reactivex.disposables.Disposable;

public interface b extends Disposable {

    /** isDisposed */
    default boolean g() {
        return isDisposed();
    }

    /** dispose */
    default void f() {
        dispose();
    }
}
