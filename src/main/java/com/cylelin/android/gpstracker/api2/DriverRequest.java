/*
 * Holds one Driver for create and update calls. getDriver passes it to api.createDriver and
 * updateDriver passes it to api.updateDriver, so setDriver must come first or null is sent.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.network.ApiService;

public class DriverRequest {

    private ApiService api;
    private Driver driver;

    public DriverRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<Driver> getDriver() {
        return api.createDriver(driver);
    }

    public i.c.i_2<Driver> updateDriver() {
        return api.updateDriver(driver);
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }
}
