/*
 * Sends a password change for a user and shows the updated profile on a ProfileView. setUser and
 * setResetData should be called before resetPassword. resetPassword passes both to the request
 * object, shows loading, subscribes an observer and keeps it for dispose. On success the view gets
 * a message and the returned User.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.ProfileView;
import com.cylelin.android.gpstracker.api2.ResetPasswordRequest;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;

import i.c.i_2;
import i.c.t.b;

/**
 * Presenter for resetting passwords
 */
public class ResetPasswordPresenter {

    private ProfileView view;
    private ResetPasswordRequest api;
    private b disposable;
    private ResetOwnPasswordData resetData;
    private User user;

    public ResetPasswordPresenter (ResetPasswordRequest api) {
        this.api = api;
    }

    public void attachView (ProfileView view) {
        this.view = view;
    }

    public void dispose () {
        // Nothing happens if resetPassword was never called.
        if (disposable != null && !disposable.g()) {
            disposable.f();
        }
    }

    /**
     * Setter for reset data
     */
    public void setResetData (ResetOwnPasswordData data) {
        resetData = data;
    }

    /**
     * Setter for user
     */
    public void setUser (User user) {
        this.user = user;
    }
    /**
     * Observer for the password reset result
     */
    private NetworkErrorObserver<User> createResetObserver () {
        return new NetworkErrorObserver<User>(view) {
            @Override public void onSuccess (User response) {
                view.showMessage("Success", "Password updated successfully.");
                // The profile is drawn from the User the server returns, not from the user field
                // set earlier.
                view.showProfile(response);
            }
        };
    }

    /**
     * Starts the password reset
     */
    public void resetPassword () {
        // Both values go to the request object as they are; unset ones are passed as null.
        api.setUser(user);
        api.setResetData(resetData);
        view.showLoading();
        i_2<User> users = api.resetPassword().H(i.c.s.b.a.a()).U(i.c.z.a.b());
        NetworkErrorObserver<User> observer = createResetObserver();
        users.V(observer);
        disposable = (b) observer;
    }
}
