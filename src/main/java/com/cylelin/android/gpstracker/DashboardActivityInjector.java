/*
 * Static setters that each assign one field of a DashboardActivity directly, with no null check or
 * return value. The field written is the one in the body, which often differs from the setter
 * name. Every parameter type is distinct, so match callers by type rather than by setter name. The
 * target's fields must stay visible within this package.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.FcmTokenPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.SettingsPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

public final class DashboardActivityInjector {
  public static void setStates(DashboardActivity target, AppStates appStates) {
    target.appStates = appStates;
  }

  /**
   * Despite the name, this stores a CommandListPresenter in commandPresenterMain.
   */
  public static void setMapPresenter(DashboardActivity target,
      CommandListPresenter commandPresenter) {
    target.commandPresenterMain = commandPresenter;
  }

  /**
   * Stores a SendCommandPresenter in commandService.
   */
  public static void setRoutePresenter(DashboardActivity target,
      SendCommandPresenter commandService) {
    target.commandService = commandService;
  }

  /**
   * Stores a DevicePresenter in devicePresenterMain.
   */
  public static void setCommandPresenter(DashboardActivity target,
      DevicePresenter devicePresenter) {
    target.devicePresenterMain = devicePresenter;
  }

  /**
   * Stores an FcmTokenPresenter in userPresenter.
   */
  public static void setDriverPresenter(DashboardActivity target,
      FcmTokenPresenter userPresenter) {
    target.userPresenter = userPresenter;
  }

  public static void setGson(DashboardActivity target, f_2 router) {
    target.router = router;
  }

  public static void setTrackPresenter(DashboardActivity target,
      ReportPresenter reportPresenter) {
    target.reportPresenter = reportPresenter;
  }

  /**
   * Stores a SettingsPresenter in accountPresenter.
   */
  public static void setDashboardPresenter(DashboardActivity target,
      SettingsPresenter accountPresenter) {
    target.accountPresenter = accountPresenter;
  }

  public static void setUser(DashboardActivity target, User user) {
    target.user = user;
  }

  /**
   * Stores a UserDevicesPresenter in dashboardPresenter.
   */
  public static void setGroupPresenter(DashboardActivity target,
      UserDevicesPresenter dashboardPresenter) {
    target.dashboardPresenter = dashboardPresenter;
  }
}
