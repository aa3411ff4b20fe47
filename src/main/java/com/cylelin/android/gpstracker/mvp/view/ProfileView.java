package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.User;

/**
 * Basic view methods displaying profile information of logged in user.
 *
 */

public interface ProfileView extends BaseView {
  /**
   * Takes the whole User object; no separate profile model is used.
   */
  void showProfile(User user);
}
