/*
 * Static setters that fill the fields of a DeviceStateWiseCollectionActivity with app state, the
 * user, a navigator value and six presenters. Each method writes one field directly on the given
 * instance, so those fields must be visible from this package. Nothing checks for null, and a
 * second call simply replaces the earlier value.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

public final class DeviceStateWiseCollectionActivityInjector {
  public static void injectAppStates(DeviceStateWiseCollectionActivity instance,
      AppStates appStates) {
    instance.appStates = appStates;
  }

  /**
   * The method and parameter names differ from the field that is filled. The value lands in
   * attributesPresenter, just as the next setters fill commandListPresenter, sendCommandPresenter,
   * deviceListPresenter and devicePresenter.
   */
  public static void injectDeviceStatePresenter(DeviceStateWiseCollectionActivity instance,
      AttributesPresenter deviceStatePresenter) {
    instance.attributesPresenter = deviceStatePresenter;
  }

  public static void injectGeofencePresenter(DeviceStateWiseCollectionActivity instance,
      CommandListPresenter geofencePresenter) {
    instance.commandListPresenter = geofencePresenter;
  }

  public static void injectReportPresenter(DeviceStateWiseCollectionActivity instance,
      SendCommandPresenter reportPresenter) {
    instance.sendCommandPresenter = reportPresenter;
  }

  public static void injectDeviceSettingsPresenter(DeviceStateWiseCollectionActivity instance,
      DeviceListPresenter deviceSettingsPresenter) {
    instance.deviceListPresenter = deviceSettingsPresenter;
  }

  public static void injectTripPresenter(DeviceStateWiseCollectionActivity instance,
      DevicePresenter tripPresenter) {
    instance.devicePresenter = tripPresenter;
  }

  /**
   * Unlike the other setters, this one does not store its argument. It stores whatever
   * navigator.gson() returns, so navigator must be non-null.
   */
  public static void injectNavigator(DeviceStateWiseCollectionActivity instance,
      f_2 navigator) {
    instance.navigator = navigator.gson();
  }

  public static void injectPermissionPresenter(DeviceStateWiseCollectionActivity instance,
      PermissionPresenter permissionPresenter) {
    instance.permissionPresenter = permissionPresenter;
  }

  public static void injectUser(DeviceStateWiseCollectionActivity instance, User user) {
    instance.user = user;
  }
}
