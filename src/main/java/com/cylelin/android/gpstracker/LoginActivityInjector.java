/*
 * Static setters that copy each dependency into a LoginActivity field. The four setters write four
 * different fields, so their order does not matter; nothing is checked, so a null is stored as
 * given and a repeated call replaces the earlier value.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.LoginPresenter;

import e.d.c.f_2;

/**
 * apiClient goes to appNavigator, loginData to loginPresenter and user to currentUser. appStates
 * keeps its name.
 */
public final class LoginActivityInjector {
    public static void setAppStates(LoginActivity injectedTarget, AppStates appStates) {
        injectedTarget.appStates = appStates;
    }

    public static void setApiClient(LoginActivity injectedTarget, f_2 apiClient) {
        injectedTarget.appNavigator = apiClient;
    }

    public static void setLoginData(LoginActivity injectedTarget, LoginPresenter loginData) {
        injectedTarget.loginPresenter = loginData;
    }

    public static void setUser(LoginActivity injectedTarget, User user) {
        injectedTarget.currentUser = user;
    }
}
