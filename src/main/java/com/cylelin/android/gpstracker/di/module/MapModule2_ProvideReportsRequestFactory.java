/*
 * Makes ReportsRequest objects by passing an ApiService from the provider to
 * MapModule2.provideReportsRequest, with a null check on the result. An instance fits the
 * Provider<ReportsRequest> that MapModule2_ProvideReportPresenterFactory expects.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.ReportsRequest;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ReportsRequest: MapModule2.provideReportsRequest over the ApiService from the
 * provider, a new one on each get().
 */
public final class MapModule2_ProvideReportsRequestFactory implements Factory<ReportsRequest> {
    private final MapModule2 module;
    private final Provider<ApiService> provider;

    public MapModule2_ProvideReportsRequestFactory(
            MapModule2 module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Forwards to the constructor and keeps no state beyond the two references.
     */
    public static MapModule2_ProvideReportsRequestFactory create(
            MapModule2 module, Provider<ApiService> provider) {
        return new MapModule2_ProvideReportsRequestFactory(module, provider);
    }

    @Override
    public ReportsRequest get() {
        // provider.get() runs first on every call, and a null request throws NullPointerException
        // here.
        return Preconditions.checkNotNull(module.provideReportsRequest(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
