/*
 * Static setters that fill UserShowActivity with its AppStates, a User, an f_2 instance and eleven
 * presenters. Each works by a single assignment with no check, no return value and no dependence
 * on call order. Unlike in UserActivityInjector, most fields here are named after their parameter
 * types.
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
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter2;

import e.d.c.f_2;

public final class UserShowActivityInjector {

    /**
     * A null activity argument throws NullPointerException on assignment, and the same holds for
     * every method here.
     */
    public static void injectAppStates(UserShowActivity base, AppStates obj) {
        base.appStates = obj;
    }

    public static void injectAttributesPresenter(UserShowActivity base, AttributesPresenter obj) {
        base.attributesPresenter = obj;
    }

    public static void injectCalendarPresenter(UserShowActivity base, CalendarPresenter obj) {
        base.calendarPresenter = obj;
    }

    public static void injectCommandListPresenter(UserShowActivity base, CommandListPresenter obj) {
        base.commandListPresenter = obj;
    }

    public static void injectSendCommandPresenter(UserShowActivity base, SendCommandPresenter obj) {
        base.sendCommandPresenter = obj;
    }

    public static void injectDeviceListPresenter(UserShowActivity base, DeviceListPresenter obj) {
        base.deviceListPresenter = obj;
    }

    public static void injectDriverListPresenter(UserShowActivity base, DriverListPresenter obj) {
        base.driverListPresenter = obj;
    }

    public static void injectGeofenceListPresenter(UserShowActivity base, GeofenceListPresenter obj) {
        base.geofenceListPresenter = obj;
    }

    /**
     * The GroupListPresenter is stored in groupPresenter.
     */
    public static void injectGroupListPresenter(UserShowActivity base, GroupListPresenter obj) {
        base.groupPresenter = obj;
    }

    /**
     * The f_2 is stored in navigator, the same field name that UserActivity,
     * UserCollectionActivity and UserSearchActivity also receive it in.
     */
    public static void injectSerializer(UserShowActivity base, f_2 obj) {
        base.navigator = obj;
    }

    public static void injectPermissionPresenter(UserShowActivity base, PermissionPresenter obj) {
        base.permissionPresenter = obj;
    }

    /**
     * The User goes into user here, whereas UserActivityInjector writes it to loggedUser.
     */
    public static void injectUser(UserShowActivity base, User obj) {
        base.user = obj;
    }

    public static void injectUserPresenter(UserShowActivity base, UserPresenter obj) {
        base.userPresenter = obj;
    }

    /**
     * UserPresenter2 keeps its own field, userPresenter2, next to userPresenter, which holds the
     * UserPresenter above.
     */
    public static void injectUserPresenter2(UserShowActivity base, UserPresenter2 obj) {
        base.userPresenter2 = obj;
    }
}
