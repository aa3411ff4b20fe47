package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.DriverRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DriverPresenter;

/**
 * Provides the single-driver request and the DriverPresenter built on it.
 * Each method makes a new object per call.
 */
public class DriverRepositoryModule {

    public DriverPresenter provideDriverPresenter(DriverRequest request) {
        return new DriverPresenter(request);
    }

    public DriverRequest provideDriverRequest(ApiService apiService) {
        return new DriverRequest(apiService);
    }
}
