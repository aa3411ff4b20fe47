/*
 * Supplies ServerRequest objects to a component. get() takes an ApiService from the held provider,
 * passes it to ContextModule.provideServerRequest and null-checks the result. An instance fits the
 * Provider<ServerRequest> that ContextModule_ProvideServerPresenterFactory takes.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.ServerRequest;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ServerRequest: ContextModule.provideServerRequest over the ApiService from the
 * provider, a new one on each get().
 */
public final class ContextModule_ProvideServerRequestFactory implements Factory<ServerRequest> {
    private final ContextModule module;
    private final Provider<ApiService> provider;

    public ContextModule_ProvideServerRequestFactory(
            ContextModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static entry point equivalent to the constructor; it adds no caching.
     */
    public static ContextModule_ProvideServerRequestFactory create(
            ContextModule module, Provider<ApiService> provider) {
        return new ContextModule_ProvideServerRequestFactory(module, provider);
    }

    @Override
    public ServerRequest get() {
        // provider.get() runs before the module method on every call, and a null ServerRequest
        // throws NullPointerException here.
        return Preconditions.checkNotNull(module.provideServerRequest(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
