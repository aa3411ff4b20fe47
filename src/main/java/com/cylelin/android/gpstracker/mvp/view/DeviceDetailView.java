/*
 * Callbacks for a single device's screen. Details, status and the created and deleted results each
 * receive a Device, while live sharing and points of interest get their own response models, and
 * BaseView supplies loading and error display.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.POILocationPoints;

public interface DeviceDetailView extends BaseView {
    void showDeviceDetails(Device device);

    void showDeviceStatus(Device deviceStatus);

    void showLiveShare(LiveLocationShareResponse response);

    void showDeviceDeleted(Device device);

    void showDeviceCreated(Device device);

    void showPoiPoints(POILocationPoints pointsModel);

}
