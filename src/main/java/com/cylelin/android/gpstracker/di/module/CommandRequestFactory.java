/*
 * Wraps ViewModelModule.provideCommandRequest as a provider; MapDeviceComponent creates it with
 * its ViewModelModule and the ApiServiceProvider.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.CommandRequest;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for CommandRequest: ViewModelModule.provideCommandRequest over the ApiService from
 * the provider, a new one on each get().
 */
public final class CommandRequestFactory implements Factory<CommandRequest> {
    private final ViewModelModule module;
    /**
     * Asked on every get(), so each request receives the ApiService this provider returns at that
     * moment.
     */
    private final Provider<ApiService> provider;

    public CommandRequestFactory(ViewModelModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static creator under the short name a, the form MapDeviceComponent calls.
     */
    public static CommandRequestFactory a(ViewModelModule module, Provider<ApiService> provider) {
        return new CommandRequestFactory(module, provider);
    }

    @Override
    public CommandRequest get() {
        // The ApiService is fetched first; a null request from the module makes checkNotNull throw
        // a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideCommandRequest(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
