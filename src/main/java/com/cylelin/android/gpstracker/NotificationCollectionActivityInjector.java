package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationCrudPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

/**
 * Static setters that each write one field of a NotificationCollectionActivity directly, with no
 * null check. The field written follows the body, not the setter name. The target's fields must
 * stay visible within this package.
 */
public final class NotificationCollectionActivityInjector {
  public static void setStates(NotificationCollectionActivity target, AppStates appStates) {
    target.appStates = appStates;
  }

  /**
   * Stores a CalendarPresenter in calendarPresenter.
   */
  public static void setReportPresenter(NotificationCollectionActivity target,
      CalendarPresenter presenter) {
    target.calendarPresenter = presenter;
  }

  public static void setGson(NotificationCollectionActivity target, f_2 router) {
    target.gson = router;
  }

  /**
   * Stores the NotificationListPresenter in notificationListPresenter.
   */
  public static void setNotificationPresenter(NotificationCollectionActivity target,
      NotificationListPresenter presenter) {
    target.notificationListPresenter = presenter;
  }

  /**
   * Despite its name, this stores the NotificationCrudPresenter in notificationCrudPresenter.
   */
  public static void setNotificationListPresenter(NotificationCollectionActivity target,
      NotificationCrudPresenter presenter) {
    target.notificationCrudPresenter = presenter;
  }

  public static void setUser(NotificationCollectionActivity target, User user) {
    target.user = user;
  }
}
