/*
 * Wraps NetworkModule.provideAttributesRequest as a provider, so an AttributesRequest can be
 * chained into AttributesPresenterFactory.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.AttributesRequest;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AttributesRequest: NetworkModule.provideAttributesRequest over the ApiService
 * from the provider, a new one on each get().
 */
public final class AttributesRequestFactory implements Factory<AttributesRequest> {
    private final NetworkModule module;
    /**
     * Asked on every get(), so each request receives the ApiService this provider returns at that
     * moment.
     */
    private final Provider<ApiService> provider;

    public AttributesRequestFactory(NetworkModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static creator under the short name a, equivalent to the constructor.
     */
    public static AttributesRequestFactory a(NetworkModule module, Provider<ApiService> provider) {
        return new AttributesRequestFactory(module, provider);
    }

    @Override
    public AttributesRequest get() {
        // The ApiService is fetched first; a null request from the module makes checkNotNull throw
        // a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAttributesRequest(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
