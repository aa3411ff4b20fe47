/*
 * Keeps login credentials until login is called, then passes them to api.login and returns its
 * result. Without setCredentials, the call receives null.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiService;

public class LoginRequest {

    private ApiService api;
    private LoginCredential credentials;

    public LoginRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<User> login() {
        return api.login(credentials);
    }

    public void setCredentials(LoginCredential credentials) {
        this.credentials = credentials;
    }
}
