/*
 * Queries user lists from the ApiService. getAllUsers and getUsersByType both call
 * api.getUsersOfType with the stored userId, and getAllUsers passes null as the type.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

public class UsersRequest {

    private ApiService api;
    private long userId;

    public UsersRequest(ApiService api) {
        this.api = api;
    }

    /**
     * Uses its own userId argument rather than the stored field, so setUserId has no effect on
     * this call.
     */
    public i.c.i_2<List<User>> getDeviceUsers(long userId) {
        return api.getUsersByUser(userId);
    }

    public i.c.i_2<List<User>> getAllUsers() {
        return api.getUsersOfType(userId, null);
    }

    public i.c.i_2<List<User>> getUsersByType(USER_TYPE type) {
        return api.getUsersOfType(userId, type);
    }

    public i.c.i_2<List<User>> searchUsers(SearchQuery searchQuery) {
        return api.searchUsers(searchQuery);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
