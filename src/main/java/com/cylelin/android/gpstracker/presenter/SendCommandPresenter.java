/*
 * Sends one Command through CommandRequest and reports success on a PlainView. setCommand and
 * attachView must come first. send copies the command onto the request, shows loading and keeps
 * the observer so dispose can act on it while the send is pending.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.CommandRequest;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.mvp.view.PlainView;

import i.c.i_2;
import i.c.t.b;

public class SendCommandPresenter {
    private CommandRequest api;
    private Command command;
    private b disposable;

    private PlainView view;

    public SendCommandPresenter(final CommandRequest api) {
        this.api = api;
    }

    private NetworkErrorObserver<Command> newSendCallback() {
        return new NetworkErrorObserver<Command>(view) {
            @Override
            public void onSuccess(final Command command) {
                // Only onSuccess is overridden here; any other outcome is left to
                // NetworkErrorObserver, which was given the same view.
                view.showMessage("Success", "Successfully send command to server!");
            }
        };
    }

    public void attachView(final PlainView view) {
        this.view = view;
    }

    public void dispose() {
        if (disposable != null && !disposable.g()) {
            disposable.f();
        }
    }

    /**
     * If setCommand was never called, command is null and is still passed to the request
     * unchanged.
     */
    public void send() {
        api.setCommand(command);

        view.showLoading();

        final i_2<Command> observable = api.sendCommand().H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<Command> observer = newSendCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    public void setCommand(final Command command) {
        this.command = command;
    }
}
