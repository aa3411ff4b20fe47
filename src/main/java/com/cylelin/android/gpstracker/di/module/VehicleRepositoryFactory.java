/*
 * Supplies DevicePresenter instances by taking a DeviceRequest from its provider and passing it to
 * DatabaseModule.provideDevicePresenter; that DeviceRequest is the type SessionSourceFactory
 * produces.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.api2.DeviceRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VehicleRepositoryFactory implements Factory<DevicePresenter> {
    private final DatabaseModule module;
    private final Provider<DeviceRequest> provider;


    public VehicleRepositoryFactory(DatabaseModule module, Provider<DeviceRequest> provider) {

        this.module = module;
        this.provider = provider;
    }

    public static VehicleRepositoryFactory create(
            DatabaseModule module, Provider<DeviceRequest> provider) {
        return new VehicleRepositoryFactory(module, provider);
    }

    @Override
    public DevicePresenter get() {
        // The provider is asked for a DeviceRequest on every get call, before the module method
        // runs, so any failure while building that request surfaces from this line.
        DevicePresenter provided = module.provideDevicePresenter(provider.get());

        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
