/*
 * Static setters that place each given dependency into a GroupActivity field with no checks; a
 * later call replaces the earlier value.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.GroupEditPresenter;

import e.d.c.f_2;

public final class GroupActivityInjector {
    public static void setApiClient(GroupActivity injectedTarget, f_2 apiClient) {
        // The api client is stored in the field named gson.
        injectedTarget.gson = apiClient;
    }

    public static void setAppStates(GroupActivity injectedTarget, AppStates appStates) {
        injectedTarget.appStates = appStates;
    }

    public static void setGroupData(GroupActivity injectedTarget, GroupEditPresenter groupData) {
        // The group edit presenter lands in groupService.
        injectedTarget.groupService = groupData;
    }

    public static void setUser(GroupActivity injectedTarget, User user) {
        injectedTarget.currentUser = user;
    }
}
