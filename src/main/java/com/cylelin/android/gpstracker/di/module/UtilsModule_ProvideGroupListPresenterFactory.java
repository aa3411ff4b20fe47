/*
 * Adapts UtilsModule to Dagger's Factory: get() pulls a GroupsRequest from the provider and wraps
 * it in a GroupListPresenter via provideGroupListPresenter.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.api2.GroupsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for GroupListPresenter: UtilsModule.provideGroupListPresenter over the
 * GroupsRequest from the provider, a new one on each get().
 */
public final class UtilsModule_ProvideGroupListPresenterFactory
        implements Factory<GroupListPresenter> {
    /**
     * Kept for the factory's lifetime. The module instance is reused on every get(), while the
     * provider is asked anew each time.
     */
    private final UtilsModule module;
    private final Provider<GroupsRequest> provider;

    public UtilsModule_ProvideGroupListPresenterFactory(
            UtilsModule module, Provider<GroupsRequest> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UtilsModule_ProvideGroupListPresenterFactory create(
            UtilsModule module, Provider<GroupsRequest> provider) {
        return new UtilsModule_ProvideGroupListPresenterFactory(module, provider);
    }

    @Override
    public GroupListPresenter get() {
        // A null from the module ends in a NullPointerException carrying this message. The shown
        // provideGroupListPresenter returns a new object, so the check passes.
        return Preconditions.checkNotNull(module.provideGroupListPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
