/*
 * Static setters that give DeviceGenericUpdatesActivity its AppStates, a User, an f_2 instance and
 * five presenters: CalendarPresenter, DevicePresenter, GeofenceListPresenter,
 * NotificationListPresenter and PermissionPresenter. Every method is a single field assignment
 * with no checks and no return value. The calls can therefore come in any order, repeating one
 * replaces the stored value, and null is stored as given.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;

import e.d.c.f_2;

public final class DeviceGenericUpdatesActivityInjector {

    public static void injectAppStates(DeviceGenericUpdatesActivity base, AppStates obj) {
        base.appStates = obj;
    }

    public static void injectCalendarPresenter(DeviceGenericUpdatesActivity base, CalendarPresenter obj) {
        base.calendarPresenter = obj;
    }

    public static void injectDevicePresenter(DeviceGenericUpdatesActivity base, DevicePresenter obj) {
        base.devicePresenter = obj;
    }

    public static void injectGeofenceListPresenter(DeviceGenericUpdatesActivity base, GeofenceListPresenter obj) {
        base.geofenceListPresenter = obj;
    }

    /**
     * The f_2 argument is kept in the field appNavigator, which is the name to look for in the
     * activity when tracing its use.
     */
    public static void injectSerializer(DeviceGenericUpdatesActivity base, f_2 obj) {
        base.appNavigator = obj;
    }

    public static void injectNotificationListPresenter(DeviceGenericUpdatesActivity base, NotificationListPresenter obj) {
        base.notificationListPresenter = obj;
    }

    public static void injectPermissionPresenter(DeviceGenericUpdatesActivity base, PermissionPresenter obj) {
        base.permissionPresenter = obj;
    }

    public static void injectUser(DeviceGenericUpdatesActivity base, User obj) {
        base.user = obj;
    }
}
