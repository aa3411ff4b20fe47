/*
 * Static setters that store an AppStates, an f_2 instance, a SettingsPresenter and a User into
 * ServerActivity, with one unchecked assignment each and in any order.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.SettingsPresenter;

import e.d.c.f_2;

public final class ServerActivityInjector {

    public static void injectAppStates(ServerActivity base, AppStates obj) {
        base.appState = obj;
    }

    public static void injectSerializer(ServerActivity base, f_2 obj) {
        // The f_2 is kept in preferences, and the AppStates above is kept in appState.
        base.preferences = obj;
    }

    public static void injectSettingsPresenter(ServerActivity base, SettingsPresenter obj) {
        base.presenter = obj;
    }

    public static void injectUser(ServerActivity base, User obj) {
        base.user = obj;
    }
}
