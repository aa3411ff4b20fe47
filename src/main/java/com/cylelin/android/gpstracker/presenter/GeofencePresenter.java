/*
 * Creates, updates and deletes one geofence on the server through GeofenceRequest and reports the
 * outcome in GeofenceView. Each action pushes the geofence held from setGeofence into
 * geofenceService, shows loading, subscribes an observer and keeps it for cancelLoading.
 * attachView and setGeofence have to run first.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.GeofenceRequest;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.mvp.view.GeofenceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class GeofencePresenter {

    private GeofenceRequest geofenceService;
    private GeofenceView view;
    private Disposable disposable;

    private Geofence geofence;

    public GeofencePresenter(GeofenceRequest geofenceService) {
        this.geofenceService = geofenceService;
    }

    private NetworkErrorObserver<Response<Void>> createDeleteObserver() {
        return new NetworkErrorObserver<Response<Void>>(view) {
            @Override
            public void onSuccess(Response<Void> orderResult) {
                // The reply has a Void body, so the removed geofence shown is the held field as
                // read at reply time.
                view.showGeofenceRemoved(geofence);
                view.showMessage("Success", "Geofence deleted successfully!");
            }
        };
    }

    private NetworkErrorObserver<Geofence> createCreateObserver() {
        return new NetworkErrorObserver<Geofence>(view) {
            @Override
            public void onSuccess(Geofence geofence) {
                // A created geofence goes to showGeofence, while an updated one goes to
                // showGeofenceEdit; each then shows its own message.
                view.showGeofence(geofence);
                view.showMessage("Success", "Geofence created successfully!");
            }
        };
    }

    private NetworkErrorObserver<Geofence> createUpdateObserver() {
        return new NetworkErrorObserver<Geofence>(view) {
            @Override
            public void onSuccess(Geofence geofence) {
                view.showGeofenceEdit(geofence);
                view.showMessage("Success", "Geofence updated successfully!");
            }
        };
    }

    public void attachView(GeofenceView view) {
        this.view = view;
    }

    public void deleteGeofence() {
        geofenceService.setGeofence(geofence);
        view.showLoading();
        var observable = geofenceService
                .deleteGeofence()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createDeleteObserver();
        observable.V(observer);

        // The cast relies on NetworkErrorObserver implementing Disposable, and every action
        // replaces this handle.
        disposable = (Disposable) observer;
    }

    public void cancelLoading() {
        // The handle is null before any action has run, and isDisposed skips a handle that is
        // already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void createGeofence() {
        geofenceService.setGeofence(geofence);
        view.showLoading();
        // The create path calls getGeofence on the service after handing it the geofence.
        var observable = geofenceService
                .getGeofence()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createCreateObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }

    public void updateGeofence() {
        geofenceService.setGeofence(geofence);
        view.showLoading();
        var observable = geofenceService
                .updateGeofence()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createUpdateObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }

    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
    }
}
