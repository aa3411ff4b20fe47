/*
 * Static setters that store an AppStates, a DeviceListPresenter, an f_2 instance and a User into
 * DeviceSearchActivity, one unchecked assignment each.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;

import e.d.c.f_2;

public final class DeviceSearchActivityInjector {

    public static void injectAppStates(DeviceSearchActivity base, AppStates obj) {
        base.appStates = obj;
    }

    /**
     * The DeviceListPresenter is kept in presenter, and the f_2 below is kept in router.
     */
    public static void injectDeviceListPresenter(DeviceSearchActivity base, DeviceListPresenter obj) {
        base.presenter = obj;
    }

    public static void injectSerializer(DeviceSearchActivity base, f_2 obj) {
        base.router = obj;
    }

    public static void injectUser(DeviceSearchActivity base, User obj) {
        base.user = obj;
    }
}
