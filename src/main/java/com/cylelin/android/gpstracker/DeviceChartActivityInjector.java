/*
 * Static setters that fill DeviceChartActivity fields with an AppStates, a User, an f_2 instance
 * and four presenters (device list, group list, playback and report). Each assignment is unchecked
 * and independent of order, so repeating a call overwrites the field and a null argument leaves it
 * null.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;

import e.d.c.f_2;

public final class DeviceChartActivityInjector {

    public static void injectAppStates(DeviceChartActivity base, AppStates obj) {
        base.appStates = obj;
    }

    public static void injectDeviceListPresenter(DeviceChartActivity base, DeviceListPresenter obj) {
        base.deviceListPresenter = obj;
    }

    public static void injectGroupListPresenter(DeviceChartActivity base, GroupListPresenter obj) {
        base.groupListPresenter = obj;
    }

    /**
     * The f_2 stored in serializer is the same type that BaseActivity's navigation helpers take as
     * router.
     */
    public static void injectSerializer(DeviceChartActivity base, f_2 obj) {
        base.serializer = obj;
    }

    public static void injectPlaybackPresenter(DeviceChartActivity base, PlaybackPresenter obj) {
        base.playbackPresenter = obj;
    }

    public static void injectReportPresenter(DeviceChartActivity base, ReportPresenter obj) {
        base.reportPresenter = obj;
    }

    public static void injectUser(DeviceChartActivity base, User obj) {
        base.user = obj;
    }
}
