/** Adapter: obfuscated name of io.reactivex.observers.DisposableObserver used by the app; onError/onNext/onComplete hand on to a/b/c. */
package i.c.x;

import i.c.t.b;

import io.reactivex.observers.DisposableObserver;

/**
 * Subclasses implement the obfuscated callbacks; a subclass may still override the real onError
 * (or onNext/onComplete) directly, which then replaces the bridge.
 */
public abstract class a<T> extends DisposableObserver<T> implements b {

    /** onError */
    public abstract void a(Throwable e);

    /** onNext */
    public abstract void b(T t);

    /** onComplete */
    public abstract void c();

    @Override
    public void onNext(T t) {
        b(t);
    }

    @Override
    public void onError(Throwable e) {
        a(e);
    }

    @Override
    public void onComplete() {
        c();
    }
}
