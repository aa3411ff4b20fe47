/*
 * Wraps ActivityModule.providePlaybackPresenter as a provider. The PositionsRequest provider is
 * fixed once, at construction, and each get() asks it for a request and passes that request to the
 * module.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.api2.PositionsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PlaybackPresenter: ActivityModule.providePlaybackPresenter over the
 * PositionsRequest from the provider, a new one on each get().
 */
public final class ActivityModule_ProvidePlaybackPresenterFactory
        implements Factory<PlaybackPresenter> {
    /**
     * Stored without a check, so a null module only shows up when get() runs, as a
     * NullPointerException.
     */
    private final ActivityModule module;
    private final Provider<PositionsRequest> provider;

    public ActivityModule_ProvidePlaybackPresenterFactory(
            ActivityModule module, Provider<PositionsRequest> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Same as the constructor; MapDeviceComponent reaches this class through create.
     */
    public static ActivityModule_ProvidePlaybackPresenterFactory create(
            ActivityModule module, Provider<PositionsRequest> provider) {
        return new ActivityModule_ProvidePlaybackPresenterFactory(module, provider);
    }

    @Override
    public PlaybackPresenter get() {
        // provider.get() runs before the module method, so a failure while getting the
        // PositionsRequest surfaces first; if the module returns null, checkNotNull throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.providePlaybackPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
