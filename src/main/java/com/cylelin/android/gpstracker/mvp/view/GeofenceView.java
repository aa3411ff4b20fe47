/*
 * Callbacks for one geofence, covering show, edit and removal, each receiving the Geofence
 * concerned.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Geofence;

public interface GeofenceView extends BaseView {
    void showGeofence(final Geofence geofence);

    void showGeofenceEdit(Geofence geofence);

    void showGeofenceRemoved(Geofence geofence);
}
