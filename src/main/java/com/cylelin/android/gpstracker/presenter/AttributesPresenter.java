/*
 * Loads attribute lists for a user, device or group and sends the result to one of four
 * AttributeView methods. loadUser, loadDevice and loadGroup each call reset first, so only one of
 * user, device and group is set at a time. Because reset clears setUseAttributeList and
 * setIncludeDisabled, those setters must be called after it. load copies the chosen filters onto
 * the shared AttributesRequest, shows loading, builds the request chain and keeps the observer in
 * disposable for dispose. attachView must come before load, because load and the callback both use
 * view directly.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.AttributesRequest;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.utils.UserRoles;

import i.c.i_2;
import i.c.t.b;

import java.util.List;

public class AttributesPresenter {

    private AttributesRequest api;
    private b disposable;
    private User user;
    private Device device;
    private Group group;
    private boolean refreshCached;
    private boolean includeDisabled;
    private boolean useAttributeList = false;

    private AttributeView view;

    public AttributesPresenter(final AttributesRequest api) {
        this.api = api;
    }

    private NetworkErrorObserver<List<Attribute>> newAttributesCallback() {
        return new NetworkErrorObserver<List<Attribute>>(view) {
            @Override
            public void onSuccess(List<Attribute> attributes) {
                view.hideLoading();
                if (useAttributeList) {
                    view.showAttributeSearch(attributes);
                } else if (user != null) {
                    view.showAttributes(attributes);
                } else if (group != null) {
                    view.showAttributePage(attributes);
                } else if (device != null) {
                    view.showAttributeSummary(attributes);
                }
            }
        };
    }

    public void attachView(final AttributeView view) {
        this.view = view;
    }

    public void load() {
        if (user != null) {
            if (this.refreshCached) {
                this.refreshCached = UserRoles.canWrite(user);
                api.setAll(this.refreshCached);
            }
            api.setUserId(user.getId());
        }
        if (device != null) {
            api.setDeviceId(device.getId());
        }
        if (group != null) {
            api.setGroupId(group.getId());
        }
        api.setOnlyOwn(this.includeDisabled);

        view.showLoading();

        // The observer handed to V is kept in disposable so dispose can act on the pending call.
        // The cast relies on NetworkErrorObserver also being a b.
        final i_2<List<Attribute>> observable = api.getAttributes().H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<List<Attribute>> observer = newAttributesCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    public void dispose() {
        // f is called only when g reports false. A null disposable, meaning load never ran, is
        // skipped.
        if (disposable != null && !disposable.g()) {
            disposable.f();
        }
    }

    public void reset() {
        this.user = null;
        this.device = null;
        this.group = null;
        this.includeDisabled = false;
        this.refreshCached = false;
        this.useAttributeList = false;

        // The filters on the shared request are cleared as well, with 0 used as the id for none.
        // Without this, ids from an earlier target would carry into the next load.
        api.setAll(false);
        api.setOnlyOwn(this.includeDisabled);
        api.setDeviceId(0L);
        api.setGroupId(0L);
        api.setUserId(0L);
    }

    public void loadDevice(final Device device) {
        this.reset();
        this.device = device;
    }

    public void loadGroup(final Group group) {
        this.reset();
        this.group = group;
    }

    public void setUseAttributeList(final boolean useAttributeList) {
        this.useAttributeList = useAttributeList;
    }

    public void setIncludeDisabled(final boolean includeDisabled) {
        this.includeDisabled = includeDisabled;
    }

    public void loadUser(final User user) {
        this.reset();
        this.user = user;
    }
}
