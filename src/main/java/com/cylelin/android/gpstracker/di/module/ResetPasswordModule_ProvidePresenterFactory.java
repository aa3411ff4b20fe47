/*
 * Adapts ResetPasswordModule to Dagger's Factory: each get() first asks the request provider for a
 * ResetPasswordRequest, then hands it to providePresenter. Whether presenters share one request
 * depends on how that provider is bound.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.ResetPasswordPresenter;
import com.cylelin.android.gpstracker.api2.ResetPasswordRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ResetPasswordPresenter: ResetPasswordModule.providePresenter over the
 * ResetPasswordRequest from the provider, a new one on each get().
 */
public final class ResetPasswordModule_ProvidePresenterFactory
        implements Factory<ResetPasswordPresenter> {
    private final ResetPasswordModule module;
    private final Provider<ResetPasswordRequest> provider;

    public ResetPasswordModule_ProvidePresenterFactory(
            ResetPasswordModule module, Provider<ResetPasswordRequest> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static creation method that does the same as the constructor. It stores both arguments
     * without checking them.
     */
    public static ResetPasswordModule_ProvidePresenterFactory create(
            ResetPasswordModule module, Provider<ResetPasswordRequest> provider) {
        return new ResetPasswordModule_ProvidePresenterFactory(module, provider);
    }

    @Override
    public ResetPasswordPresenter get() {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        // The shown providePresenter returns a new object, so the check passes.
        return Preconditions.checkNotNull(module.providePresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
