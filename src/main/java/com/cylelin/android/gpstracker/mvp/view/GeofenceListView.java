/*
 * Four callbacks for geofence lists in full, search, page and filter forms, each taking a
 * List<Geofence>, plus BaseView's.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Geofence;

import java.util.List;

public interface GeofenceListView extends BaseView {
    void showGeofences(final List<Geofence> geofences);

    void showGeofenceSearch(List<Geofence> geofences);

    void showGeofencePage(List<Geofence> zones);

    void showGeofenceFilter(List<Geofence> geofences);
}
