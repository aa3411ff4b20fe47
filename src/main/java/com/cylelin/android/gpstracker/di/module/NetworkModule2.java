package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.GeofenceRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.GeofencePresenter;

/**
 * Provides the single-geofence request and the GeofencePresenter built on it.
 * Each method makes a new object per call.
 */
public class NetworkModule2 {

    public GeofencePresenter provideGeofencePresenter(GeofenceRequest request) {
        return new GeofencePresenter(request);
    }

    public GeofenceRequest provideGeofenceRequest(ApiService apiService) {
        return new GeofenceRequest(apiService);
    }
}
