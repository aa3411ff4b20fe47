/** Adapter: obfuscated name of retrofit2.converter.scalars.ScalarsConverterFactory used by the app; hands on to the real factory. */
package s.w.b;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class k_2 extends Converter.Factory {

    private final ScalarsConverterFactory delegate;

    private k_2(ScalarsConverterFactory delegate) {
        this.delegate = delegate;
    }

    /** create */
    public static k_2 f() {
        return new k_2(ScalarsConverterFactory.create());
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            Retrofit retrofit) {
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }
}
