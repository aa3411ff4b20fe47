package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.DevicesRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;

/**
 * Provides the device-list request and the DeviceListPresenter built on it.
 * Each method makes a new object per call.
 */
public class ApiModule {

    public DeviceListPresenter provideDeviceListPresenter(DevicesRequest request) {
        return new DeviceListPresenter(request);
    }

    public DevicesRequest provideDevicesRequest(ApiService apiService) {
        return new DevicesRequest(apiService);
    }
}
