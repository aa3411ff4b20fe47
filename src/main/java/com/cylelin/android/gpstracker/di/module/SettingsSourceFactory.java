/*
 * Supplies PointsTransactionsRequest objects by passing the provider's ApiService to
 * SettingsModule.provideSettingsSource; its output is the type SettingsFactory pulls from its
 * provider.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.api2.PointsTransactionsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsSourceFactory implements Factory<PointsTransactionsRequest> {
    private final SettingsModule module;
    private final Provider<ApiService> provider;


    public SettingsSourceFactory(SettingsModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SettingsSourceFactory create(SettingsModule module, Provider<ApiService> provider) {
        return new SettingsSourceFactory(module, provider);
    }

    @Override
    public PointsTransactionsRequest get() {
        PointsTransactionsRequest provided = module.provideSettingsSource(provider.get());

        // Dagger's Preconditions.checkNotNull throws NullPointerException with this message if the
        // module returns null, so get never hands out a null request.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
