/*
 * Assembles an ApiService in one pass through NetworkModule4. An HTTP client is built from the
 * ApplicationDataComponent provider and a converter factory from the Gson provider. These two,
 * with two call-adapter factories, feed provideRetrofit, whose result goes to provideApiService.
 * Only the final ApiService is null-checked, and no intermediate object is kept between calls.
 */
package com.cylelin.android.gpstracker.di.module;

import com.google.gson.Gson;
import com.cylelin.android.gpstracker.di.component.ApplicationDataComponent;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the ApiService: runs NetworkModule4's chain (OkHttp with the session
 * interceptor, Gson converter, Retrofit, then the ApiService wrapper), a new stack on each get().
 */
public final class NetworkModule4_ProvideApiServiceFactory implements Factory<ApiService> {
    private final NetworkModule4 module;
    /**
     * Can be backed by NetworkModule4_ProvideGsonFactory, which has the matching Factory<Gson>
     * type. It is read once per get().
     */
    private final Provider<Gson> gsonProvider;
    /**
     * Yields the ApplicationDataComponent that provideOkHttpClient receives. It is read once per
     * get(), before the Gson provider.
     */
    private final Provider<ApplicationDataComponent> interceptorProvider;

    public NetworkModule4_ProvideApiServiceFactory(NetworkModule4 module,
            Provider<Gson> gsonProvider, Provider<ApplicationDataComponent> interceptorProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static NetworkModule4_ProvideApiServiceFactory create(NetworkModule4 module,
            Provider<Gson> gsonProvider, Provider<ApplicationDataComponent> interceptorProvider) {
        return new NetworkModule4_ProvideApiServiceFactory(
                module, gsonProvider, interceptorProvider);
    }

    @Override
    public ApiService get() {
        // Java evaluates arguments left to right. The client is built before the Gson provider is
        // read, and both adapter factories exist before provideRetrofit runs. provideApiService
        // comes last, and a null from it throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideApiService(module.provideRetrofit(
                        module.provideOkHttpClient(interceptorProvider.get()),
                        module.provideGsonConverterFactory(gsonProvider.get()),
                        module.provideRxCallAdapterFactory(),
                        module.provideRxJavaAdapterFactory())),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
