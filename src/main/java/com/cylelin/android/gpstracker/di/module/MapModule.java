package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.FcmUserRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.FcmTokenPresenter;

/**
 * Provides the FCM-token request and the FcmTokenPresenter built on it.
 * Each method makes a new object per call.
 */
public class MapModule {

    public FcmTokenPresenter provideFcmTokenPresenter(FcmUserRequest request) {
        return new FcmTokenPresenter(request);
    }

    public FcmUserRequest provideFcmUserRequest(ApiService apiService) {
        return new FcmUserRequest(apiService);
    }
}
