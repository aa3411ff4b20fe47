package com.cylelin.android.gpstracker.mvp.view;

import android.location.Address;
import android.location.Location;

/**
 * Basic view methods for displaying the current location and address.
 *
 */

public interface LocationView extends BaseView {
  /**
   * Show address of current device location.
   *
   * @param address - the address
   */
  void showAddress(Address address);

  /**
   * Show that the location is not available.
   */
  void showNoLocation();

  /**
   * Show current location of the device.
   *
   * @param location - the location
   */
  void showLocation(Location location);

  /**
   * Show a progress indicator while location is fetched.
   */
  void showLocating();
}
