package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.GroupRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.GroupEditPresenter;

/**
 * Provides the single-group request and the GroupEditPresenter built on it.
 * Each method makes a new object per call.
 */
public class GroupPresenterModule {

    public GroupEditPresenter provideGroupEditPresenter(GroupRequest request) {
        return new GroupEditPresenter(request);
    }

    public GroupRequest provideGroupRequest(ApiService apiService) {
        return new GroupRequest(apiService);
    }
}
