/*
 * Static setters, one per dependency, that assign straight into GroupCollectionActivity's fields;
 * they do not check for null, and a second call simply overwrites. Setter names do not follow the
 * types they take, as setGroupAdapter taking DriverListPresenter shows, so pick the setter by its
 * parameter type. Each setter takes a distinct type, so handing a presenter to the wrong setter
 * fails to compile.
 */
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
 * The eleven setters each write a different field, so the order in which they run does not change
 * the result.
 */
public final class GroupCollectionActivityInjector {
    /**
     * AttributesPresenter goes to attributeController, CommandListPresenter to commandController, and
     * DriverListPresenter to driverController.
     */
    public static void setCollectionData(GroupCollectionActivity injectedTarget, AttributesPresenter collectionData) {
        injectedTarget.attributeController = collectionData;
    }

    public static void setCollectionAdapter(GroupCollectionActivity injectedTarget,
            CommandListPresenter collectionAdapter) {
        injectedTarget.commandController = collectionAdapter;
    }

    public static void setGroupAdapter(GroupCollectionActivity injectedTarget, DriverListPresenter groupAdapter) {
        injectedTarget.driverController = groupAdapter;
    }

    /**
     * GeofenceListPresenter goes to geofenceController, GroupListPresenter to ownerSharer, and
     * GroupEditPresenter to groupController.
     */
    public static void setGroupListData(GroupCollectionActivity injectedTarget, GeofenceListPresenter groupListData) {
        injectedTarget.geofenceController = groupListData;
    }

    public static void setCollectionView(GroupCollectionActivity injectedTarget, GroupListPresenter collectionView) {
        injectedTarget.ownerSharer = collectionView;
    }

    public static void setGroupView(GroupCollectionActivity injectedTarget, GroupEditPresenter groupView) {
        injectedTarget.groupController = groupView;
    }

    /**
     * Here the api client is stored in the field named gson.
     */
    public static void setApiClient(GroupCollectionActivity injectedTarget, f_2 apiClient) {
        injectedTarget.gson = apiClient;
    }

    /**
     * NotificationListPresenter goes to notificationController and PermissionPresenter to permissionController.
     */
    public static void setCollectionState(GroupCollectionActivity injectedTarget,
            NotificationListPresenter collectionState) {
        injectedTarget.notificationController = collectionState;
    }

    public static void setGroupState(GroupCollectionActivity injectedTarget, PermissionPresenter groupState) {
        injectedTarget.permissionController = groupState;
    }

    /**
     * The user is stored as currentUser.
     */
    public static void setUser(GroupCollectionActivity injectedTarget, User user) {
        injectedTarget.currentUser = user;
    }

    /**
     * Unlike most fields here, appStates keeps the parameter's name.
     */
    public static void setAppStates(GroupCollectionActivity injectedTarget, AppStates appStates) {
        injectedTarget.appStates = appStates;
    }
}
