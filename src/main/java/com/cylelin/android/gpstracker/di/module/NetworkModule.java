package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.AttributesRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;

/**
 * Provides the computed-attributes request and the AttributesPresenter built on it.
 * Each method makes a new object per call.
 */
public class NetworkModule {

    public AttributesPresenter provideAttributesPresenter(AttributesRequest request) {
        return new AttributesPresenter(request);
    }

    public AttributesRequest provideAttributesRequest(ApiService apiService) {
        return new AttributesRequest(apiService);
    }
}
