/*
 * Sends the stored all flag and userId to api.getGroups when getGroups is called. The two values
 * stay false and 0 until they are set.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

public class GroupsRequest {

    private ApiService api;
    private boolean all;
    private long userId;

    public GroupsRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<List<Group>> getGroups() {
        return api.getGroups(all, userId);
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
