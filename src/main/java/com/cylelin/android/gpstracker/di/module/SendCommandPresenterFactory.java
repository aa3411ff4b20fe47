/*
 * Dagger Factory over ViewModelModule: get() draws a CommandRequest from the provider, then builds
 * the presenter through provideSendCommandPresenter. It throws if the module yields null.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.api2.CommandRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for SendCommandPresenter: ViewModelModule.provideSendCommandPresenter over the
 * CommandRequest from the provider, a new one on each get().
 */
public final class SendCommandPresenterFactory implements Factory<SendCommandPresenter> {
    private final ViewModelModule module;
    private final Provider<CommandRequest> provider;

    public SendCommandPresenterFactory(ViewModelModule module, Provider<CommandRequest> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static creation method, equivalent to calling the constructor with the same module and
     * provider.
     */
    public static SendCommandPresenterFactory a(
            ViewModelModule module, Provider<CommandRequest> provider) {
        return new SendCommandPresenterFactory(module, provider);
    }

    @Override
    public SendCommandPresenter get() {
        // provider.get() runs before the module call, so an exception while making the request
        // comes out of get() before any presenter exists.
        return Preconditions.checkNotNull(module.provideSendCommandPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
