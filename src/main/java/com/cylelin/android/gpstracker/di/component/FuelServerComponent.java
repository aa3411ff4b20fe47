/*
 * Declares two injection entry points, one for ServerActivity and one for FuelCalculationActivity,
 * both served by one component.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.FuelCalculationActivity;
import com.cylelin.android.gpstracker.ServerActivity;

public interface FuelServerComponent {

  void inject(ServerActivity serverActivity);

  void injectFuelCalculation(FuelCalculationActivity fuelCalActivity);
}
