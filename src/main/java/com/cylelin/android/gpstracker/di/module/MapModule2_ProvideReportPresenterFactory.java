/*
 * Turns a ReportsRequest provider into ReportPresenter objects via MapModule2. get() fetches the
 * request, passes it to provideReportPresenter and null-checks the return.
 * MapModule2_ProvideReportsRequestFactory can supply that request provider.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.api2.ReportsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ReportPresenter: MapModule2.provideReportPresenter over the ReportsRequest
 * from the provider, a new one on each get().
 */
public final class MapModule2_ProvideReportPresenterFactory implements Factory<ReportPresenter> {
    /**
     * Held by reference, so provideReportPresenter runs on this same module instance every time.
     */
    private final MapModule2 module;
    private final Provider<ReportsRequest> provider;

    public MapModule2_ProvideReportPresenterFactory(
            MapModule2 module, Provider<ReportsRequest> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MapModule2_ProvideReportPresenterFactory create(
            MapModule2 module, Provider<ReportsRequest> provider) {
        return new MapModule2_ProvideReportPresenterFactory(module, provider);
    }

    @Override
    public ReportPresenter get() {
        // A null from the module ends in NullPointerException with this message rather than a null
        // presenter.
        return Preconditions.checkNotNull(module.provideReportPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
