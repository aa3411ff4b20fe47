/*
 * Creates LiveTrackingPresenter objects for a component through ReportModule. get() takes a
 * PositionRequest from its provider and hands it to provideLiveTrackingPresenter.
 * PositionRequestFactory, built over the same module type, can act as that provider.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.api2.PositionRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for LiveTrackingPresenter: ReportModule.provideLiveTrackingPresenter over the
 * PositionRequest from the provider, a new one on each get().
 */
public final class LiveTrackingPresenterFactory implements Factory<LiveTrackingPresenter> {
    private final ReportModule module;
    /**
     * Consulted once per get(), so whether presenters share one PositionRequest depends on how
     * this provider is scoped.
     */
    private final Provider<PositionRequest> provider;

    public LiveTrackingPresenterFactory(ReportModule module, Provider<PositionRequest> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LiveTrackingPresenterFactory a(
            ReportModule module, Provider<PositionRequest> provider) {
        return new LiveTrackingPresenterFactory(module, provider);
    }

    @Override
    public LiveTrackingPresenter get() {
        // A null presenter is rejected with NullPointerException before it reaches the caller.
        return Preconditions.checkNotNull(module.provideLiveTrackingPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
