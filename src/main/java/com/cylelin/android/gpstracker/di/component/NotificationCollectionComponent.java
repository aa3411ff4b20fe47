/*
 * Declares one inject method for an implementing class to fill a NotificationCollectionActivity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.NotificationCollectionActivity;

public interface NotificationCollectionComponent {

  void inject(NotificationCollectionActivity notificationCollectionActivity);
}
