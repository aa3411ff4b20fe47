/*
 * Static setters that fill ReportActivity with its AppStates, a User, an f_2 instance and five
 * presenters, one unchecked assignment per method with no required order. The method names,
 * parameter types and field names follow three separate schemes, so each pairing is spelled out
 * below.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;

import e.d.c.f_2;

public final class ReportActivityInjector {

    public static void setAppStates(ReportActivity base, AppStates obj) {
        base.appStates = obj;
    }

    /**
     * setSearchPresenter stores the DeviceListPresenter in positionPresenter.
     */
    public static void setSearchPresenter(ReportActivity base, DeviceListPresenter obj) {
        base.positionPresenter = obj;
    }

    public static void setPagePresenter(ReportActivity base, GroupListPresenter obj) {
        base.groupPresenter = obj;
    }

    /**
     * The f_2 lands in jsonParser.
     */
    public static void setSerializer(ReportActivity base, f_2 obj) {
        base.jsonParser = obj;
    }

    /**
     * setTripPresenter stores the NotificationListPresenter in devicePresenter.
     */
    public static void setTripPresenter(ReportActivity base, NotificationListPresenter obj) {
        base.devicePresenter = obj;
    }

    /**
     * setReportGenerator stores the PlaybackPresenter in eventPresenter.
     */
    public static void setReportGenerator(ReportActivity base, PlaybackPresenter obj) {
        base.eventPresenter = obj;
    }

    public static void setChartPresenter(ReportActivity base, ReportPresenter obj) {
        base.reportPresenter = obj;
    }

    public static void setUser(ReportActivity base, User obj) {
        base.user = obj;
    }
}
