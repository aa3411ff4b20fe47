/*
 * Static setters that fill DeviceShowActivity with its AppStates, a User, an f_2 instance and
 * seven presenters, one unchecked field write per method in any order. Several presenters go into
 * fields whose names differ from their types, so the mapping below matters when reading the
 * activity.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;

import e.d.c.f_2;

public final class DeviceShowActivityInjector {

    public static void injectAppStates(DeviceShowActivity base, AppStates obj) {
        base.appStates = obj;
    }

    /**
     * The AttributesPresenter goes into attributePresenter, in the singular.
     */
    public static void injectAttributesPresenter(DeviceShowActivity base, AttributesPresenter obj) {
        base.attributePresenter = obj;
    }

    /**
     * The CommandListPresenter is stored in geofencePresenter.
     */
    public static void injectCommandListPresenter(DeviceShowActivity base, CommandListPresenter obj) {
        base.geofencePresenter = obj;
    }

    /**
     * The SendCommandPresenter is stored in livePresenter.
     */
    public static void injectSendCommandPresenter(DeviceShowActivity base, SendCommandPresenter obj) {
        base.livePresenter = obj;
    }

    public static void injectDevicePresenter(DeviceShowActivity base, DevicePresenter obj) {
        base.devicePresenter = obj;
    }

    /**
     * The DriverListPresenter is stored in rtPresenter.
     */
    public static void injectDriverListPresenter(DeviceShowActivity base, DriverListPresenter obj) {
        base.rtPresenter = obj;
    }

    /**
     * The GeofenceListPresenter is stored in driverPresenter, so this field and geofencePresenter
     * hold each other's namesake types.
     */
    public static void injectGeofenceListPresenter(DeviceShowActivity base, GeofenceListPresenter obj) {
        base.driverPresenter = obj;
    }

    /**
     * The f_2 is stored in router.
     */
    public static void injectSerializer(DeviceShowActivity base, f_2 obj) {
        base.router = obj;
    }

    public static void injectPermissionPresenter(DeviceShowActivity base, PermissionPresenter obj) {
        base.permissionPresenter = obj;
    }

    public static void injectUser(DeviceShowActivity base, User obj) {
        base.user = obj;
    }
}
