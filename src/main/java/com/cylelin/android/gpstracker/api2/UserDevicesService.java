package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.network.ApiService;

/**
 * The dashboard's device-state request for the user stored by setUser.
 */
public class UserDevicesService {

    private final ApiService api;
    private User user;
    private boolean skipPositions;

    public UserDevicesService(ApiService api) {
        this.api = api;
    }

    /**
     * skipPositions goes to the server as its pieChartOnly flag.
     */
    public i.c.i_2<UserDevicesState> getUserDevicesState() {
        return api.getUserDevicesState(user.getId(), skipPositions);
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setSkipPositions(boolean skipPositions) {
        this.skipPositions = skipPositions;
    }
}
