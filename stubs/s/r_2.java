/** Adapter: obfuscated name of retrofit2.Response used by the app; wraps a real (final) Response. */
package s;

import i.c.i_2;

import io.reactivex.Observable;

import retrofit2.Response;

public final class r_2<T> {

    private final Response<T> response;

    public r_2(Response<T> response) {
        this.response = response;
    }

    /**
     * The same call with each real Response wrapped, for the request classes that declare
     * i_2&lt;r_2&lt;T&gt;&gt; over a service method typed i_2&lt;Response&lt;T&gt;&gt;.
     */
    public static <T> i_2<r_2<T>> wrap(Observable<Response<T>> responses) {
        return new i_2<>(responses.map(r_2::new));
    }

    /** body */
    public T a() {
        return response.body();
    }

    /** code */
    public int b() {
        return response.code();
    }
}
