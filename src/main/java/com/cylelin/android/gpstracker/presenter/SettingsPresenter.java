/*
 * Drives settings actions. Each public load method calls view.showLoading, asks ServerRequest for
 * one result and hands the request an observer that passes the result to a ServerView method.
 * Every one of these methods stores that observer in disposable so cancelRequest can stop the
 * latest one. Two fields carry state between calls: server, set by updateServer and pushed to the
 * service by saveServer and updateFcm, and fcmEnabled, set by updateFcm and read when its reply
 * arrives. setView must come first, since every load method calls the view at once.
 */
package com.cylelin.android.gpstracker.presenter;

import com.google.android.gms.common.util.c_2;
import com.cylelin.android.gpstracker.api2.ServerRequest;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.cylelin.android.gpstracker.mvp.model.FcmSwitchData;
import com.cylelin.android.gpstracker.mvp.model.LogoutData;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.view.ServerView;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;

import i.c.i_2;
import i.c.t.b;
import s.r_2;

import java.util.List;

public class SettingsPresenter {
    private ServerView view;
    private b disposable;
    private final ServerRequest service;
    /**
     * Holds the last disable argument of updateFcm. It is read when the reply arrives, so a second
     * updateFcm before the first reply changes the message the first reply shows.
     */
    private boolean fcmEnabled;
    /**
     * Stays null until updateServer is called. saveServer and updateFcm pass whatever is stored
     * here, null included.
     */
    private Server server;

    public SettingsPresenter(ServerRequest service) {
        this.service = service;
    }

    private NetworkErrorObserver<DeviceFuelReadingAttributeValue> attributeObserver() {
        return new NetworkErrorObserver<DeviceFuelReadingAttributeValue>(this.view) {
            @Override
            public void onSuccess(DeviceFuelReadingAttributeValue outcome) {
                // The returned value is passed through c_2.a, and the result becomes the text of
                // the "Attribute" message.
                SettingsPresenter.this.view.showMessage("Attribute", new String(c_2.a(outcome.getValue())));
            }
        };
    }

    private NetworkErrorObserver<List<ModelWithPort>> modelsObserver() {
        return new NetworkErrorObserver<List<ModelWithPort>>(view) {
            @Override
            public void onSuccess(List<ModelWithPort> outcome) {
                view.showServerPorts(outcome);
            }
        };
    }

    private NetworkErrorObserver<r_2<Void>> fcmToggleObserver() {
        return new NetworkErrorObserver<r_2<Void>>(this.view) {
            @Override
            public void onSuccess(r_2<Void> outcome) {
                // A true flag sets server loading to false and reports enabled. A false flag sets
                // it to true and reports disabled.
                if (fcmEnabled) {
                    view.setServerLoading(false);
                    view.showMessage("Success", "Enabled successfully!");
                } else {
                    view.setServerLoading(true);
                    view.showMessage("Success", "Disabled successfully!");
                }
            }
        };
    }

    private NetworkErrorObserver<r_2<Void>> logoutObserver() {
        return new NetworkErrorObserver<r_2<Void>>(view) {
            @Override
            public void onSuccess(r_2<Void> outcome) {
                view.showNoData();
            }
        };
    }

    /**
     * error is captured when the observer is built, so each loadToken reply follows the flag of
     * its own call: true goes to showServerError and false to showServerName.
     */
    private NetworkErrorObserver<String> textObserver(boolean error) {
        return new NetworkErrorObserver<String>(view) {
            @Override
            public void onSuccess(String name) {
                if (error) {
                    view.showServerError(name);
                } else {
                    view.showServerName(name);
                }
            }
        };
    }

    private NetworkErrorObserver<Server> serverObserver() {
        return new NetworkErrorObserver<Server>(this.view) {
            @Override
            public void onSuccess(Server server) {
                SettingsPresenter.this.view.showServer(server);
            }
        };
    }

    private NetworkErrorObserver<Server> serverUpdateObserver() {
        return new NetworkErrorObserver<Server>(view) {
            @Override
            public void onSuccess(Server server) {
                // The edit view gets the returned server before the success message is shown.
                view.showServerEdit(server);
                view.showMessage("Success", "Server updated successfully!");
            }
        };
    }

    public void setView(ServerView view) {
        this.view = view;
    }

    public void loadFuelReadings(String deviceId, boolean reset, List<DeviceFuelReading> readings) {
        view.showLoading();
        i_2<DeviceFuelReadingAttributeValue> req = service.getFuelReadingValue(deviceId, reset, readings);
        i_2<DeviceFuelReadingAttributeValue> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = attributeObserver());
    }

    /**
     * deviceId goes to getTimestampString. registeringOrError only selects which view method
     * receives the returned string.
     */
    public void loadToken(long deviceId, boolean registeringOrError) {
        view.showLoading();
        i_2<String> req = service.getTimestampString(deviceId);
        i_2<String> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = textObserver(registeringOrError));
    }

    public void loadServer() {
        this.view.showLoading();
        i_2<Server> req = service.getServer();
        i_2<Server> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = this.serverObserver());
    }

    public void loadModels() {
        view.showLoading();
        i_2<List<ModelWithPort>> req = service.getModelsWithPort();
        i_2<List<ModelWithPort>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = modelsObserver());
    }

    public void logout(LogoutData data) {
        view.showLoading();
        i_2<r_2<Void>> req = service.logout(data);
        i_2<r_2<Void>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = logoutObserver());
    }

    /**
     * disable is stored in fcmEnabled unchanged but sent inverted. For example, updateFcm(token,
     * true) sends setDisable(false) and, on success, shows "Enabled successfully!".
     */
    public void updateFcm(String deviceToken, boolean disable) {
        this.fcmEnabled = disable;
        this.service.setServer(this.server);
        this.view.showLoading();
        FcmSwitchData data = new FcmSwitchData();
        data.setDisable(!disable);
        data.setToken(deviceToken);
        i_2<r_2<Void>> req = this.service.switchFcm(data);
        i_2<r_2<Void>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = fcmToggleObserver());
    }

    public void cancelRequest() {
        if (this.disposable != null && !this.disposable.g()) {
            this.disposable.f();
        }
    }

    /**
     * The server is stored for saveServer, so that it and later updateFcm calls pass the same
     * object to the service.
     */
    public void updateServer(Server saved) {
        this.server = saved;
    }

    /**
     * Call updateServer first. The service's updateServer takes no argument and works from the
     * server set on the line below.
     */
    public void saveServer() {
        this.service.setServer(this.server);
        this.view.showLoading();
        i_2<Server> req = this.service.updateServer();
        i_2<Server> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = serverUpdateObserver());
    }

}
