/*
 * Declares one inject method; DaggerPointsTransactionComponent implements it for
 * PointsTransactionActivity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.PointsTransactionActivity;

public interface PointsTransactionComponent {

  void inject(PointsTransactionActivity pointsTransactionActivity);
}
