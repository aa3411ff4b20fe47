/*
 * Supplies PermissionRequest objects by passing the ApiService from its provider to
 * StorageModule.providePermissionRequest; its output is the type DeviceRepositoryFactory draws
 * from its own provider.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.api2.PermissionRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceSourceFactory implements Factory<PermissionRequest> {
    private final StorageModule module;
    private final Provider<ApiService> provider;


    public DeviceSourceFactory(StorageModule module, Provider<ApiService> provider) {

        this.module = module;
        this.provider = provider;
    }

    public static DeviceSourceFactory create(
            StorageModule module, Provider<ApiService> provider) {
        return new DeviceSourceFactory(module, provider);
    }

    @Override
    public PermissionRequest get() {
        PermissionRequest provided = module.providePermissionRequest(provider.get());

        // If providePermissionRequest returns null, get throws NullPointerException with this
        // message, so a PermissionPresenter is never handed a null request through this path.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
