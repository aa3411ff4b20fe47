/*
 * Static setters that hand DeviceCheckAPIActivity its AppStates, a User, an f_2 instance and a
 * CommandListPresenter, SendCommandPresenter, LiveTrackingPresenter and DevicePresenter. Every
 * method is a single unchecked field write, so the calls can come in any order and a later call
 * replaces an earlier value.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;

import e.d.c.f_2;

public final class DeviceCheckApiActivityInjector {

    /**
     * The class name spells Api, while the activity type it targets is DeviceCheckAPIActivity, so
     * references to that type must use this exact casing.
     */
    public static void injectAppStates(DeviceCheckAPIActivity base, AppStates obj) {
        base.appStates = obj;
    }

    public static void injectCommandListPresenter(DeviceCheckAPIActivity base, CommandListPresenter obj) {
        base.commandListPresenter = obj;
    }

    public static void injectSendCommandPresenter(DeviceCheckAPIActivity base, SendCommandPresenter obj) {
        base.sendCommandPresenter = obj;
    }

    public static void injectLiveTrackingPresenter(DeviceCheckAPIActivity base, LiveTrackingPresenter obj) {
        base.liveTrackingPresenter = obj;
    }

    public static void injectDevicePresenter(DeviceCheckAPIActivity base, DevicePresenter obj) {
        base.devicePresenter = obj;
    }

    public static void injectSerializer(DeviceCheckAPIActivity base, f_2 obj) {
        base.serializer = obj;
    }

    public static void injectUser(DeviceCheckAPIActivity base, User obj) {
        base.user = obj;
    }
}
