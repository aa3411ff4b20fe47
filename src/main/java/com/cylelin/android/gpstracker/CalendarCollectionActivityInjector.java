/*
 * Static setters that each write one field of a CalendarCollectionActivity directly, with no null
 * check. setReportPresenter fills presenter with a CalendarPresenter, and setGson fills router.
 * The target's fields must stay visible within this package.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

public final class CalendarCollectionActivityInjector {
  public static void setStates(CalendarCollectionActivity target, AppStates appStates) {
    target.appStates = appStates;
  }

  public static void setReportPresenter(CalendarCollectionActivity target,
      CalendarPresenter presenter) {
    target.presenter = presenter;
  }

  public static void setGson(CalendarCollectionActivity target, f_2 router) {
    target.router = router;
  }

  public static void setUser(CalendarCollectionActivity target, User user) {
    target.user = user;
  }
}
