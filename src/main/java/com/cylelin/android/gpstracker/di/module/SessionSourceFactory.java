/*
 * Supplies DeviceRequest objects by feeding the ApiService from its provider into
 * DatabaseModule.provideDeviceRequest; the result is the type VehicleRepositoryFactory takes
 * through its provider to build a DevicePresenter.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.api2.DeviceRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionSourceFactory implements Factory<DeviceRequest> {
    private final DatabaseModule module;
    private final Provider<ApiService> provider;


    public SessionSourceFactory(DatabaseModule module, Provider<ApiService> provider) {

        this.module = module;
        this.provider = provider;
    }

    public static SessionSourceFactory create(
            DatabaseModule module, Provider<ApiService> provider) {
        return new SessionSourceFactory(module, provider);
    }

    @Override
    public DeviceRequest get() {
        DeviceRequest provided = module.provideDeviceRequest(provider.get());

        // A null from provideDeviceRequest is stopped here with a NullPointerException carrying
        // this message, instead of being passed on to code that builds a DevicePresenter from it.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
