/*
 * Runs create, update, delete and type-list requests for a single notification and routes each
 * result to a NotificationView. A caller attaches the view and, for the first three, sets the
 * selected notification first. Each request method hands that notification to the request object,
 * shows loading, builds an observer whose onSuccess picks the view callback, subscribes it and
 * keeps it as the disposable. dispose then acts only on whichever request was started last.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.mvp.view.NotificationView;
import com.cylelin.android.gpstracker.api2.NotificationRequest;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;

import i.c.i_2;
import i.c.t.b;

import java.util.List;

/**
 * Presenter for CRUD of individual notifications
 */
public class NotificationCrudPresenter {

    private NotificationView view;
    private NotificationRequest api;
    private b disposable;
    /**
     * The notification that the next create, update or delete sends. It stays set between calls
     * until setNotification replaces it.
     */
    private Notification selectedNotification;

    public NotificationCrudPresenter (NotificationRequest api) {
        this.api = api;
    }

    public void attachView (NotificationView view) {
        this.view = view;
    }

    /**
     * Only the most recent subscription is held, because each request overwrites disposable, so
     * earlier requests still in flight are not reached here. Nothing happens if no request has
     * started.
     */
    public void dispose () {
        if (disposable != null && !disposable.g()) {
            disposable.f();
        }
    }

    public void setNotification (Notification notification) {
        selectedNotification = notification;
    }

    private NetworkErrorObserver<Notification> createCreateObserver () {
        return new NetworkErrorObserver<Notification>(view) {
            @Override public void onSuccess (Notification response) {
                // The edit screen is given the server's response, not selectedNotification.
                view.showNotificationEdit(response);
                view.showMessage("Success", "Notification created successfully!");
            }
        };
    }

    public void createNotification () {
        // Must follow setNotification; with no selection this passes null to the request object.
        api.setNotification(selectedNotification);
        view.showLoading();
        i_2<Notification> users = api.getNotification().H(i.c.s.b.a.a()).U(i.c.z.a.b());
        NetworkErrorObserver<Notification> observer = createCreateObserver();
        users.V(observer);
        // Kept through a cast to b so that dispose can reach it. This replaces any earlier handle.
        disposable = (b) observer;
    }

    private NetworkErrorObserver<Notification> createUpdateObserver () {
        return new NetworkErrorObserver<Notification>(view) {
            @Override public void onSuccess (Notification response) {
                view.showNotificationRead(response);
                view.showMessage("Success", "Notification updated successfully!");
            }
        };
    }

    public void updateNotification () {
        api.setNotification(selectedNotification);
        view.showLoading();
        i_2<Notification> users = api.updateNotification().H(i.c.s.b.a.a()).U(i.c.z.a.b());
        NetworkErrorObserver<Notification> observer = createUpdateObserver();
        users.V(observer);
        disposable = (b) observer;
    }

    private NetworkErrorObserver<s.r_2<Void>> createDeleteObserver () {
        return new NetworkErrorObserver<s.r_2<Void>>(view) {
            @Override public void onSuccess (s.r_2<Void> response) {
                // The response type holds Void, so the view is given the locally held
                // selectedNotification, read when the reply arrives. A setNotification call in
                // between changes what is shown.
                view.showNotification(selectedNotification);
                view.showMessage("Success", "Notification deleted successfully!");
            }
        };
    }

    public void deleteNotification () {
        api.setNotification(selectedNotification);
        view.showLoading();
        i_2<s.r_2<Void>> users = api.deleteNotification().H(i.c.s.b.a.a()).U(i.c.z.a.b());
        NetworkErrorObserver<s.r_2<Void>> observer = createDeleteObserver();
        users.V(observer);
        disposable = (b) observer;
    }

    private NetworkErrorObserver<List<Typed>> createTypesObserver () {
        return new NetworkErrorObserver<List<Typed>>(view) {
            @Override public void onSuccess (List<Typed> response) {
                view.showNotificationTypes(response);
            }
        };
    }

    /**
     * Needs no selection. Unlike the other calls, this one shows no message on success.
     */
    public void loadTypes () {
        view.showLoading();
        i_2<List<Typed>> users = api.getNotificationTypes().H(i.c.s.b.a.a()).U(i.c.z.a.b());
        NetworkErrorObserver<List<Typed>> observer = createTypesObserver();
        users.V(observer);
        disposable = (b) observer;
    }
}
