/*
 * Static setters that inject ten dependencies into ten distinct MapAllDevicesActivity fields, with
 * no null checks and no required call order. Several presenters land in fields named after a
 * different presenter, so when tracing one, follow the assignment rather than the field name.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;

import e.d.c.f_2;

public final class MapAllDevicesActivityInjector {
    public static void setDeviceData(MapAllDevicesActivity injectedTarget, DeviceListPresenter deviceData) {
        // The device list presenter goes to mapPresenter, not to deviceListPresenter.
        injectedTarget.mapPresenter = deviceData;
    }

    public static void setDeviceAdapter(MapAllDevicesActivity injectedTarget, LiveTrackingPresenter deviceAdapter) {
        // The live tracking presenter is stored as geofencePresenter.
        injectedTarget.geofencePresenter = deviceAdapter;
    }

    public static void setGroupData(MapAllDevicesActivity injectedTarget, GeofenceListPresenter groupData) {
        // The geofence list presenter is stored as deviceListPresenter.
        injectedTarget.deviceListPresenter = groupData;
    }

    public static void setApiClient(MapAllDevicesActivity injectedTarget, f_2 apiClient) {
        injectedTarget.appNavigator = apiClient;
    }

    public static void setMapState(MapAllDevicesActivity injectedTarget, PlaybackPresenter mapState) {
        // The playback presenter is stored as summaryPresenter.
        injectedTarget.summaryPresenter = mapState;
    }

    public static void setMapData(MapAllDevicesActivity injectedTarget, UserDevicesPresenter mapData) {
        // The user devices presenter fills positionPresenter.
        injectedTarget.positionPresenter = mapData;
    }

    public static void setDeviceState(MapAllDevicesActivity injectedTarget, LocationPresenter deviceState) {
        // The location presenter fills trackingPresenter.
        injectedTarget.trackingPresenter = deviceState;
    }

    public static void setDeviceView(MapAllDevicesActivity injectedTarget, ReportPresenter deviceView) {
        injectedTarget.reportPresenter = deviceView;
    }

    public static void setUser(MapAllDevicesActivity injectedTarget, User user) {
        injectedTarget.currentUser = user;
    }

    public static void setAppStates(MapAllDevicesActivity injectedTarget, AppStates appStates) {
        injectedTarget.appStates = appStates;
    }
}
