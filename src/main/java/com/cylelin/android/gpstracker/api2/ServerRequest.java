/*
 * Groups server-level calls on the ApiService. Only updateServer reads stored state, the Server
 * given to setServer. Every other method forwards its arguments, or none, straight to one api
 * call, and switchFcm and logout pass their api results through s.r_2.wrap.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.cylelin.android.gpstracker.mvp.model.FcmSwitchData;
import com.cylelin.android.gpstracker.mvp.model.LogoutData;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

public class ServerRequest {

    private final ApiService api;
    private Server server;

    public ServerRequest(ApiService api) {
        this.api = api;
    }

    /**
     * useOdometerValue is a String rather than a boolean, and it is passed as given along with
     * skipZeros and the readings list.
     */
    public i.c.i_2<DeviceFuelReadingAttributeValue> getFuelReadingValue(String useOdometerValue, boolean skipZeros, List<DeviceFuelReading> deviceFuelReadings) {
        return api.getFuelReadingAttribute(useOdometerValue, skipZeros, deviceFuelReadings);
    }

    public i.c.i_2<s.r_2<Void>> switchFcm(FcmSwitchData switchData) {
        return s.r_2.wrap(api.updateFcmSwitch(switchData));
    }

    /**
     * Passes the timestamp to api.getStringForId unchanged.
     */
    public i.c.i_2<String> getTimestampString(long timestamp) {
        return api.getStringForId(timestamp);
    }

    public i.c.i_2<Server> getServer() {
        return api.getServer();
    }

    public i.c.i_2<List<ModelWithPort>> getModelsWithPort() {
        return api.getModelsWithPort();
    }

    public i.c.i_2<s.r_2<Void>> logout(LogoutData data) {
        return s.r_2.wrap(api.logoutDevice(data));
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public i.c.i_2<Server> updateServer() {
        return api.updateServer(server);
    }
}
