/*
 * Sends one driver to the server, either as a new driver or as an update, through DriverRequest
 * and shows the result in DriverView. saveNewDriver and updateDriver both push the held driver
 * into driverService, show loading, subscribe an observer and keep it for cancelLoading.
 * attachView and setDriver have to run first.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.DriverRequest;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.mvp.view.DriverView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DriverPresenter {

    private DriverRequest driverService;
    private DriverView view;
    private Disposable disposable;

    private Driver driver;

    public DriverPresenter(DriverRequest driverService) {
        this.driverService = driverService;
    }

    private NetworkErrorObserver<Driver> createDriverObserver() {
        return new NetworkErrorObserver<Driver>(view) {
            @Override
            public void onSuccess(Driver orderResult) {
                // The driver the server returned is opened for editing, and then a creation
                // message is shown.
                view.showDriverEdit(orderResult);
                view.showMessage("Success", "Driver created successfully!");
            }
        };
    }

    private NetworkErrorObserver<Driver> createUpdateObserver() {
        return new NetworkErrorObserver<Driver>(view) {
            @Override
            public void onSuccess(Driver driver) {
                view.showDriver(driver);
                view.showMessage("Success", "Driver updated successfully!");
            }
        };
    }

    public void attachView(DriverView view) {
        this.view = view;
    }

    public void cancelLoading() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void saveNewDriver() {
        // The create path calls getDriver on the service after handing it the driver. updateDriver
        // differs only in calling updateDriver and in using the update observer.
        driverService.setDriver(driver);
        view.showLoading();
        var observable = driverService
                .getDriver()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createDriverObserver();
        observable.V(observer);

        // Each call replaces this handle, so cancelLoading disposes only the latest request.
        disposable = (Disposable) observer;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void updateDriver() {
        driverService.setDriver(driver);
        view.showLoading();
        var observable = driverService
                .updateDriver()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createUpdateObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }
}
