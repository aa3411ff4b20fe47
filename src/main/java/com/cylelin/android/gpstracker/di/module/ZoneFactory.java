/*
 * Supplies LoginPresenter instances: get obtains a LoginRequest from the provider, passes it to
 * PositionModule.provideZone and returns the presenter after a null check.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.LoginPresenter;
import com.cylelin.android.gpstracker.api2.LoginRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ZoneFactory implements Factory<LoginPresenter> {
    private final PositionModule module;
    private final Provider<LoginRequest> provider;


    public ZoneFactory(PositionModule module, Provider<LoginRequest> provider) {

        this.module = module;
        this.provider = provider;
    }

    public static ZoneFactory create(PositionModule module, Provider<LoginRequest> provider) {
        return new ZoneFactory(module, provider);
    }

    @Override
    public LoginPresenter get() {
        // provideZone builds a new LoginPresenter on each call, so every get returns a fresh
        // presenter around whatever LoginRequest the provider yields.
        LoginPresenter provided = module.provideZone(provider.get());

        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
