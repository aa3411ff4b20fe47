package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.PositionRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;

/**
 * Provides the latest-position request and the LiveTrackingPresenter built on it.
 * Each method makes a new object per call.
 */
public class ReportModule {

    public LiveTrackingPresenter provideLiveTrackingPresenter(PositionRequest request) {
        return new LiveTrackingPresenter(request);
    }

    public PositionRequest providePositionRequest(ApiService apiService) {
        return new PositionRequest(apiService);
    }
}
