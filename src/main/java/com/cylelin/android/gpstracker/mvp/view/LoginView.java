package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.User;

/**
 * Basic view methods presenting logged in user.
 *
 */
public interface LoginView extends BaseView {
  /**
   * show logged in user
   *
   * @param user the logged in user
   */
  void showLoggedInUser(User user);
}
