/*
 * Builds command-list queries from stored filters. getCommands sends deviceId, userId, groupId,
 * all and onlyOwn to api.getCommands. The setters may be called in any order before either call,
 * and ids left unset stay 0.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

public class CommandsRequest {

    private ApiService api;
    private boolean all;
    private long userId;
    private long deviceId;
    private long groupId;
    private boolean onlyOwn;

    public CommandsRequest(ApiService api) {
        this.api = api;
    }

    /**
     * Uses only deviceId; the all, userId, groupId and onlyOwn filters are ignored here.
     */
    public i.c.i_2<List<Command>> getDeviceCommands() {
        return api.getCommandsByDevice(deviceId);
    }

    public i.c.i_2<List<Command>> getCommands() {
        return api.getCommands(deviceId, userId, groupId, all, onlyOwn);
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

    /**
     * Writes onlyOwn, which getCommands sends as the last argument of api.getCommands.
     */
    public void setIncludeAll(boolean onlyOwn) {
        this.onlyOwn = onlyOwn;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
