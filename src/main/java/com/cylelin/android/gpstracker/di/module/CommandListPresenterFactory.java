/*
 * Wraps PreferenceModule.provideCommandListPresenter as a provider; MapDeviceComponent creates it
 * with its PreferenceModule and its wrapped commands-request provider.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.api2.CommandsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for CommandListPresenter: PreferenceModule.provideCommandListPresenter over the
 * CommandsRequest from the provider, a new one on each get().
 */
public final class CommandListPresenterFactory implements Factory<CommandListPresenter> {
    private final PreferenceModule module;
    /**
     * Asked on every get(), so each presenter gets the CommandsRequest this provider returns at
     * that moment.
     */
    private final Provider<CommandsRequest> provider;

    public CommandListPresenterFactory(
            PreferenceModule module, Provider<CommandsRequest> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static creator under the short name a, the form MapDeviceComponent calls.
     */
    public static CommandListPresenterFactory a(
            PreferenceModule module, Provider<CommandsRequest> provider) {
        return new CommandListPresenterFactory(module, provider);
    }

    @Override
    public CommandListPresenter get() {
        // provider.get() runs before the module method; if the module returns null, checkNotNull
        // throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideCommandListPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
