/*
 * Supplies PermissionPresenter instances: get takes a PermissionRequest from the provider, hands
 * it to StorageModule.providePermissionPresenter and returns the result after a null check.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.api2.PermissionRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceRepositoryFactory implements Factory<PermissionPresenter> {
    private final StorageModule module;
    private final Provider<PermissionRequest> provider;


    public DeviceRepositoryFactory(StorageModule module, Provider<PermissionRequest> provider) {

        this.module = module;
        this.provider = provider;
    }

    public static DeviceRepositoryFactory create(
            StorageModule module, Provider<PermissionRequest> provider) {
        return new DeviceRepositoryFactory(module, provider);
    }

    @Override
    public PermissionPresenter get() {
        // The request is drawn from the provider at each call, not at construction, so the factory
        // can exist before its dependency is built and uses whatever the provider yields at that
        // moment.
        PermissionPresenter provided = module.providePermissionPresenter(provider.get());

        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
