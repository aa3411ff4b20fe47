/*
 * Supplies PointsTransactionPresenter instances: get takes a PointsTransactionsRequest from the
 * provider, passes it to SettingsModule.provideSettings and returns the presenter once it passes a
 * null check.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.PointsTransactionPresenter;
import com.cylelin.android.gpstracker.api2.PointsTransactionsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<PointsTransactionPresenter> {
    private final SettingsModule module;
    private final Provider<PointsTransactionsRequest> provider;


    public SettingsFactory(SettingsModule module, Provider<PointsTransactionsRequest> provider) {

        this.module = module;
        this.provider = provider;
    }

    public static SettingsFactory create(SettingsModule module, Provider<PointsTransactionsRequest> provider) {
        return new SettingsFactory(module, provider);
    }

    @Override
    public PointsTransactionPresenter get() {
        // provideSettings constructs a new presenter on each call, so this factory yields a
        // distinct instance every time get runs; any sharing must come from a caller that keeps
        // it.
        PointsTransactionPresenter provided = module.provideSettings(provider.get());

        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
