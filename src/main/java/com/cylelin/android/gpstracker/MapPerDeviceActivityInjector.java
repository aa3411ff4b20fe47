package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

/**
 * Each static setter writes one field of the target directly, with no null check. The field
 * written is the one in the body, not the one the setter or parameter name suggests; for example,
 * setMapPresenter fills deviceController and setCommandPresenter fills liveShareController. All
 * parameter types are distinct, so match callers by type. The target's fields must stay visible
 * within this package.
 */
public final class MapPerDeviceActivityInjector {
  public static void setStates(MapPerDeviceActivity target, AppStates appStates) {
    target.appStates = appStates;
  }

  public static void setMapPresenter(MapPerDeviceActivity target, CommandListPresenter deviceMapPresenter) {
    target.deviceController = deviceMapPresenter;
  }

  public static void setRoutePresenter(MapPerDeviceActivity target,
      SendCommandPresenter devicePresenter) {
    target.geofenceController = devicePresenter;
  }

  public static void setGeofencePresenter(MapPerDeviceActivity target,
      LiveTrackingPresenter deviceCumPositionPresenter) {
    target.mapController = deviceCumPositionPresenter;
  }

  public static void setCommandPresenter(MapPerDeviceActivity target, DevicePresenter geofencePresenter) {
    target.liveShareController = geofencePresenter;
  }

  public static void setSettingsPresenter(MapPerDeviceActivity target,
      GeofenceListPresenter settingsPresenter) {
    target.trackingUnit = settingsPresenter;
  }

  public static void setGson(MapPerDeviceActivity target, f_2 gson) {
    target.deviceStore = gson;
  }

  public static void setDevicePresenter(MapPerDeviceActivity target,
      PlaybackPresenter playbackPresenter) {
    target.playbackController = playbackPresenter;
  }

  public static void setEventPresenter(MapPerDeviceActivity target,
      LocationPresenter playbackController) {
    target.reportProvider = playbackController;
  }

  public static void setTrackPresenter(MapPerDeviceActivity target,
      ReportPresenter reportPresenter) {
    target.exportController = reportPresenter;
  }

  public static void setUser(MapPerDeviceActivity target, User user) {
    target.user = user;
  }
}
