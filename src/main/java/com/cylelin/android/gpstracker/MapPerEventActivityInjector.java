package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

/**
 * Static setters that each assign one field of a MapPerEventActivity directly, with no null check.
 * The body decides which field is written, not the setter name. Each parameter type is distinct,
 * so a caller is matched by type. The target's fields must stay visible within this package.
 */
public final class MapPerEventActivityInjector {
  public static void setStates(MapPerEventActivity target, AppStates appStates) {
    target.appStates = appStates;
  }

  /**
   * Stores a DeviceListPresenter in positionPresenter.
   */
  public static void setEventMapPresenter(MapPerEventActivity target,
      DeviceListPresenter deviceListPresenter) {
    target.positionPresenter = deviceListPresenter;
  }

  public static void setGeofencePresenter(MapPerEventActivity target,
      LiveTrackingPresenter deviceCumPositionPresenter) {
    target.deviceCumPositionPresenter = deviceCumPositionPresenter;
  }

  public static void setGson(MapPerEventActivity target, f_2 gson) {
    target.gson = gson;
  }

  /**
   * Stores a PlaybackPresenter in playbackPresenter.
   */
  public static void setDevicePresenter(MapPerEventActivity target,
      PlaybackPresenter playbackPresenter) {
    target.playbackPresenter = playbackPresenter;
  }

  /**
   * Stores a LocationPresenter, not a playback presenter, in playbackController.
   */
  public static void setEventPresenter(MapPerEventActivity target,
      LocationPresenter playbackController) {
    target.playbackController = playbackController;
  }

  /**
   * Stores a ReportPresenter in reportPresenter.
   */
  public static void setTrackPresenter(MapPerEventActivity target,
      ReportPresenter reportPresenter) {
    target.reportPresenter = reportPresenter;
  }

  public static void setUser(MapPerEventActivity target, User user) {
    target.user = user;
  }

  /**
   * Stores a UserDevicesPresenter in devicePresenter.
   */
  public static void setGroupPresenter(MapPerEventActivity target,
      UserDevicesPresenter userDevicesPresenter) {
    target.devicePresenter = userDevicesPresenter;
  }
}
