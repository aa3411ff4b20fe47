package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.ReportsRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;

/**
 * Provides the reports request and the ReportPresenter built on it.
 * Each method makes a new object per call.
 */
public class MapModule2 {

    public ReportPresenter provideReportPresenter(ReportsRequest request) {
        return new ReportPresenter(request);
    }

    public ReportsRequest provideReportsRequest(ApiService apiService) {
        return new ReportsRequest(apiService);
    }
}
