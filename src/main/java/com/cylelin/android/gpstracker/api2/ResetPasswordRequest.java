/*
 * Sends a User together with ResetOwnPasswordData in one api.resetOwnPassword call. setUser and
 * setResetData should both be called first, since unset fields are passed as null.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiService;

public class ResetPasswordRequest {

    private ApiService api;

    private User user;
    private ResetOwnPasswordData resetData;

    public ResetPasswordRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<User> resetPassword() {
        return api.resetOwnPassword(user, resetData);
    }


    public void setResetData(ResetOwnPasswordData resetData) {
        this.resetData = resetData;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
