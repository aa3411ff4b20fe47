/*
 * Builds the login chain: provideDataSource wraps an ApiService in a LoginRequest, and provideZone
 * wraps such a request in a new LoginPresenter on every call.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.LoginPresenter;
import com.cylelin.android.gpstracker.api2.LoginRequest;

public class PositionModule {

    public LoginPresenter provideZone(LoginRequest dataSource) {
        return new LoginPresenter(dataSource);
    }


    public LoginRequest provideDataSource(ApiService apiService) {
        return new LoginRequest(apiService);
    }
}
