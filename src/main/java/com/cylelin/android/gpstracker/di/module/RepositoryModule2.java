package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.UserDevicesService;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;

/**
 * Provides the user's device-state request and the UserDevicesPresenter built on it.
 * Each method makes a new object per call.
 */
public class RepositoryModule2 {

    public UserDevicesPresenter provideUserDevicesPresenter(UserDevicesService request) {
        return new UserDevicesPresenter(request);
    }

    public UserDevicesService provideUserDevicesService(ApiService apiService) {
        return new UserDevicesService(apiService);
    }
}
