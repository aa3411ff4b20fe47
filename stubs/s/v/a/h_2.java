/** Adapter: obfuscated name of retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory used by the app; hands on to the real factory. */
package s.v.a;

import i.c.i_2;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * For a service method returning i_2&lt;X&gt; it asks the real factory for Observable&lt;X&gt; and
 * wraps the Observable it makes; every other return type goes to the real factory unchanged.
 */
public final class h_2 extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory delegate;

    private h_2(RxJava2CallAdapterFactory delegate) {
        this.delegate = delegate;
    }

    /** create */
    public static h_2 d() {
        return new h_2(RxJava2CallAdapterFactory.create());
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != i_2.class) {
            return delegate.get(returnType, annotations, retrofit);
        }
        Type observableType = returnType instanceof ParameterizedType
                ? new ObservableOf(((ParameterizedType) returnType).getActualTypeArguments())
                : Observable.class;
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Observable<Object>> adapter =
                (CallAdapter<Object, Observable<Object>>) delegate.get(observableType, annotations, retrofit);
        return new CallAdapter<Object, i_2<Object>>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public i_2<Object> adapt(Call<Object> call) {
                return new i_2<>(adapter.adapt(call));
            }
        };
    }

    /** Observable parameterized with the type arguments of the declared i_2. */
    private static final class ObservableOf implements ParameterizedType {
        private final Type[] arguments;

        ObservableOf(Type[] arguments) {
            this.arguments = arguments;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return arguments.clone();
        }

        @Override
        public Type getRawType() {
            return Observable.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
