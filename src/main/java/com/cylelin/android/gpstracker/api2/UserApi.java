package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.PublicAPIToken;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiService;

/**
 * Requests about one user. createUser, deleteUser, getUserId and updateUser send the user stored
 * by setUser, which is null until it is set; the others send their argument.
 */
public class UserApi {

    private final ApiService api;
    private User user;

    public UserApi(ApiService api) {
        this.api = api;
    }

    /**
     * Adds the stored user as a new one (POST users).
     */
    public i.c.i_2<User> createUser() {
        return api.createUser(user);
    }

    /**
     * Saves the stored user's changes (PUT users/{id}).
     */
    public i.c.i_2<User> updateUser() {
        return api.updateUser(user);
    }

    public i.c.i_2<s.r_2<Void>> deleteUser() {
        return s.r_2.wrap(api.deleteUser(user));
    }

    /**
     * The manager of the given user (GET users/{id}/getUserManager).
     */
    public i.c.i_2<User> updateSettings(User user) {
        return api.getUserManager(user.getId());
    }

    /**
     * The number ApiService.getCountValue gives for the stored user's id.
     */
    public i.c.i_2<Long> getUserId() {
        return api.getCountValue(user.getId());
    }

    public i.c.i_2<PublicAPIToken> getToken(long userId) {
        return api.getPublicApiToken(userId);
    }

    public i.c.i_2<User> setExpiration(ExpirationRequest request) {
        return api.setUserExpiration(request);
    }

    public i.c.i_2<User> extendExpiration(ExpirationExtendRequest request) {
        return api.extendUserExpiration(request);
    }

    public i.c.i_2<User> updatePoints(PointsRequest request) {
        return api.requestPoints(request);
    }

    public void setUser(User user) {
        this.user = user;
    }
}
