/*
 * Wraps NetworkModule.provideAttributesPresenter as a provider. The AttributesRequest provider is
 * fixed once, at construction, and each get() asks it for a request and calls the module once with
 * that request.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.api2.AttributesRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AttributesPresenter: NetworkModule.provideAttributesPresenter over the
 * AttributesRequest from the provider, a new one on each get().
 */
public final class AttributesPresenterFactory implements Factory<AttributesPresenter> {
    private final NetworkModule module;
    /**
     * Not read until get(), so a null provider passed here surfaces only then, as a
     * NullPointerException.
     */
    private final Provider<AttributesRequest> provider;

    public AttributesPresenterFactory(NetworkModule module, Provider<AttributesRequest> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static creator under the short name a, with the same arguments as the constructor.
     */
    public static AttributesPresenterFactory a(
            NetworkModule module, Provider<AttributesRequest> provider) {
        return new AttributesPresenterFactory(module, provider);
    }

    @Override
    public AttributesPresenter get() {
        // provider.get() runs before the module; if the module returns null, checkNotNull throws a
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideAttributesPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
