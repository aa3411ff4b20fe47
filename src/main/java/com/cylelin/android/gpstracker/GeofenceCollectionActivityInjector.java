/*
 * Static setters that write straight into the activity's non-private fields, one per dependency.
 * Several names differ from their targets: injectSettings sets jsonParser, injectGeofenceSource
 * sets writePresenter, injectGeofenceState sets listPresenter, and injectGeofenceCollection stores
 * a CalendarPresenter in syncPresenter.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofencePresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

public final class GeofenceCollectionActivityInjector {

    /**
     * There are no null checks: a null instance throws NullPointerException, and a null value is
     * stored as given.
     */
    public static void injectUser(GeofenceCollectionActivity instance, User currentUser) {
        instance.user = currentUser;
    }

    public static void injectAppStates(GeofenceCollectionActivity instance, AppStates appState) {
        instance.appStates = appState;
    }

    public static void injectSettings(GeofenceCollectionActivity instance, f_2 setting) {
        instance.jsonParser = setting;
    }

    public static void injectGeofenceSource(GeofenceCollectionActivity instance, GeofencePresenter geofenceRepository) {
        instance.writePresenter = geofenceRepository;
    }

    public static void injectGeofenceState(GeofenceCollectionActivity instance, GeofenceListPresenter geofenceState) {
        instance.listPresenter = geofenceState;
    }

    public static void injectGeofenceCollection(GeofenceCollectionActivity instance, CalendarPresenter geofenceStateCollection) {
        instance.syncPresenter = geofenceStateCollection;
    }
}
