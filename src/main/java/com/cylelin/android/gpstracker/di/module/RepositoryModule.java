package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.UsersRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.UserPresenter;

/**
 * Provides the user-list request and the UserPresenter built on it.
 * Each method makes a new object per call.
 */
public class RepositoryModule {

    public UserPresenter provideUserPresenter(UsersRequest request) {
        return new UserPresenter(request);
    }

    public UsersRequest provideUsersRequest(ApiService apiService) {
        return new UsersRequest(apiService);
    }
}
