/*
 * Static setters that store an AppStates, an f_2 instance and a User into
 * DeviceExpiredOrToExpireActivity. Each is a single unchecked field write, so call order does not
 * matter.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

public final class DeviceExpiredOrToExpireActivityInjector {

    public static void injectAppStates(DeviceExpiredOrToExpireActivity base, AppStates obj) {
        base.appStates = obj;
    }

    public static void injectSerializer(DeviceExpiredOrToExpireActivity base, f_2 obj) {
        base.serializer = obj;
    }

    public static void injectUser(DeviceExpiredOrToExpireActivity base, User obj) {
        base.user = obj;
    }
}
