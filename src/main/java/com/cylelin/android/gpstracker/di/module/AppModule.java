package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.UserApi;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.UserPresenter2;

/**
 * Provides the single-user request and the UserPresenter2 built on it.
 * Each method makes a new object per call.
 */
public class AppModule {

    public UserPresenter2 provideUserPresenter2(UserApi request) {
        return new UserPresenter2(request);
    }

    public UserApi provideUserApi(ApiService apiService) {
        return new UserApi(apiService);
    }
}
