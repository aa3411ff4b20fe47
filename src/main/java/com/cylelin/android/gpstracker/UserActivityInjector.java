/*
 * Static setters that fill UserActivity with its AppStates, a User, an f_2 instance and thirteen
 * presenters, each by one field assignment with no check and no return value. No method reads a
 * field, so the calls may run in any order. A repeat call overwrites the field, and a null
 * argument is stored as null. Several fields carry names unlike their parameter types, so the
 * pairings below are what to follow when reading the activity.
 */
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

public final class UserActivityInjector {

    public static void injectAppStates(UserActivity base, AppStates obj) {
        base.appStates = obj;
    }

    public static void injectAttributesPresenter(UserActivity base, AttributesPresenter obj) {
        base.attributePresenter = obj;
    }

    public static void injectCalendarPresenter(UserActivity base, CalendarPresenter obj) {
        base.calendarPresenter = obj;
    }

    public static void injectCommandListPresenter(UserActivity base, CommandListPresenter obj) {
        base.commandPresenter = obj;
    }

    public static void injectSendCommandPresenter(UserActivity base, SendCommandPresenter obj) {
        // The SendCommandPresenter is stored in reportPresenter.
        base.reportPresenter = obj;
    }

    public static void injectDeviceListPresenter(UserActivity base, DeviceListPresenter obj) {
        // The DeviceListPresenter is stored in devicePresenter.
        base.devicePresenter = obj;
    }

    public static void injectDriverListPresenter(UserActivity base, DriverListPresenter obj) {
        base.driverPresenter = obj;
    }

    public static void injectGeofenceListPresenter(UserActivity base, GeofenceListPresenter obj) {
        base.geofencePresenter = obj;
    }

    public static void injectGroupListPresenter(UserActivity base, GroupListPresenter obj) {
        base.groupPresenter = obj;
    }

    public static void injectSerializer(UserActivity base, f_2 obj) {
        // The f_2 is stored in navigator.
        base.navigator = obj;
    }

    public static void injectNotificationListPresenter(UserActivity base, NotificationListPresenter obj) {
        base.notificationPresenter = obj;
    }

    public static void injectPermissionPresenter(UserActivity base, PermissionPresenter obj) {
        // The PermissionPresenter is stored in permissionManager.
        base.permissionManager = obj;
    }

    public static void injectReportPresenter(UserActivity base, ReportPresenter obj) {
        // The ReportPresenter is stored in exportPresenter, not in reportPresenter.
        base.exportPresenter = obj;
    }

    public static void injectUser(UserActivity base, User obj) {
        // The User is stored in loggedUser.
        base.loggedUser = obj;
    }

    public static void injectUserPresenter(UserActivity base, UserPresenter obj) {
        // The UserPresenter goes into userListPresenter, while the UserPresenter2 below goes into
        // userPresenter.
        base.userListPresenter = obj;
    }

    public static void injectUserPresenter2(UserActivity base, UserPresenter2 obj) {
        base.userPresenter = obj;
    }
}
