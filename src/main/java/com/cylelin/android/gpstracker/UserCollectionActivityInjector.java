/*
 * Static setters that store an AppStates, an f_2 instance, a User and a UserPresenter into
 * UserCollectionActivity, one unchecked field write each, in any order.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.UserPresenter;

import e.d.c.f_2;

public final class UserCollectionActivityInjector {

    public static void injectAppStates(UserCollectionActivity base, AppStates obj) {
        base.appStates = obj;
    }

    /**
     * The f_2 is kept in navigator, and the UserPresenter below is kept in presenter.
     */
    public static void injectSerializer(UserCollectionActivity base, f_2 obj) {
        base.navigator = obj;
    }

    public static void injectUser(UserCollectionActivity base, User obj) {
        base.user = obj;
    }

    public static void injectUserPresenter(UserCollectionActivity base, UserPresenter obj) {
        base.presenter = obj;
    }
}
