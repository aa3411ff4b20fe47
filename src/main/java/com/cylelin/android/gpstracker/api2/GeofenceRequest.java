/*
 * Holds one Geofence for delete, create and update calls to the ApiService. getGeofence forwards
 * to api.createGeofence. All three methods send the stored geofence, which is null until
 * setGeofence runs.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.network.ApiService;

public class GeofenceRequest {

    private final ApiService api;
    private Geofence geofence;

    public GeofenceRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<retrofit2.Response<Void>> deleteGeofence() {
        return api.deleteGeofence(geofence);
    }

    public i.c.i_2<Geofence> getGeofence() {
        return api.createGeofence(geofence);
    }

    public i.c.i_2<Geofence> updateGeofence() {
        return api.updateGeofence(geofence);
    }

    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
    }
}
