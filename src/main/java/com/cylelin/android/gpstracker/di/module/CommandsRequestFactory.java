/*
 * Lets a component obtain CommandsRequest objects on demand by pairing one PreferenceModule with
 * an ApiService provider. get() pulls the service, hands it to the module and rejects a null
 * result.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.CommandsRequest;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for CommandsRequest: PreferenceModule.provideCommandsRequest over the ApiService
 * from the provider, a new one on each get().
 */
public final class CommandsRequestFactory implements Factory<CommandsRequest> {
    private final PreferenceModule module;
    private final Provider<ApiService> provider;

    public CommandsRequestFactory(PreferenceModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static shortcut that only forwards both arguments to the constructor; nothing is cached.
     */
    public static CommandsRequestFactory a(PreferenceModule module, Provider<ApiService> provider) {
        return new CommandsRequestFactory(module, provider);
    }

    @Override
    public CommandsRequest get() {
        // provider.get() is evaluated before the module call, so each request asks the provider
        // again. A null from the module throws NullPointerException with this message instead of
        // reaching the caller.
        return Preconditions.checkNotNull(module.provideCommandsRequest(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
