/*
 * Adapts ResetPasswordModule to Dagger's Factory for requests: get() takes an ApiService from the
 * provider and passes it to provideRequest. Since a Factory is a Provider, this factory fits where
 * the presenter factory expects its request provider.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.ResetPasswordRequest;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ResetPasswordRequest: ResetPasswordModule.provideRequest over the ApiService
 * from the provider, a new one on each get().
 */
public final class ResetPasswordModule_ProvideRequestFactory
        implements Factory<ResetPasswordRequest> {
    /**
     * Both fields are set once at construction. The provider is asked again on every get(), and
     * nothing is cached here.
     */
    private final ResetPasswordModule module;
    private final Provider<ApiService> provider;

    public ResetPasswordModule_ProvideRequestFactory(
            ResetPasswordModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ResetPasswordModule_ProvideRequestFactory create(
            ResetPasswordModule module, Provider<ApiService> provider) {
        return new ResetPasswordModule_ProvideRequestFactory(module, provider);
    }

    @Override
    public ResetPasswordRequest get() {
        // Throws a NullPointerException with this message when provideRequest returns null. With
        // the shown module that cannot happen, because it always builds a new request.
        return Preconditions.checkNotNull(module.provideRequest(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
