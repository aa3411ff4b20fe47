package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

/**
 * Static setters that copy each dependency into a GroupSelectActivity field with no checks; each
 * call replaces the earlier value.
 */
public final class GroupSelectActivityInjector {
    public static void setAppStates(GroupSelectActivity injectedTarget, AppStates appStates) {
        injectedTarget.appStates = appStates;
    }

    public static void setApiClient(GroupSelectActivity injectedTarget, f_2 apiClient) {
        // The api client goes into the field named gson.
        injectedTarget.gson = apiClient;
    }

    public static void setUser(GroupSelectActivity injectedTarget, User user) {
        injectedTarget.currentUser = user;
    }
}
