package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.UserCollectionActivity;

public interface UserCollectionComponent {

  /**
   * Implemented by DaggerUserCollectionComponent, whose builder requires an AppComponent.
   */
  void inject(UserCollectionActivity userCollectionActivity);
}
