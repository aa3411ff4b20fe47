package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.ResetPasswordRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.ResetPasswordPresenter;

/**
 * Provides the reset-password request and the ResetPasswordPresenter built on it.
 * Each method makes a new object per call.
 */
public class ResetPasswordModule {

    public ResetPasswordPresenter providePresenter(ResetPasswordRequest request) {
        return new ResetPasswordPresenter(request);
    }

    public ResetPasswordRequest provideRequest(ApiService apiService) {
        return new ResetPasswordRequest(apiService);
    }
}
