/*
 * Loads saved commands for a user, device or group and sends them to one of the CommandView
 * methods. setUser, setDevice and setGroup each call reset first, so only one target is set at a
 * time, and setListOnly or setIncludeAll must be called after them. load uses getCommands with
 * whichever filters are set. loadDevice resets, stores the device and calls getDeviceCommands at
 * once. Both keep the observer in disposable for dispose.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.CommandsRequest;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.utils.UserRoles;

import i.c.i_2;
import i.c.t.b;

import java.util.List;

public class CommandListPresenter {

    private CommandsRequest api;
    private b disposable;
    private User user;
    private Device device;
    private Group group;
    private boolean includeAll;
    private boolean refreshNeeded;
    private boolean listOnly = false;

    private CommandView view;

    public CommandListPresenter(final CommandsRequest api) {
        this.api = api;
    }

    private NetworkErrorObserver<List<Command>> newCommandsCallback() {
        return new NetworkErrorObserver<List<Command>>(view) {
            @Override
            public void onSuccess(final List<Command> commands) {
                // Precedence is listOnly, then user, group and device. A result from loadDevice
                // reaches showCommands because reset has cleared the other fields and flags.
                if (listOnly) {
                    view.showSavedCommands(commands);
                } else if (user != null) {
                    view.showCommandSearch(commands);
                } else if (group != null) {
                    view.showCommandPage(commands);
                } else if (device != null) {
                    view.showCommands(commands);
                }
            }
        };
    }

    public void attachView(final CommandView view) {
        this.view = view;
    }

    /**
     * Each filter is written onto the shared request only when its field is set. Filters not
     * written here keep their last values, which are 0 or false after reset.
     */
    public void load() {
        if (user != null) {
            if (this.refreshNeeded) {
                this.refreshNeeded = UserRoles.canWrite(user);
                api.setAll(this.refreshNeeded);
            }
            api.setUserId(user.getId());
        }
        if (device != null) {
            api.setDeviceId(device.getId());
        }
        if (group != null) {
            api.setGroupId(group.getId());
        }
        api.setIncludeAll(this.includeAll);

        view.showLoading();

        final i_2<List<Command>> observable = api.getCommands().H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<List<Command>> observer = newCommandsCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    /**
     * Skips load's filter setup. Because reset runs first, any includeAll or listOnly set earlier
     * is lost. deviceById must be non-null, since getId is called on it directly.
     */
    public void loadDevice(final Device deviceById) {
        this.reset();
        this.device = deviceById;

        api.setDeviceId(deviceById.getId());

        view.showLoading();

        final i_2<List<Command>> observable = api.getDeviceCommands().H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<List<Command>> observer = newCommandsCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    public void dispose() {
        if (disposable != null && !disposable.g()) {
            disposable.f();
        }
    }

    /**
     * Clears both the local fields and the request's filters, with 0 meaning no id.
     */
    public void reset() {
        this.user = null;
        this.device = null;
        this.group = null;
        this.includeAll = false;
        this.refreshNeeded = false;
        this.listOnly = false;

        api.setAll(this.refreshNeeded);
        api.setIncludeAll(this.includeAll);
        api.setDeviceId(0L);
        api.setGroupId(0L);
        api.setUserId(0L);
    }

    public void setDevice(final Device device) {
        this.reset();
        this.device = device;
    }

    public void setGroup(final Group group) {
        this.reset();
        this.group = group;
    }

    public void setListOnly(final boolean listOnly) {
        this.listOnly = listOnly;
    }

    public void setIncludeAll(final boolean includeAll) {
        this.includeAll = includeAll;
    }

    public void setUser(final User user) {
        this.reset();
        this.user = user;
    }
}
