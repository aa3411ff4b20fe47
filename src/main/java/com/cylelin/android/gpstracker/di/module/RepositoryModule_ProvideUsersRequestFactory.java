/*
 * Turns an ApiService provider into UsersRequest objects through
 * RepositoryModule.provideUsersRequest, with a null check on the result. It fits the
 * Provider<UsersRequest> that the user-presenter factory takes.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.UsersRequest;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UsersRequest: RepositoryModule.provideUsersRequest over the ApiService from
 * the provider, a new one on each get().
 */
public final class RepositoryModule_ProvideUsersRequestFactory implements Factory<UsersRequest> {
    private final RepositoryModule module;
    private final Provider<ApiService> provider;

    public RepositoryModule_ProvideUsersRequestFactory(
            RepositoryModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static shortcut for the constructor; no instance is cached or shared.
     */
    public static RepositoryModule_ProvideUsersRequestFactory create(
            RepositoryModule module, Provider<ApiService> provider) {
        return new RepositoryModule_ProvideUsersRequestFactory(module, provider);
    }

    @Override
    public UsersRequest get() {
        // The ApiService is fetched before the module method runs, and a null UsersRequest is
        // rejected with NullPointerException.
        return Preconditions.checkNotNull(module.provideUsersRequest(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
