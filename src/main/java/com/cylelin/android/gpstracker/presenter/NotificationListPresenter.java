/*
 * Loads a list of notifications filtered by one user, device or group and sends it to a
 * NotificationListView. Each filter setter resets all state first, so only one of user, device and
 * group is set at a time, and setRefresh and setAllNotifications must be called after the filter.
 * loadNotifications copies the filter into the request object and subscribes an observer. That
 * observer picks the view method from the same fields, read when the response arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.api2.NotificationsRequest;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.utils.UserRoles;

import i.c.i_2;
import i.c.t.b;

import java.util.List;

/**
 * Presenter for notifications
 */
public class NotificationListPresenter {

    private NotificationListView view;
    private NotificationsRequest api;
    private b disposable;

    private User user;
    private Device device;
    private Group group;
    private boolean refresh;
    private boolean initialLoad;
    private boolean allNotifications = false;

    public NotificationListPresenter (NotificationsRequest api) {
        this.api = api;
    }

    public void attachView (NotificationListView view) {
        this.view = view;
    }

    private NetworkErrorObserver<List<Notification>> createNotificationObserver () {
        return new NetworkErrorObserver<List<Notification>>(view) {
            @Override public void onSuccess (List<Notification> response) {
                // Order decides the screen: allNotifications wins, then user, then group, then
                // device. With none of them set, the response reaches no view method.
                if (allNotifications) {
                    view.showNotificationSearch(response);
                } else if (user != null) {
                    view.showNotificationPage(response);
                } else if (group != null) {
                    view.showNotifications(response);
                } else if (device != null) {
                    view.showNotificationFilter(response);
                }
            }
        };
    }

    /**
     * Only non-null filters are sent. A field left null keeps whatever id the request object
     * already holds, which is 0 after reset.
     */
    public void loadNotifications () {
        if (user != null) {
            // The admin check runs only while initialLoad is already true. Its result replaces the
            // flag and is sent with setAll.
            if (initialLoad) {
                initialLoad = UserRoles.isAdmin(user);
                api.setAll(initialLoad);
            }
            api.setUserId(user.getId());
        }
        if (device != null) {
            api.setDeviceId(device.getId());
        }
        if (group != null) {
            api.setGroupId(group.getId());
        }
        // refresh is sent as the only-own flag on every load, whether or not a filter is set.
        api.setOnlyOwn(refresh);
        view.showLoading();
        i_2<List<Notification>> users = api.getNotifications().H(i.c.s.b.a.a()).U(i.c.z.a.b());
        NetworkErrorObserver<List<Notification>> observer = createNotificationObserver();
        users.V(observer);
        disposable = (b) observer;
    }

    public void dispose () {
        if (disposable != null && !disposable.g()) {
            disposable.f();
        }
    }

    /**
     * Clears both the local filter and the values already written to the request object, using 0
     * as the id for device, group and user.
     */
    public void reset () {
        user = null;
        device = null;
        group = null;
        refresh = false;
        initialLoad = false;
        allNotifications = false;
        api.setAll(false);
        api.setOnlyOwn(refresh);
        api.setDeviceId(0);
        api.setGroupId(0);
        api.setUserId(0);
    }

    /**
     * Each filter call resets first, so filters never combine, and refresh and allNotifications
     * must be set again afterwards.
     */
    public void filterByDevice (Device device) {
        reset();
        this.device = device;
    }

    public void filterByUser (User user) {
        reset();
        this.user = user;
    }

    public void filterByGroup (Group group) {
        reset();
        this.group = group;
    }

    public void setRefresh (boolean refresh) {
        this.refresh = refresh;
    }

    public void setAllNotifications (boolean allNotifications) {
        this.allNotifications = allNotifications;
    }
}
