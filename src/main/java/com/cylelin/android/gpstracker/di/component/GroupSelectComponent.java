package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.GroupSelectActivity;

/**
 * Component for injecting objects into GroupSelectActivity
 */
public interface GroupSelectComponent {

  /**
   * Takes an already constructed activity and returns nothing, so injection happens in place.
   */
  void inject(GroupSelectActivity groupSelectActivity);
}
