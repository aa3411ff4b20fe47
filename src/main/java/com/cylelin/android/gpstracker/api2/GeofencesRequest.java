package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

public class GeofencesRequest {

    private ApiService api;
    private boolean all;
    private long userId;
    private long groupId;
    private boolean onlyOwn;
    private long deviceId;

    public GeofencesRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<List<Geofence>> getGeofences() {
        // Arguments go as userId, deviceId, groupId. Fields never set are sent as 0 or false and
        // stay set across calls.
        return api.getGeofences(userId, deviceId, groupId, all, onlyOwn);
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setOnlyOwn(boolean onlyOwn) {
        this.onlyOwn = onlyOwn;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
