package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.DeviceRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;

/**
 * Provides the single-device request and the DevicePresenter built on it.
 * Each method makes a new object per call.
 */
public class DatabaseModule {

    public DevicePresenter provideDevicePresenter(DeviceRequest request) {
        return new DevicePresenter(request);
    }

    public DeviceRequest provideDeviceRequest(ApiService apiService) {
        return new DeviceRequest(apiService);
    }
}
