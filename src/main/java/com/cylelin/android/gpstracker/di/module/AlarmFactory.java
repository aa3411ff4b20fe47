/*
 * Supplies DriverListPresenter instances: get takes a DriversRequest from the injected provider,
 * passes it to AlarmModule.provideAlarm and returns the presenter after a null check.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.api2.DriversRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmFactory implements Factory<DriverListPresenter> {
    private final AlarmModule module;
    private final Provider<DriversRequest> provider;


    public AlarmFactory(AlarmModule module, Provider<DriversRequest> provider) {

        this.module = module;
        this.provider = provider;
    }

    public static AlarmFactory create(AlarmModule module, Provider<DriversRequest> provider) {
        return new AlarmFactory(module, provider);
    }

    @Override
    public DriverListPresenter get() {
        // provideAlarm constructs a new presenter on every call, so each get yields a distinct
        // instance unless a caller caches it.
        DriverListPresenter provided = module.provideAlarm(provider.get());

        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
