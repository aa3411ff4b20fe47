/*
 * Pairs a User with FcmTokenUpdateData and sends both in one api.updateUserFcmToken call. Both
 * setters should be called before updateUserFcmToken, because a field left unset is passed as
 * null.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiService;

public class FcmUserRequest {

    private User user;
    private FcmTokenUpdateData tokenUpdateData;
    private final ApiService api;

    public FcmUserRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<User> updateUserFcmToken() {
        return api.updateUserFcmToken(user, tokenUpdateData);
    }

    public void setTokenUpdateData(FcmTokenUpdateData tokenUpdateData) {
        this.tokenUpdateData = tokenUpdateData;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
