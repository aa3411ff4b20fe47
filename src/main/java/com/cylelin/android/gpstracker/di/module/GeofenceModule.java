package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.GeofencesRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;

/**
 * Provides the geofence-list request and the GeofenceListPresenter built on it.
 * Each method makes a new object per call.
 */
public class GeofenceModule {

    public GeofenceListPresenter provideGeofenceListPresenter(GeofencesRequest request) {
        return new GeofenceListPresenter(request);
    }

    public GeofencesRequest provideGeofencesRequest(ApiService apiService) {
        return new GeofencesRequest(apiService);
    }
}
