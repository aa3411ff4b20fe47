/*
 * Static setters that store an AppStates, a DevicePresenter, an f_2 instance and a User into
 * DeviceFuelCalculationActivity with one unchecked assignment each.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;

import e.d.c.f_2;

public final class DeviceFuelCalculationActivityInjector {

    public static void injectAppStates(DeviceFuelCalculationActivity base, AppStates obj) {
        base.appStates = obj;
    }

    public static void injectDevicePresenter(DeviceFuelCalculationActivity base, DevicePresenter obj) {
        base.presenter = obj;
    }

    /**
     * The f_2 argument is stored in dataStore, just as the DevicePresenter above goes into
     * presenter.
     */
    public static void injectSerializer(DeviceFuelCalculationActivity base, f_2 obj) {
        base.dataStore = obj;
    }

    public static void injectUser(DeviceFuelCalculationActivity base, User obj) {
        base.user = obj;
    }
}
