/*
 * Supplies LoginRequest objects by passing the provider's ApiService to
 * PositionModule.provideDataSource; the result is the type ZoneFactory pulls from its provider to
 * build a LoginPresenter.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.api2.LoginRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PositionSourceFactory implements Factory<LoginRequest> {
    private final PositionModule module;
    private final Provider<ApiService> provider;


    public PositionSourceFactory(PositionModule module, Provider<ApiService> provider) {

        this.module = module;
        this.provider = provider;
    }

    public static PositionSourceFactory create(PositionModule module, Provider<ApiService> provider) {
        return new PositionSourceFactory(module, provider);
    }

    @Override
    public LoginRequest get() {
        // Each get queries the ApiService provider again and returns the new LoginRequest that
        // provideDataSource creates for it.
        LoginRequest provided = module.provideDataSource(provider.get());

        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
