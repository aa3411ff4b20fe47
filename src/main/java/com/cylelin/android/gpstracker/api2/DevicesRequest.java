/*
 * Holds filter, search and sort settings for device-list queries. getDevices passes all, userId,
 * deviceIds, attributeNames, searchText and sortField to api.getFilteredDevices.
 * getDeviceCumPositions uses only deviceIds, and searchDevices ignores the stored fields and sends
 * the given SearchQuery. Lists are stored by reference, so later changes the caller makes to them
 * show up in the next call.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

public class DevicesRequest {

    private final ApiService api;
    private boolean all;
    private long userId;
    /**
     * Shared by getDevices and getDeviceCumPositions; it is null until setDeviceIds is called.
     */
    private List<Long> deviceIds;
    private List<String> attributeNames;
    private String searchText;
    private String sortField;

    public DevicesRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<List<Device>> getDevices() {
        return api.getFilteredDevices(all, userId, deviceIds, attributeNames, searchText, sortField);
    }

    public i.c.i_2<List<DeviceCumPosition>> getDeviceCumPositions() {
        return api.getDeviceCumPositions(deviceIds);
    }

    public i.c.i_2<List<Device>> searchDevices(SearchQuery query) {
        return api.searchDevices(query);
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setAttributeNames(List<String> attributeNames) {
        this.attributeNames = attributeNames;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
