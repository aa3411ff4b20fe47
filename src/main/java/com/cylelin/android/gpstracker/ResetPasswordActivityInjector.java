/*
 * Static setters that store an AppStates, an f_2 instance, a ResetPasswordPresenter and a User
 * into ResetPasswordActivity, one unchecked assignment each.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.ResetPasswordPresenter;

import e.d.c.f_2;

public final class ResetPasswordActivityInjector {

    /**
     * The AppStates goes into appState, in the singular, and the f_2 below goes into preferences.
     */
    public static void injectAppStates(ResetPasswordActivity base, AppStates obj) {
        base.appState = obj;
    }

    public static void injectSerializer(ResetPasswordActivity base, f_2 obj) {
        base.preferences = obj;
    }

    public static void injectResetPasswordPresenter(ResetPasswordActivity base, ResetPasswordPresenter obj) {
        base.presenter = obj;
    }

    public static void injectUser(ResetPasswordActivity base, User obj) {
        base.user = obj;
    }
}
