package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;

import java.util.List;

/**
 * Basic view methods for showing device states and positions.
 *
 */
public interface DeviceStateView extends BaseView {
  /**
   * show list of device states
   *
   * @param deviceStates the device states
   */
  void showDeviceStates(final List<DeviceCumPosition> deviceStates);

  /**
   * Show device states of available users.
   *
   * @param deviceStates - {@link UserDevicesState}
   */
  void showUserDevicesState(final UserDevicesState deviceStates);
    
    /*
     * show Server Details
     *
     * @param server settings
     */

    void showServerDetails(final Server server);
}
