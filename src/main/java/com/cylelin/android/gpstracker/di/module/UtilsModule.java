package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.GroupsRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;

/**
 * Provides the group-list request and the GroupListPresenter built on it.
 * Each method makes a new object per call.
 */
public class UtilsModule {

    public GroupListPresenter provideGroupListPresenter(GroupsRequest request) {
        return new GroupListPresenter(request);
    }

    public GroupsRequest provideGroupsRequest(ApiService apiService) {
        return new GroupsRequest(apiService);
    }
}
