/*
 * Runs user account calls: create, update, delete, id lookup, token fetch, expiration and points
 * changes, and settings update, and reports each result to a UserView. createUser, updateUser,
 * deleteUser and fetchUserId first copy the user stored by setUser onto the shared UserApi; the
 * other calls take their input as a parameter. Every call shows loading, builds its request chain
 * and stores its observer in the single disposable field, so dispose reaches only the latest call.
 * attachView must come before any call.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.UserApi;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.PublicAPIToken;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.mvp.view.UserView;

import i.c.i_2;
import i.c.t.b;

public class UserPresenter2 {
    private final UserApi api;
    private b disposable;
    private User user;

    private UserView view;

    public UserPresenter2(final UserApi api) {
        this.api = api;
    }

    /**
     * After a delete, the view is shown the user field as it stands when the callback runs, not
     * anything returned by the server.
     */
    private NetworkErrorObserver<s.r_2<Void>> newDeleteCallback() {
        return new NetworkErrorObserver<s.r_2<Void>>(view) {
            @Override
            public void onSuccess(final s.r_2<Void> voidResponse) {
                view.hideLoading();
                view.showUserDetails(user);
            }
        };
    }

    private NetworkErrorObserver<PublicAPIToken> newTokenCallback() {
        return new NetworkErrorObserver<PublicAPIToken>(view) {
            @Override
            public void onSuccess(PublicAPIToken token) {
                view.showUserToken(token.getToken());
            }
        };
    }

    private NetworkErrorObserver<User> newCreateCallback() {
        return new NetworkErrorObserver<User>(view) {
            @Override
            public void onSuccess(final User user) {
                view.showUserCreated(user);
                view.showMessage("Success", "User created successfully!");
            }
        };
    }

    /**
     * Shared by updateUser, extendExpiration, setExpiration and updatePoints, so all four show the
     * same updated-user message.
     */
    private NetworkErrorObserver<User> newUpdateCallback() {
        return new NetworkErrorObserver<User>(view) {
            @Override
            public void onSuccess(final User user) {
                view.showUserUpdated(user);
                view.showMessage("Success", "User updated successfully!");
            }
        };
    }

    private NetworkErrorObserver<Long> newIdCallback() {
        return new NetworkErrorObserver<Long>(view) {
            @Override
            public void onSuccess(Long id) {
                view.showUserById(id);
            }
        };
    }

    public void attachView(final UserView view) {
        this.view = view;
    }

    /**
     * Requires setUser first, because the stored user is placed on the api before the call.
     */
    public void deleteUser() {
        api.setUser(user);

        view.showLoading();

        final i_2<s.r_2<Void>> observable = api.deleteUser().H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<s.r_2<Void>> observer = newDeleteCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    public void extendExpiration(ExpirationExtendRequest request) {
        view.showLoading();

        final i_2<User> observable = api.extendExpiration(request).H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<User> observer = newUpdateCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    /**
     * The id is passed directly; the stored user is not used.
     */
    public void fetchToken(long id) {
        view.showLoading();

        final i_2<PublicAPIToken> observable = api.getToken(id).H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<PublicAPIToken> observer = newTokenCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    /**
     * Its callback is built inline and sends the returned user to showUserAdded instead of the
     * update message.
     */
    public void updateSettings(User user) {
        view.showLoading();

        final i_2<User> observable = api.updateSettings(user).H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<User> observer = new NetworkErrorObserver<User>(view) {
            @Override
            public void onSuccess(final User user) {
                view.showUserAdded(user);
            }
        };
        observable.V(observer);
        disposable = (b) observer;
    }

    public void dispose() {
        if (disposable != null && !disposable.g()) {
            disposable.f();
        }
    }

    public void createUser() {
        api.setUser(user);

        view.showLoading();

        final i_2<User> observable = api.createUser().H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<User> observer = newCreateCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    /**
     * Storing the user contacts no server. The next createUser, updateUser, deleteUser or
     * fetchUserId call sends it.
     */
    public void setUser(final User user) {
        this.user = user;
    }

    /**
     * Sends the stored user and expects a Long id back, which is passed to showUserById.
     */
    public void fetchUserId() {
        api.setUser(user);

        view.showLoading();

        final i_2<Long> observable = api.getUserId().H(i.c.s.b.a.a()).U(i.c.z.a.b());
        final NetworkErrorObserver<Long> observer = newIdCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    public void updateUser() {
        api.setUser(user);

        view.showLoading();

        final i_2<User> observable = api.updateUser().H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<User> observer = newUpdateCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    /**
     * Takes its input from the request object; the stored user is not sent.
     */
    public void setExpiration(ExpirationRequest request) {
        view.showLoading();

        final i_2<User> observable = api.setExpiration(request).H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<User> observer = newUpdateCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    public void updatePoints(PointsRequest request) {
        view.showLoading();

        final i_2<User> observable = api.updatePoints(request).H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<User> observer = newUpdateCallback();
        observable.V(observer);
        disposable = (b) observer;
    }
}
