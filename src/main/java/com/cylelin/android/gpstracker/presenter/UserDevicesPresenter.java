/*
 * Loads the device state for a user and spreads it over three DeviceStateView calls.
 * loadStateForUser stores the user and calls loadState, which pushes the user and skipPositions
 * onto the service before the request. Later loadState calls reuse the stored user. The observer
 * is kept in disposable so cancelRequest can stop it.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.UserDevicesService;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.view.DeviceStateView;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;

import i.c.i_2;
import i.c.t.b;

public class UserDevicesPresenter{
    private final UserDevicesService service;
    private DeviceStateView view;
    private b disposable;
    private boolean skipPositions;
    private User user;

    public UserDevicesPresenter(UserDevicesService service) {
        this.service = service;
    }

    private NetworkErrorObserver<UserDevicesState> stateObserver() {
        return new NetworkErrorObserver<UserDevicesState>(view) {
            @Override
            public void onSuccess(UserDevicesState state) {
                // Server details are shown first, then device positions unless skipPositions is
                // set, then the whole state. skipPositions is read when the reply arrives, so
                // changing it mid-request affects which calls are made.
                view.showServerDetails(state.getSettings());
                if (!skipPositions) {
                    view.showDeviceStates(state.getDeviceCumPositionList());
                }
                view.showUserDevicesState(state);
            }
        };
    }

    public void setView(DeviceStateView view) {
        this.view = view;
    }

    public void loadState() {
        service.setUser(user);
        service.setSkipPositions(skipPositions);
        view.showLoading();
        i_2<UserDevicesState> req = service.getUserDevicesState();
        i_2<UserDevicesState> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = stateObserver());
    }

    /**
     * Does nothing before the first load, or once g() returns true.
     */
    public void cancelRequest() {
        if (this.disposable != null && !this.disposable.g()) {
            this.disposable.f();
        }
    }

    public void onStart() {
    }

    public void setSkipPositions(boolean skipPositions) {
        this.skipPositions = skipPositions;
    }

    public void loadStateForUser(User user) {
        this.user = user;
        loadState();
    }
}
