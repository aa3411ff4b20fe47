/** Adapter: obfuscated name of io.reactivex.disposables.CompositeDisposable used by the app; hands on to a real one. */
package i.c.t;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class a implements b {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** add */
    public boolean c(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** clear */
    public void d() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
