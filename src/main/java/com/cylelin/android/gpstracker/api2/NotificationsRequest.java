/*
 * Stores the filters for a notification list and passes them to api.getNotifications when
 * getNotifications runs. Fields left unset go out as 0 or false.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

public class NotificationsRequest {

    private ApiService api;
    private boolean all;
    private long userId;
    private long groupId;
    private boolean onlyOwn;
    private long deviceId;

    public NotificationsRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<List<Notification>> getNotifications() {
        // Here deviceId comes first, then userId, groupId, all and onlyOwn. The drivers and
        // geofences requests instead start with userId.
        return api.getNotifications(deviceId, userId, groupId, all, onlyOwn);
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setOnlyOwn(boolean onlyOwn) {
        this.onlyOwn = onlyOwn;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
