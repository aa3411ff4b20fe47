package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter2;

import e.d.c.f_2;

/**
 * Static setters for UserActivity's fields, one per dependency. Each assignment is independent,
 * performs no checks and replaces any earlier value. A field read before its setter runs is still
 * null.
 */
public final class UserActivityInjector {

    public static void injectAppStates(UserActivity base, AppStates obj) {
        base.appStates = obj;
    }

    public static void injectAttributesPresenter(UserActivity base, AttributesPresenter obj) {
        base.attributesPresenter = obj;
    }

    public static void injectCalendarPresenter(UserActivity base, CalendarPresenter obj) {
        base.calendarPresenter = obj;
    }

    public static void injectCommandListPresenter(UserActivity base, CommandListPresenter obj) {
        base.commandListPresenter = obj;
    }

    public static void injectSendCommandPresenter(UserActivity base, SendCommandPresenter obj) {
        base.sendCommandPresenter = obj;
    }

    public static void injectDeviceListPresenter(UserActivity base, DeviceListPresenter obj) {
        base.deviceListPresenter = obj;
    }

    public static void injectDriverListPresenter(UserActivity base, DriverListPresenter obj) {
        base.driverListPresenter = obj;
    }

    public static void injectGeofenceListPresenter(UserActivity base, GeofenceListPresenter obj) {
        base.geofenceListPresenter = obj;
    }

    public static void injectGroupListPresenter(UserActivity base, GroupListPresenter obj) {
        base.groupListPresenter = obj;
    }

    /**
     * Same type as the router that BaseActivity's helpers take when they serialize intent extras.
     */
    public static void injectSerializer(UserActivity base, f_2 obj) {
        base.serializer = obj;
    }

    public static void injectNotificationListPresenter(UserActivity base, NotificationListPresenter obj) {
        base.notificationListPresenter = obj;
    }

    public static void injectPermissionPresenter(UserActivity base, PermissionPresenter obj) {
        base.permissionPresenter = obj;
    }

    public static void injectReportPresenter(UserActivity base, ReportPresenter obj) {
        base.reportPresenter = obj;
    }

    /**
     * Stores the reference as given, without copying it.
     */
    public static void injectUser(UserActivity base, User obj) {
        base.user = obj;
    }

    /**
     * UserPresenter and UserPresenter2 are separate fields with separate setters, so setting one
     * leaves the other untouched.
     */
    public static void injectUserPresenter(UserActivity base, UserPresenter obj) {
        base.userPresenter = obj;
    }

    public static void injectUserPresenter2(UserActivity base, UserPresenter2 obj) {
        base.userPresenter2 = obj;
    }
}
