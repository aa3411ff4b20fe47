/*
 * Builds UserPresenter objects by pulling a UsersRequest from its provider and passing it to
 * RepositoryModule.provideUserPresenter. RepositoryModule_ProvideUsersRequestFactory can supply
 * that provider.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.api2.UsersRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UserPresenter: RepositoryModule.provideUserPresenter over the UsersRequest
 * from the provider, a new one on each get().
 */
public final class RepositoryModule_ProvideUserPresenterFactory implements Factory<UserPresenter> {
    private final RepositoryModule module;
    /**
     * Read once per get(), so whether presenters share one UsersRequest depends on how this
     * provider is scoped.
     */
    private final Provider<UsersRequest> provider;

    public RepositoryModule_ProvideUserPresenterFactory(
            RepositoryModule module, Provider<UsersRequest> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RepositoryModule_ProvideUserPresenterFactory create(
            RepositoryModule module, Provider<UsersRequest> provider) {
        return new RepositoryModule_ProvideUserPresenterFactory(module, provider);
    }

    @Override
    public UserPresenter get() {
        // A null from the module throws NullPointerException with this message, so get() never
        // returns null.
        return Preconditions.checkNotNull(module.provideUserPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
