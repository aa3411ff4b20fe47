package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.PermissionRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;

/**
 * Provides the permission request and the PermissionPresenter built on it.
 * Each method makes a new object per call.
 */
public class StorageModule {

    public PermissionPresenter providePermissionPresenter(PermissionRequest request) {
        return new PermissionPresenter(request);
    }

    public PermissionRequest providePermissionRequest(ApiService apiService) {
        return new PermissionRequest(apiService);
    }
}
