/*
 * Holds one Group for delete, create and update calls. deleteGroup passes the result of
 * api.deleteGroup to s.r_2.wrap before returning it, and getGroup forwards to api.createGroup.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.network.ApiService;

public class GroupRequest {

    private Group group;
    private ApiService api;

    public GroupRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<s.r_2<Void>> deleteGroup() {
        return s.r_2.wrap(api.deleteGroup(group));
    }

    public i.c.i_2<Group> getGroup() {
        return api.createGroup(group);
    }

    public i.c.i_2<Group> updateGroup() {
        return api.updateGroup(group);
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
