/*
 * Static setters that each place one dependency into a DeviceActivity field: an AppStates, a User,
 * an f_2 instance and eleven presenters. Each method writes its argument straight into the field
 * with no check, so a null argument leaves the field null and a second call replaces the earlier
 * value. No method reads another field, so the calls may run in any order. The class is final and
 * keeps no state of its own, and the fields must be reachable from this package for these
 * assignments to compile.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;

import e.d.c.f_2;

public final class DeviceActivityInjector {

    /**
     * Like every setter here, this returns nothing and does not validate base, so a null activity
     * throws NullPointerException on the assignment.
     */
    public static void injectAppStates(DeviceActivity base, AppStates obj) {
        base.appStates = obj;
    }

    public static void injectAttributesPresenter(DeviceActivity base, AttributesPresenter obj) {
        base.attributesPresenter = obj;
    }

    public static void injectCalendarPresenter(DeviceActivity base, CalendarPresenter obj) {
        base.calendarPresenter = obj;
    }

    public static void injectCommandListPresenter(DeviceActivity base, CommandListPresenter obj) {
        base.commandListPresenter = obj;
    }

    public static void injectSendCommandPresenter(DeviceActivity base, SendCommandPresenter obj) {
        base.sendCommandPresenter = obj;
    }

    public static void injectLiveTrackingPresenter(DeviceActivity base, LiveTrackingPresenter obj) {
        base.liveTrackingPresenter = obj;
    }

    public static void injectDevicePresenter(DeviceActivity base, DevicePresenter obj) {
        base.devicePresenter = obj;
    }

    public static void injectDriverListPresenter(DeviceActivity base, DriverListPresenter obj) {
        base.driverListPresenter = obj;
    }

    public static void injectGeofenceListPresenter(DeviceActivity base, GeofenceListPresenter obj) {
        base.geofenceListPresenter = obj;
    }

    public static void injectGroupListPresenter(DeviceActivity base, GroupListPresenter obj) {
        base.groupListPresenter = obj;
    }

    /**
     * The serializer field takes the same f_2 type that BaseActivity's serialized navigation
     * helpers expect as their router argument.
     */
    public static void injectSerializer(DeviceActivity base, f_2 obj) {
        base.serializer = obj;
    }

    public static void injectNotificationListPresenter(DeviceActivity base, NotificationListPresenter obj) {
        base.notificationListPresenter = obj;
    }

    public static void injectPermissionPresenter(DeviceActivity base, PermissionPresenter obj) {
        base.permissionPresenter = obj;
    }

    public static void injectUser(DeviceActivity base, User obj) {
        base.user = obj;
    }
}
