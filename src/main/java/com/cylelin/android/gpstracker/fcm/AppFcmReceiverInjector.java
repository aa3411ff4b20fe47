/*
 * Static setters that fill the injected fields of AppFcmReceiverData one at a time. Each one
 * writes the public field directly, overwriting any earlier value, and accepts null.
 */
package com.cylelin.android.gpstracker.fcm;

import com.cylelin.android.gpstracker.presenter.FcmTokenPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

public final class AppFcmReceiverInjector {
    public static void setAppStates(AppFcmReceiverData injectionTarget, AppStates appStates) {
        injectionTarget.appStates = appStates;
    }

    public static void setFcmTokenManager(AppFcmReceiverData injectionTarget, FcmTokenPresenter fcmTokenManager) {
        injectionTarget.fcmTokenManager = fcmTokenManager;
    }

    public static void setApiService(AppFcmReceiverData injectionTarget, f_2 apiService) {
        injectionTarget.apiService = apiService;
    }

    public static void setUser(AppFcmReceiverData injectionTarget, User user) {
        injectionTarget.user = user;
    }
}
