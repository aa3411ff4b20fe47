/*
 * Adds or removes one Permission through a PermissionRequest and reports the outcome on a
 * PermissionView. attachPermission and removePermission store the permission and run the matching
 * execute method. That method passes the permission to the request object, shows loading,
 * subscribes an observer and keeps it for dispose. On success the observer hides loading, shows
 * the permission in an attach- or remove-specific view and posts a short toast.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.api2.PermissionRequest;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;

import i.c.i_2;
import i.c.t.b;

/**
 * Presenter for linking and unlinking permissions
 */
public class PermissionPresenter {

    private PermissionView view;
    private PermissionRequest api;
    private b disposable;
    /**
     * Shared by both operations and read again by the success callbacks. A new attach or remove
     * before the reply therefore changes what the earlier callback shows.
     */
    private Permission permission;

    public PermissionPresenter (PermissionRequest api) {
        this.api = api;
    }

    public void attachView (PermissionView view) {
        this.view = view;
    }

    public void dispose () {
        if (disposable != null && !disposable.g()) {
            disposable.f();
        }
    }

    private NetworkErrorObserver<s.r_2<Void>> createAttachObserver () {
        return new NetworkErrorObserver<s.r_2<Void>>(view) {
            @Override public void onSuccess (s.r_2<Void> response) {
                view.hideLoading();
                view.showPermissionEdit(permission);
                view.showShortErrorToast("Permission attached successfully!");
            }
        };
    }

    /**
     * Called directly, this sends whatever permission is currently held, which is null after
     * clearSelection.
     */
    public void executeAttach () {
        api.setPermission(permission);
        view.showLoading();
        i_2<s.r_2<Void>> users = api.addPermissions().H(i.c.s.b.a.a()).U(i.c.z.a.b());
        NetworkErrorObserver<s.r_2<Void>> observer = createAttachObserver();
        users.V(observer);
        disposable = (b) observer;
    }

    private NetworkErrorObserver<s.r_2<Void>> createRemoveObserver () {
        return new NetworkErrorObserver<s.r_2<Void>>(view) {
            @Override public void onSuccess (s.r_2<Void> response) {
                view.hideLoading();
                view.showPermission(permission);
                view.showShortErrorToast("Permission removed successfully!");
            }
        };
    }

    /**
     * Same flow as executeAttach, but it calls removePermissions and uses the remove observer.
     * Either one replaces the disposable.
     */
    public void executeRemove () {
        api.setPermission(permission);
        view.showLoading();
        i_2<s.r_2<Void>> users = api.removePermissions().H(i.c.s.b.a.a()).U(i.c.z.a.b());
        NetworkErrorObserver<s.r_2<Void>> observer = createRemoveObserver();
        users.V(observer);
        disposable = (b) observer;
    }

    public void removePermission (Permission permission) {
        this.permission = permission;
        executeRemove();
    }

    public void attachPermission (Permission permission) {
        this.permission = permission;
        executeAttach();
    }

    /**
     * Only clears the local field; the request object keeps the last permission it was given.
     */
    public void clearSelection () {
        permission = null;
    }
}
