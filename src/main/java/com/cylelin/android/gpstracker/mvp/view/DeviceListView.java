/*
 * Display callbacks for device lists: five variants take a List<Device>, while showDevicePositions
 * takes a list of DeviceCumPosition instead; BaseView adds the loading, error and message
 * callbacks.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.List;

/**
 * Basic view methods for showing a list of devices.
 *
 */

public interface DeviceListView extends BaseView {

    void showDevices(List<Device> devices);

    void showDevicePositions(List<DeviceCumPosition> devicePositions);

    void showDeviceSearch(List<Device> devices);

    void showDeviceSummaries(List<Device> devices);

    void showDeviceFilter(List<Device> devices);

    void showDeviceAll(List<Device> devices);
}
