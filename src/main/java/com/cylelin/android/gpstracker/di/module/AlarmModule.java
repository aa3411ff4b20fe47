/*
 * Builds the driver-list chain: provideAlarmSource wraps an ApiService in a DriversRequest, and
 * provideAlarm wraps such a request in a DriverListPresenter, each call creating a new object.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.api2.DriversRequest;

public class AlarmModule {

    public DriverListPresenter provideAlarm(DriversRequest dataSource) {
        return new DriverListPresenter(dataSource);
    }

    public DriversRequest provideAlarmSource(ApiService apiService) {
        return new DriversRequest(apiService);
    }
}
