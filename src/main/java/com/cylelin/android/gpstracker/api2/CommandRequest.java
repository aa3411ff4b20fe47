/*
 * Wraps a single Command for sending: setCommand stores it and sendCommand hands it to
 * api.sendCommand. If setCommand was never called, the stored value is null.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.network.ApiService;

public class CommandRequest {

    private ApiService api;
    private Command command;

    public CommandRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<Command> sendCommand() {
        return api.sendCommand(command);
    }

    public void setCommand(Command command) {
        this.command = command;
    }
}
