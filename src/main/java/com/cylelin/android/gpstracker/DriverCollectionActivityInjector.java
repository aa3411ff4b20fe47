/*
 * Static setters that assign app state, the user, a navigator and two driver presenters straight
 * onto the fields of a DriverCollectionActivity. Each call overwrites one field with no null
 * check.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

public final class DriverCollectionActivityInjector {
  public static void injectAppStates(DriverCollectionActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  /**
   * The driverPresenter argument goes into driverListPresenter, while the next method's
   * driverAssignmentPresenter goes into driverPresenter.
   */
  public static void injectDriverPresenter(DriverCollectionActivity instance,
      DriverListPresenter driverPresenter) {
    instance.driverListPresenter = driverPresenter;
  }

  public static void injectDriverAssignmentPresenter(DriverCollectionActivity instance,
      DriverPresenter driverAssignmentPresenter) {
    instance.driverPresenter = driverAssignmentPresenter;
  }

  /**
   * Stores the navigator object itself, where the device-state injector stores the result of its
   * gson() call.
   */
  public static void injectNavigator(DriverCollectionActivity instance, f_2 navigator) {
    instance.navigator = navigator;
  }

  public static void injectUser(DriverCollectionActivity instance, User user) {
    instance.user = user;
  }
}
