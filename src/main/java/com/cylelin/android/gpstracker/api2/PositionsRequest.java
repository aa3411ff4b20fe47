/*
 * Collects a single deviceId, a list of deviceIds and a formatted date range, then passes all four
 * to api.getPositionsByIds. setDateRange formats both bounds with DateFormatter at once. Fields
 * that are not set go out as 0 or null.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.utils.DateFormatter;

import java.util.List;

public  class PositionsRequest {

    private ApiService api;
    private long deviceId;
    private String from;
    private String to;
    private List<Long> deviceIds;

    public PositionsRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<List<Position>> getPositions() {
        return api.getPositionsByIds(deviceId, deviceIds, from, to);
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setDateRange(q.c.a.b from, q.c.a.b to) {
        this.from = DateFormatter.format(from);
        this.to = DateFormatter.format(to);
    }
}
