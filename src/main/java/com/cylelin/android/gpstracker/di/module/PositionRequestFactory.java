/*
 * Creates PositionRequest objects through ReportModule.providePositionRequest from an ApiService
 * provider, null-checking the result. It can serve as the PositionRequest provider that
 * LiveTrackingPresenterFactory holds.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.PositionRequest;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PositionRequest: ReportModule.providePositionRequest over the ApiService from
 * the provider, a new one on each get().
 */
public final class PositionRequestFactory implements Factory<PositionRequest> {
    private final ReportModule module;
    private final Provider<ApiService> provider;

    public PositionRequestFactory(ReportModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PositionRequestFactory a(ReportModule module, Provider<ApiService> provider) {
        return new PositionRequestFactory(module, provider);
    }

    @Override
    public PositionRequest get() {
        // Each call reads the ApiService provider again, and a null request throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.providePositionRequest(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
