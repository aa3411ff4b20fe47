/*
 * Loads geofences filtered by a user, device or group and chooses which view method shows them.
 * Each filterBy method calls clearFilters before storing its entity, so only one of the three is
 * set at a time. setShowAll and setGeofenceFilter leave the others alone and belong after the
 * filterBy call. loadGeofences copies the set filters into geofenceService and subscribes, and the
 * observer reads the same fields when the reply comes.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.GeofencesRequest;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.utils.UserRoles;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GeofenceListPresenter {

    private GeofencesRequest geofenceService;
    private GeofenceListView view;
    private Disposable disposable;

    private User user;
    private Device device;
    private Group group;
    private boolean includeSubgroups;
    private boolean autoSelectUser;
    private boolean geofenceFilterEnabled = false;

    public GeofenceListPresenter(GeofencesRequest geofenceService) {
        this.geofenceService = geofenceService;
    }

    private NetworkErrorObserver<List<Geofence>> createGeofencesObserver() {
        return new NetworkErrorObserver<List<Geofence>>(view) {
            @Override
            public void onSuccess(List<Geofence> devices) {
                // The checks run in this order: the filter flag, then user, group and device. With
                // the flag on, the list goes to showGeofences whatever entity is set.
                if (geofenceFilterEnabled) {
                    view.showGeofences(devices);
                } else if (user != null) {
                    view.showGeofenceFilter(devices);
                } else if (group != null) {
                    view.showGeofenceSearch(devices);
                } else if (device != null) {
                    view.showGeofencePage(devices);
                }
            }
        };
    }

    public void attachView(GeofenceListView view) {
        this.view = view;
    }

    public void loadGeofences() {
        if (user != null) {
            if (autoSelectUser) {
                boolean isAdminUser = UserRoles.isAdmin(user);
                autoSelectUser = isAdminUser;

                geofenceService.setAll(isAdminUser);
            }

            // Filters left null are not written, so the service keeps its previous ids;
            // clearFilters is what writes 0 into them.
            geofenceService.setUserId(user.getId());
        }

        if (device != null) {
            geofenceService.setDeviceId(device.getId());
        }

        if (group != null) {
            geofenceService.setGroupId(group.getId());
        }

        // The setShowAll value reaches the service through setOnlyOwn.
        geofenceService.setOnlyOwn(includeSubgroups);

        view.showLoading();
        var observable = geofenceService
                .getGeofences()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createGeofencesObserver();
        observable.V(observer);

        // Each load replaces this handle, so cancelLoading stops only the latest request.
        disposable = (Disposable) observer;
    }

    public void cancelLoading() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void clearFilters() {
        user = null;
        device = null;
        group = null;
        includeSubgroups = false;
        autoSelectUser = false;
        geofenceFilterEnabled = false;

        geofenceService.setAll(false);
        // includeSubgroups was set false just above, so this passes false.
        geofenceService.setOnlyOwn(includeSubgroups);
        geofenceService.setDeviceId(0);
        geofenceService.setGroupId(0);
        geofenceService.setUserId(0);
    }

    public void filterByDevice(Device device) {
        clearFilters();
        this.device = device;
    }

    public void filterByGroup(Group group) {
        clearFilters();
        this.group = group;
    }

    public void setGeofenceFilter(boolean enabled) {
        geofenceFilterEnabled = enabled;
    }

    public void setShowAll(boolean showAll) {
        includeSubgroups = showAll;
    }

    public void filterByUser(User user) {
        clearFilters();
        this.user = user;
    }
}
