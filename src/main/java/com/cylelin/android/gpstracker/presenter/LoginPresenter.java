/*
 * Logs in with a stored LoginCredential and shows the returned User through a LoginView.
 * loginWithCredential stores the credential and then calls login. login passes the credential to
 * LoginRequest, shows loading, and subscribes a CallErrorObserver that is also kept for dispose.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.LoginRequest;
import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.LoginView;
import com.cylelin.android.gpstracker.network.CallErrorObserver;

import i.c.i_2;
import i.c.t.b;
import i.c.z.a;

/**
 * Implementation of basic presentation functions for user credentials.
 *
 */

public class LoginPresenter {
    private LoginRequest loginRepository;
    private LoginView view;
    private b subscription;

    private LoginCredential credential;

    public LoginPresenter(LoginRequest loginRepository) {
        this.loginRepository = loginRepository;
    }

    private CallErrorObserver<User> loginObserver() {
        // Captures view at creation time, so setView must be called before login.
        return new CallErrorObserver<User>(view) {

            @Override
            protected void onSuccess(User user) {
                LoginPresenter.this.view.showLoggedInUser(user);
            }
        };
    }

    public void setView(LoginView view) {
        this.view = view;
    }

    public void dispose() {
        //The Disposable obtained is used to control the execution. Avoid leaks!
        if (subscription != null && !subscription.g())
            subscription.f();
    }

    public void login() {
        // When called directly, login reuses the last stored credential, which stays null until
        // loginWithCredential sets it.
        loginRepository.setCredentials(credential);

        view.showLoading();

        final i_2<User> loginObservable =
                loginRepository.login()
                        .H(i.c.s.b.a.a()).U(a.b());

        final CallErrorObserver<User> loginObserverWrapper =  loginObserver();

        loginObservable.V(loginObserverWrapper);
        // Overwrites any earlier subscription, so dispose cancels only the latest login.
        subscription = loginObserverWrapper;
    }

    public void loginWithCredential(LoginCredential credential) {
        this.credential = credential;
        login();
    }
}
