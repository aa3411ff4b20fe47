/*
 * Static setters that give DeviceCollectionActivity its AppStates, User and f_2 instance, along
 * with an AttributesPresenter, CommandListPresenter, DeviceListPresenter and PermissionPresenter.
 * Each is one unchecked assignment with no return value. As a result the calls are independent of
 * order, a repeat call overwrites the field, and a null argument is stored as null.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;

import e.d.c.f_2;

public final class DeviceCollectionActivityInjector {

    /**
     * A null activity throws NullPointerException at the assignment, and no method in this class
     * guards against it.
     */
    public static void injectAppStates(DeviceCollectionActivity base, AppStates obj) {
        base.appStates = obj;
    }

    public static void injectAttributesPresenter(DeviceCollectionActivity base, AttributesPresenter obj) {
        base.attributesPresenter = obj;
    }

    public static void injectCommandListPresenter(DeviceCollectionActivity base, CommandListPresenter obj) {
        base.commandListPresenter = obj;
    }

    public static void injectDeviceListPresenter(DeviceCollectionActivity base, DeviceListPresenter obj) {
        base.deviceListPresenter = obj;
    }

    public static void injectSerializer(DeviceCollectionActivity base, f_2 obj) {
        base.serializer = obj;
    }

    public static void injectPermissionPresenter(DeviceCollectionActivity base, PermissionPresenter obj) {
        base.permissionPresenter = obj;
    }

    public static void injectUser(DeviceCollectionActivity base, User obj) {
        base.user = obj;
    }
}
