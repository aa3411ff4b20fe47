/*
 * Loads a driver list under at most one entity filter and chooses the view method that shows it.
 * filterByUser, filterByDevice and filterByGroup each call clearFilters first, so setting one of
 * them drops the others. setShowAll and setDriverFilter do not clear, so they belong after the
 * filterBy call they go with. loadDrivers copies the set filters into driverService and
 * subscribes, and the observer reads the same fields again when the reply arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.DriversRequest;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.mvp.view.DriverListView;
import com.cylelin.android.gpstracker.utils.UserRoles;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DriverListPresenter {

    private DriversRequest driverService;
    private DriverListView view;
    private Disposable disposable;

    private User user;
    private Device device;
    private Group group;
    private boolean includeSubgroups;
    private boolean autoSelectUser;
    private boolean driverFilterEnabled = false;

    public DriverListPresenter(DriversRequest driverService) {
        this.driverService = driverService;
    }

    /**
     * The branch order picks the view method: the search flag wins, then user, group and device.
     * With only a device, or none, set, the list goes to showDriverPage.
     */
    private NetworkErrorObserver<List<Driver>> createDriversObserver() {
        return new NetworkErrorObserver<List<Driver>>(view) {
            @Override
            public void onSuccess(List<Driver> devices) {
                if (driverFilterEnabled) {
                    view.showDriverSearch(devices);
                } else if (user != null) {
                    view.showDriverFilter(devices);
                } else if (group != null) {
                    view.showDrivers(devices);
                } else {
                    view.showDriverPage(devices);
                }
            }
        };
    }

    public void attachView(DriverListView view) {
        this.view = view;
    }

    public void loadDrivers() {
        if (user != null) {
            if (autoSelectUser) {
                boolean isAdminUser = UserRoles.isAdmin(user);
                autoSelectUser = isAdminUser;

                driverService.setAll(isAdminUser);
            }

            // Only filters that are set are copied here. Unset ones keep whatever driverService
            // last held, which is why clearFilters writes 0 into all three ids.
            driverService.setUserId(user.getId());
        }

        if (device != null) {
            driverService.setDeviceId(device.getId());
        }

        if (group != null) {
            driverService.setGroupId(group.getId());
        }

        // The setShowAll value, held in includeSubgroups, reaches the service through setOnlyOwn.
        driverService.setOnlyOwn(includeSubgroups);

        view.showLoading();
        var observable = driverService
                .getDrivers()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        // Runs after the new observable is built but before it is subscribed, so a load still in
        // flight is disposed before disposable points at the new observer.
        cancelLoading();
        var observer = createDriversObserver();
        observable.V(observer);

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
        driverFilterEnabled = false;

        // Resets the service as well as the fields, writing 0 into each id. setOnlyOwn gets
        // includeSubgroups, which is already false by this point.
        driverService.setAll(false);
        driverService.setOnlyOwn(includeSubgroups);
        driverService.setDeviceId(0);
        driverService.setGroupId(0);
        driverService.setUserId(0);
    }

    public void filterByDevice(Device device) {
        clearFilters();
        this.device = device;
    }

    public void filterByGroup(Group group) {
        clearFilters();
        this.group = group;
    }

    public void setDriverFilter(boolean enabled) {
        // Setting this clears nothing else; only clearFilters or a filterBy call turns it off
        // again.
        driverFilterEnabled = enabled;
    }

    public void setShowAll(boolean showAll) {
        includeSubgroups = showAll;
    }

    public void filterByUser(User user) {
        clearFilters();
        this.user = user;
    }
}
