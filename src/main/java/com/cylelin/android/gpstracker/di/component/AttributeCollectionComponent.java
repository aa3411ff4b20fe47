/*
 * Declares one inject method for an implementing class to fill an AttributeCollectionActivity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.AttributeCollectionActivity;

public interface AttributeCollectionComponent {

  void inject(AttributeCollectionActivity notificationActivity);
}
