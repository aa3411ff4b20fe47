/*
 * Wraps ApiModule.provideDeviceListPresenter as a provider. The DevicesRequest provider is fixed
 * at construction and asked again on each get(), and its result is passed to the module.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.api2.DevicesRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DeviceListPresenter: ApiModule.provideDeviceListPresenter over the
 * DevicesRequest from the provider, a new one on each get().
 */
public final class ApiModule_ProvideDeviceListPresenterFactory
        implements Factory<DeviceListPresenter> {
    private final ApiModule module;
    /**
     * Held as given and not read until get(), so a null provider fails only then, with a
     * NullPointerException.
     */
    private final Provider<DevicesRequest> provider;

    public ApiModule_ProvideDeviceListPresenterFactory(
            ApiModule module, Provider<DevicesRequest> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static form of the constructor, with the same arguments in the same order.
     */
    public static ApiModule_ProvideDeviceListPresenterFactory create(
            ApiModule module, Provider<DevicesRequest> provider) {
        return new ApiModule_ProvideDeviceListPresenterFactory(module, provider);
    }

    @Override
    public DeviceListPresenter get() {
        // provider.get() runs before the module method; if the module returns null, checkNotNull
        // throws a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideDeviceListPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
