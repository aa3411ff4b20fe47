/*
 * Declares one inject method for an implementing class to fill a CalendarCollectionActivity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.CalendarCollectionActivity;

public interface CalendarCollectionComponent {

  void inject(CalendarCollectionActivity calendarCollectionActivity);
}
