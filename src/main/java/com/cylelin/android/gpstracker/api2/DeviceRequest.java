/*
 * Groups device operations around one stored Device and the ApiService. setDevice supplies the
 * device used by deleteHistory, deleteDevice, setParkingMode, createDevice, getDeviceSettings and
 * updateAccumulators. The remaining methods take their data as arguments and ignore the stored
 * device. Each method forwards to a single ApiService call and returns that call's result.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareRequest;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.POILocationPoints;
import com.cylelin.android.gpstracker.mvp.model.utils.DeviceAccumulators;
import com.cylelin.android.gpstracker.network.ApiService;

public class DeviceRequest {

    private ApiService api;
    private Device device;

    public DeviceRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<Device> deleteHistory() {
        // Dereferences device, so setDevice must be called first or this throws
        // NullPointerException. The same holds for setParkingMode and updateAccumulators.
        return api.deleteAllPositionsAndEvents(device.getId());
    }

    public i.c.i_2<retrofit2.Response<Void>> deleteDevice() {
        // Passes the stored device as is; unlike deleteHistory, it does not dereference it here.
        return api.deleteDevice(device);
    }

    /**
     * Uses only the attrs argument; no id from the stored device is added to the call.
     */
    public i.c.i_2<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates attrs) {
        return api.updateDeviceAttributes(attrs);
    }

    public i.c.i_2<Device> extendExpiration(ExpirationExtendRequest expirationData) {
        return api.extendDeviceExpiration(expirationData);
    }

    public i.c.i_2<LiveLocationShareResponse> shareLiveLocation(LiveLocationShareRequest data) {
        return api.requestLiveLocationShare(data);
    }

    public i.c.i_2<Device> setParkingMode(boolean parkingMode) {
        return api.updateParkingMode(device.getId(), parkingMode);
    }

    /**
     * Sends the stored device unchanged; a null device is passed on without a check here.
     */
    public i.c.i_2<Device> createDevice() {
        return api.createDevice(device);
    }

    /**
     * Sends the stored device through api.updateDevice and returns what that call returns.
     */
    public i.c.i_2<Device> getDeviceSettings() {
        return api.updateDevice(device);
    }

    /**
     * The category and coordinates are passed as given; no range check is made on latitude or
     * longitude here.
     */
    public i.c.i_2<POILocationPoints> getPoiPoints(String category, double latitude, double longitude) {
        return api.getPoiLocationPoints(category, latitude, longitude);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public i.c.i_2<retrofit2.Response<Void>> updateAccumulators(DeviceAccumulators deviceAccumulators) {
        return api.updateDeviceAccumulators(device.getId(), deviceAccumulators);
    }

    public i.c.i_2<Device> setExpiration(ExpirationRequest data) {
        return api.setDeviceExpiration(data);
    }

    /**
     * Uses the device parameter, which shadows the field, so the device set by setDevice plays no
     * part in this call.
     */
    public i.c.i_2<Device> addFuelReading(Device device, DeviceFuelReadingsAttribute readings) {
        return api.updateDeviceFuelReadings(device, readings);
    }
}
