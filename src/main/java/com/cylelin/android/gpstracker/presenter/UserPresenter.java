/*
 * Fetches lists of users from UsersRequest and routes each list to one of four UserListView
 * methods, depending on which filter field is set. setUser and setDevice clear all filters before
 * setting their own, so they never leave both user and device set. clearFilters also resets the
 * service's user id to 0. searchUsers returns the wrapped request for the caller to subscribe
 * instead of subscribing itself, so cancelRequest cannot reach it.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.UsersRequest;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.UserListView;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;

import i.c.i_2;
import i.c.t.b;

import java.util.List;

public class UserPresenter {
    private UserListView view;
    private b disposable;
    private UsersRequest service;
    private User user;
    private Device device;
    private SearchQuery query;

    public UserPresenter(UsersRequest service) {
        this.service = service;
    }

    /**
     * The filter fields are read when the reply arrives, not when the request was sent. Priority
     * runs user, then device, then query, then the showUserSearch fallback. Calling setUser
     * mid-request therefore redirects the reply to showUsers.
     */
    private NetworkErrorObserver<List<User>> usersObserver() {
        return new NetworkErrorObserver<List<User>>(view) {
            @Override
            public void onSuccess(List<User> outcome) {
                if (user != null) {
                    view.showUsers(outcome);
                } else if (device != null) {
                    view.showUserPage(outcome);
                } else if (query != null) {
                    view.showUserFilter(outcome);
                } else {
                    view.showUserSearch(outcome);
                }
            }
        };
    }

    public void setView(UserListView view) {
        this.view = view;
    }

    /**
     * Sets no filter, so the reply follows whatever setUser or setDevice left. After clearFilters
     * it goes to showUserSearch.
     */
    public void loadUsersByType(USER_TYPE type) {
        view.showLoading();
        i_2<List<User>> req = service.getUsersByType(type);
        i_2<List<User>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = usersObserver());
    }

    /**
     * device must be non-null because device.getId() is called. setDevice clears the user, so the
     * reply goes to showUserPage.
     */
    public void loadDeviceUsers(Device device) {
        setDevice(device);
        view.showLoading();
        i_2<List<User>> req = service.getDeviceUsers(device.getId());
        i_2<List<User>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = usersObserver());
    }

    /**
     * Requires setUser first: right after clearFilters, user is null and user.getId() throws
     * NullPointerException. With a user set, the reply goes to showUsers.
     */
    public void loadUsers() {
        service.setUserId(user.getId());
        view.showLoading();
        i_2<List<User>> req = service.getAllUsers();
        i_2<List<User>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = usersObserver());
    }

    public void cancelRequest() {
        if (this.disposable != null && !this.disposable.g()) {
            this.disposable.f();
        }
    }

    public void clearFilters() {
        this.user = null;
        this.device = null;
        this.query = null;
        this.service.setUserId(0L);
    }

    /**
     * Shows no loading state and is not stored in disposable.
     */
    public i_2<List<User>> searchUsers(SearchQuery query) {
        i_2<List<User>> req = this.service.searchUsers(query);
        return req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
    }

    public void setDevice(Device device) {
        clearFilters();
        this.device = device;
    }

    public void setUser(User user) {
        clearFilters();
        this.user = user;
    }
}
