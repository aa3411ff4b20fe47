package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;

import e.d.c.f_2;

/**
 * Static setters for ReportActivity's fields. Each assignment is independent of the others, and a
 * field whose setter has not run is still null.
 */
public final class ReportActivityInjector {

    public static void injectAppStates(ReportActivity base, AppStates obj) {
        base.appStates = obj;
    }

    public static void injectDeviceListPresenter(ReportActivity base, DeviceListPresenter obj) {
        base.deviceListPresenter = obj;
    }

    public static void injectGroupListPresenter(ReportActivity base, GroupListPresenter obj) {
        base.groupListPresenter = obj;
    }

    /**
     * Same type as the router argument of BaseActivity's helpers that serialize extras.
     */
    public static void injectSerializer(ReportActivity base, f_2 obj) {
        base.serializer = obj;
    }

    public static void injectNotificationListPresenter(ReportActivity base, NotificationListPresenter obj) {
        base.notificationListPresenter = obj;
    }

    public static void injectPlaybackPresenter(ReportActivity base, PlaybackPresenter obj) {
        base.playbackPresenter = obj;
    }

    public static void injectReportPresenter(ReportActivity base, ReportPresenter obj) {
        base.reportPresenter = obj;
    }

    /**
     * Stores the reference without copying it; a later call replaces it.
     */
    public static void injectUser(ReportActivity base, User obj) {
        base.user = obj;
    }
}
