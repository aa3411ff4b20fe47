/*
 * Static setters that give UserSearchActivity its AppStates, f_2 instance, User and UserPresenter.
 * Each writes one field without checks, so a repeat call overwrites it.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.UserPresenter;

import e.d.c.f_2;

public final class UserSearchActivityInjector {

    public static void injectAppStates(UserSearchActivity base, AppStates obj) {
        base.appStates = obj;
    }

    /**
     * The f_2 argument ends up in navigator, and the UserPresenter ends up in presenter.
     */
    public static void injectSerializer(UserSearchActivity base, f_2 obj) {
        base.navigator = obj;
    }

    public static void injectUser(UserSearchActivity base, User obj) {
        base.user = obj;
    }

    public static void injectUserPresenter(UserSearchActivity base, UserPresenter obj) {
        base.presenter = obj;
    }
}
