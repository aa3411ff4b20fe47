/*
 * Asks for a device's position by passing the stored deviceId and the current clock time from
 * System.currentTimeMillis to api.getPosition.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.network.ApiService;

public class PositionRequest {

    private ApiService api;
    private long deviceId;

    public PositionRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<Position> getLatestPosition() {
        // The time is read on each call, so repeated calls send different values.
        return api.getPosition(deviceId, System.currentTimeMillis());
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
