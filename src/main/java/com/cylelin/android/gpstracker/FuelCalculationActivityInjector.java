package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.presenter.SettingsPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

/**
 * Static setters that write straight into the activity's non-private fields. Names differ from
 * targets: injectUserState sets presenter and injectSettings sets preferences.
 */
public final class FuelCalculationActivityInjector {
    public static void injectUserState(FuelCalculationActivity instance, SettingsPresenter settingsPresenter) {
        instance.presenter = settingsPresenter;
    }
public static void injectSettings(FuelCalculationActivity instance, f_2 setting) {
        instance.preferences = setting;
    }
    public static void injectUser(FuelCalculationActivity instance, User currentUser) {
        instance.user = currentUser;
    }
    public static void injectAppStates(FuelCalculationActivity instance, AppStates appState) {
        instance.appStates = appState;
    }
}
