/*
 * Declares two entry points that fill the dependencies of two activity types.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceCollectionActivity;
import com.cylelin.android.gpstracker.DeviceStateWiseCollectionActivity;

public interface CollectionInjector {
  void injectCollection(DeviceCollectionActivity activity);

  void injectStateWise(DeviceStateWiseCollectionActivity activity);
}
