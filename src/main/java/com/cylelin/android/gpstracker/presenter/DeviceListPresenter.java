/*
 * Drives a device list screen from a shared DevicesRequest. loadUserDevices fetches devices for
 * the stored user, and loadPositions fetches device-with-position records for deviceIds. search
 * returns a request chain for the caller to run. The devices callback chooses a view method from
 * whichever fields are set, so setUser and setDeviceIds, which both reset first, decide where
 * results go. Sort and search-mode settings must be set after them. Both load methods keep their
 * observer in disposable; search does not, so dispose cannot act on it.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.DevicesRequest;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.utils.UserRoles;

import i.c.i_2;
import i.c.t.b;

import java.util.List;

public class DeviceListPresenter {
    private final DevicesRequest api;
    private b disposable;
    private User user;
    private boolean refreshNeeded;
    private boolean searchMode = false;
    private List<Long> deviceIds;
    private List<String> deviceNames;
    private SearchQuery searchQuery;
    private String sortBy;
    private String sortOrder;
    private DeviceListView view;

    public DeviceListPresenter(final DevicesRequest api) {
        this.api = api;
    }

    private NetworkErrorObserver<List<DeviceCumPosition>> newPositionsCallback() {
        return new NetworkErrorObserver<List<DeviceCumPosition>>(view) {
            @Override
            public void onSuccess(final List<DeviceCumPosition> positions) {
                view.showDevicePositions(positions);
            }
        };
    }

    private NetworkErrorObserver<List<Device>> newDevicesCallback() {
        return new NetworkErrorObserver<List<Device>>(view) {
            @Override
            public void onSuccess(final List<Device> devices) {
                // Precedence is searchMode, then deviceIds, deviceNames, user and searchQuery. If
                // none applies, the result is dropped.
                if (searchMode) {
                    view.showDeviceFilter(devices);
                } else if (deviceIds != null) {
                    view.showDeviceAll(devices);
                } else if (deviceNames != null) {
                    view.showDeviceSummaries(devices);
                } else if (user != null) {
                    view.showDevices(devices);
                } else if (searchQuery != null) {
                    view.showDeviceSearch(devices);
                }
            }
        };
    }

    public void attachView(final DeviceListView view) {
        this.view = view;
    }

    public void loadUserDevices() {
        if (user != null) {
            // The setAll, search-text and sort-field values are sent only when setRefreshNeeded
            // turned the flag on. refreshNeeded is then replaced by whether the user can write, so
            // a read-only user turns it off for later loads, and the request keeps its previous
            // values.
            if (this.refreshNeeded) {
                this.refreshNeeded = UserRoles.canWrite(user);
                api.setAll(this.refreshNeeded);
                api.setSearchText(this.sortBy);
                api.setSortField(this.sortOrder);
            }
            api.setUserId(user.getId());
        }

        view.showLoading();

        final i_2<List<Device>> observable = api.getDevices().H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<List<Device>> observer = newDevicesCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    public void loadPositions() {
        // After reset, deviceIds is null, and it is passed to the request as is.
        api.setDeviceIds(deviceIds);

        view.showLoading();

        final i_2<List<DeviceCumPosition>> observable = api.getDeviceCumPositions().H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<List<DeviceCumPosition>> observer = newPositionsCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    public void dispose() {
        if (disposable != null && !disposable.g()) {
            disposable.f();
        }
    }

    public void reset() {
        this.refreshNeeded = false;
        this.searchMode = false;
        this.user = null;
        this.deviceIds = null;
        this.deviceNames = null;
        this.searchQuery = null;
        this.sortBy = null;
        this.sortOrder = null;

        api.setUserId(0L);
        api.setAttributeNames(null);
        // At this point deviceIds has just been set to null, so the request's id list is cleared
        // too.
        api.setAll(this.refreshNeeded);
        api.setDeviceIds(deviceIds);
    }

    /**
     * Unlike the load methods, search shows no loading state, attaches no callback and is not
     * stored in disposable.
     */
    public i_2<List<Device>> search(final SearchQuery searchQuery) {
        return api.searchDevices(searchQuery).H(i.c.s.b.a.a()).U(i.c.z.a.b());
    }

    public void setRefreshNeeded(final boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    public void setDeviceIds(final List<Long> devices) {
        this.reset();
        this.deviceIds = devices;
    }

    public void setSortBy(final String sortBy) {
        this.sortBy = sortBy;
    }

    public void setSearchMode(final boolean searchMode) {
        this.searchMode = searchMode;
    }

    public void setSortOrder(final String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUser(final User user) {
        this.reset();
        this.user = user;
    }
}
