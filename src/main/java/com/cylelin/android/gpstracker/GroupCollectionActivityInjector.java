package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupEditPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;

import e.d.c.f_2;

/**
 * Static setters filling GroupCollectionActivity fields by plain assignment. The setter names do
 * not follow the presenter types.
 */
public final class GroupCollectionActivityInjector {
    /**
     * AttributesPresenter goes to collectionData, CommandListPresenter to collectionAdapter, and
     * DriverListPresenter to groupAdapter.
     */
    public static void setCollectionData(GroupCollectionActivity injectedTarget, AttributesPresenter collectionData) {
        injectedTarget.collectionData = collectionData;
    }

    public static void setCollectionAdapter(GroupCollectionActivity injectedTarget,
            CommandListPresenter collectionAdapter) {
        injectedTarget.collectionAdapter = collectionAdapter;
    }

    public static void setGroupAdapter(GroupCollectionActivity injectedTarget, DriverListPresenter groupAdapter) {
        injectedTarget.groupAdapter = groupAdapter;
    }

    /**
     * GeofenceListPresenter goes to groupListData, GroupListPresenter to collectionView, and
     * GroupEditPresenter to groupView.
     */
    public static void setGroupListData(GroupCollectionActivity injectedTarget, GeofenceListPresenter groupListData) {
        injectedTarget.groupListData = groupListData;
    }

    public static void setCollectionView(GroupCollectionActivity injectedTarget, GroupListPresenter collectionView) {
        injectedTarget.collectionView = collectionView;
    }

    public static void setGroupView(GroupCollectionActivity injectedTarget, GroupEditPresenter groupView) {
        injectedTarget.groupView = groupView;
    }

    public static void setApiClient(GroupCollectionActivity injectedTarget, f_2 apiClient) {
        injectedTarget.apiClient = apiClient;
    }

    /**
     * NotificationListPresenter goes to collectionState and PermissionPresenter to groupState.
     */
    public static void setCollectionState(GroupCollectionActivity injectedTarget,
            NotificationListPresenter collectionState) {
        injectedTarget.collectionState = collectionState;
    }

    public static void setGroupState(GroupCollectionActivity injectedTarget, PermissionPresenter groupState) {
        injectedTarget.groupState = groupState;
    }

    public static void setUser(GroupCollectionActivity injectedTarget, User user) {
        injectedTarget.user = user;
    }

    public static void setAppStates(GroupCollectionActivity injectedTarget, AppStates appStates) {
        injectedTarget.appStates = appStates;
    }
}
