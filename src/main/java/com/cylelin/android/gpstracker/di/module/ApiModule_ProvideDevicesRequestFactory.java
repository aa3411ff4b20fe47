/*
 * Wraps ApiModule.provideDevicesRequest as a provider, so a DevicesRequest can be chained into a
 * presenter factory that takes a Provider.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.DevicesRequest;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DevicesRequest: ApiModule.provideDevicesRequest over the ApiService from the
 * provider, a new one on each get().
 */
public final class ApiModule_ProvideDevicesRequestFactory implements Factory<DevicesRequest> {
    private final ApiModule module;
    /**
     * Asked on every get(), so each DevicesRequest receives whatever ApiService this provider
     * returns at that moment.
     */
    private final Provider<ApiService> provider;

    public ApiModule_ProvideDevicesRequestFactory(ApiModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static form of the constructor, with the same arguments.
     */
    public static ApiModule_ProvideDevicesRequestFactory create(
            ApiModule module, Provider<ApiService> provider) {
        return new ApiModule_ProvideDevicesRequestFactory(module, provider);
    }

    @Override
    public DevicesRequest get() {
        // The ApiService is fetched before the module runs; a null request from the module makes
        // checkNotNull throw a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideDevicesRequest(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
