/** Adapter: obfuscated name of io.reactivex.Observable used by the app; wraps a real Observable and hands every call on to RxJava. */
package i.c;

import i.c.t.b;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

/**
 * An Observable under the app's obfuscated name. It is a real Observable (so it can be assigned to
 * one and subscribed by RxJava) whose subscriptions go to the wrapped source; the obfuscated
 * operators return i_2 again.
 */
public class i_2<T> extends Observable<T> implements j_2<T> {

    private final Observable<T> source;

    /**
     * Wraps a real Observable, e.g. the one Retrofit's RxJava2 call adapter returns.
     */
    public i_2(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** just */
    public static <T> i_2<T> F(T item) {
        return new i_2<>(Observable.just(item));
    }

    /** empty */
    public static <T> i_2<T> v() {
        return new i_2<>(Observable.<T>empty());
    }

    /** observeOn */
    public final i_2<T> H(Scheduler scheduler) {
        return new i_2<>(source.observeOn(scheduler));
    }

    /** subscribeOn */
    public final i_2<T> U(Scheduler scheduler) {
        return new i_2<>(source.subscribeOn(scheduler));
    }

    /** doOnNext */
    public final i_2<T> u(Consumer<? super T> onNext) {
        return new i_2<>(source.doOnNext(onNext));
    }

    /** skip */
    public final i_2<T> P(long count) {
        return new i_2<>(source.skip(count));
    }

    /** throttleLast: the last item of each window, so the final query typed is kept. */
    public final i_2<T> W(long intervalDuration, TimeUnit unit) {
        return new i_2<>(source.throttleLast(intervalDuration, unit));
    }

    /** debounce */
    public final i_2<T> p(long timeout, TimeUnit unit) {
        return new i_2<>(source.debounce(timeout, unit));
    }

    /** filter */
    public final i_2<T> w(Predicate<? super T> predicate) {
        return new i_2<>(source.filter(predicate));
    }

    /** concatMap */
    public final <R> i_2<R> n(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new i_2<>(source.concatMap(mapper));
    }

    /** flatMap */
    public final <R> i_2<R> x(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new i_2<>(source.flatMap(mapper));
    }

    /** repeatWhen */
    public final i_2<T> J(Function<? super Observable<Object>, ? extends ObservableSource<?>> handler) {
        return new i_2<>(source.repeatWhen(handler));
    }

    /** retryWhen */
    public final i_2<T> K(Function<? super Observable<Throwable>, ? extends ObservableSource<?>> handler) {
        return new i_2<>(source.retryWhen(handler));
    }

    /**
     * subscribe(Observer). The app passes its observers (i.c.x.a subclasses) typed as their
     * Disposable handle b, often as `V(this.disposable = observer())`, so the parameter is b.
     */
    @SuppressWarnings("unchecked")
    public final void V(b observer) {
        source.subscribe((Observer<? super T>) observer);
    }

    /** subscribe(onNext) */
    public final b Q(Consumer<? super T> onNext) {
        return handle(source.subscribe(onNext));
    }

    /** subscribe(onNext, onError) */
    public final b R(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return handle(source.subscribe(onNext, onError));
    }

    private static b handle(Disposable disposable) {
        return new b() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
