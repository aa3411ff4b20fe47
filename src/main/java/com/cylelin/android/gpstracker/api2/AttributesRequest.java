/*
 * Holds filter values for an attributes query and forwards them to the ApiService in one call.
 * Callers set any of userId, groupId, deviceId, all and onlyOwn through the setters before calling
 * getAttributes. Fields left unset go out as 0 or false.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

public class AttributesRequest {

    private ApiService api;
    private boolean all;
    private long userId;
    private long groupId;
    private long deviceId;
    private boolean onlyOwn;

    public AttributesRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<List<Attribute>> getAttributes() {
        // The argument order is userId, deviceId, groupId, all, onlyOwn, which differs from the
        // order the fields are declared in.
        return api.getAttributes(userId, deviceId, groupId, all, onlyOwn);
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
