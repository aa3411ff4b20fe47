/*
 * Wraps ActivityModule.providePositionsRequest as a provider; in MapDeviceComponent, its wrapped
 * result feeds the playback presenter factory.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.PositionsRequest;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PositionsRequest: ActivityModule.providePositionsRequest over the ApiService
 * from the provider, a new one on each get().
 */
public final class ActivityModule_ProvidePositionsRequestFactory
        implements Factory<PositionsRequest> {
    private final ActivityModule module;
    /**
     * In MapDeviceComponent this is the ApiServiceProvider, which asks the AppComponent again on
     * every get().
     */
    private final Provider<ApiService> provider;

    public ActivityModule_ProvidePositionsRequestFactory(
            ActivityModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static form of the constructor, taking the same two arguments.
     */
    public static ActivityModule_ProvidePositionsRequestFactory create(
            ActivityModule module, Provider<ApiService> provider) {
        return new ActivityModule_ProvidePositionsRequestFactory(module, provider);
    }

    @Override
    public PositionsRequest get() {
        // The ApiService is fetched before the module runs; a null PositionsRequest from the
        // module makes checkNotNull throw a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.providePositionsRequest(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
