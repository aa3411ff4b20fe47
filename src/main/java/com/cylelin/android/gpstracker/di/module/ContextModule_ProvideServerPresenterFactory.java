/*
 * Lets a component obtain SettingsPresenter objects lazily. The factory keeps a ContextModule and
 * a ServerRequest provider, and get() feeds the request into the module's presenter method, then
 * null-checks the result.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.SettingsPresenter;
import com.cylelin.android.gpstracker.api2.ServerRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for SettingsPresenter: ContextModule.provideServerPresenter over the ServerRequest
 * from the provider, a new one on each get().
 */
public final class ContextModule_ProvideServerPresenterFactory
        implements Factory<SettingsPresenter> {
    private final ContextModule module;
    /**
     * Queried again on each get(), so whether presenters share one ServerRequest depends on how
     * this provider is scoped.
     */
    private final Provider<ServerRequest> provider;

    public ContextModule_ProvideServerPresenterFactory(
            ContextModule module, Provider<ServerRequest> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ContextModule_ProvideServerPresenterFactory create(
            ContextModule module, Provider<ServerRequest> provider) {
        return new ContextModule_ProvideServerPresenterFactory(module, provider);
    }

    @Override
    public SettingsPresenter get() {
        // A null from provideServerPresenter becomes a NullPointerException carrying this message,
        // so callers never receive null.
        return Preconditions.checkNotNull(module.provideServerPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
