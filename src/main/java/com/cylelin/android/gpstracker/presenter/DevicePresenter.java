/*
 * Sends device requests for a detail screen through DeviceRequest and routes each answer to
 * DeviceDetailView. Every public action takes the same path. It shows loading, asks deviceService
 * for an observable, chains the scheduler calls, subscribes an observer made by a private factory
 * or inline, and keeps that observer as disposable. State is shared through the view and device
 * fields, so the calls go in this order: construct, attachView, setDevice, then any action.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.DeviceRequest;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareRequest;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.POILocationPoints;
import com.cylelin.android.gpstracker.mvp.model.utils.DeviceAccumulators;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.mvp.view.DeviceDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class DevicePresenter {

    private DeviceRequest deviceService;
    /**
     * Every observer is built with this view, so attachView has to run before any request method;
     * while it is unset, each action throws NullPointerException at view.showLoading.
     */
    private DeviceDetailView view;
    /**
     * Holds the observer of the most recent request only. Each action replaces it, so
     * cancelRequest can stop just the last one started.
     */
    private Disposable disposable;

    /**
     * deleteDevice, deleteHistory, setParkingMode, createDevice, updateDeviceStatus and
     * updateAccumulators push this into deviceService before building their request. The other
     * actions do not call deviceService.setDevice.
     */
    private Device device;

    public DevicePresenter(DeviceRequest deviceService) {
        this.deviceService = deviceService;
    }

    private NetworkErrorObserver<Response<Void>> createDeleteObserver() {
        return new NetworkErrorObserver<Response<Void>>(view) {
            @Override
            public void onSuccess(Response<Void> orderResult) {
                // isSuccessful holds only for 2xx codes, so a 404 reply counts as a failure: it is
                // wrapped in retrofit2.HttpException and passed to a, and showDeviceDeleted is not
                // called. The device shown is the field as read when the reply arrives.
                if (orderResult.isSuccessful()) view.showDeviceDeleted(device); else a(new retrofit2.HttpException(orderResult));
            }
        };
    }

    private NetworkErrorObserver<Device> createHistoryObserver() {
        return new NetworkErrorObserver<Device>(view) {
            @Override
            public void onSuccess(Device device) {
                view.showDeviceDetails(device);
                // Shows the device the server returned after the history delete, then a fixed
                // confirmation.
                view.showMessage("Success", "History deleted successfully!");
            }
        };
    }

    private NetworkErrorObserver<Device> createParkingObserver() {
        return new NetworkErrorObserver<Device>(view) {
            @Override
            public void onSuccess(Device updatedDevice) {
                view.showDeviceStatus(updatedDevice);
                // The label follows the returned device, not the requested state. With parkingMode
                // true the text reads "Parking Mode Enabled successfully!", and with false it
                // reads "Parking Mode Disabled successfully!"; the spaces around each word make
                // the join read right.
                String statusMessage = updatedDevice.getBoolean("parkingMode") ? " Enabled " : " Disabled ";
                view.showMessage("Success", "Parking Mode" + statusMessage + "successfully!");
            }
        };
    }

    /**
     * Used by createDevice. The view gets the device the server created.
     */
    private NetworkErrorObserver<Device> createDeviceObserver() {
        return new NetworkErrorObserver<Device>(view) {
            @Override
            public void onSuccess(Device device) {
                view.showDeviceCreated(device);

            }
        };
    }

    private NetworkErrorObserver<Device> createDeviceUpdateObserver() {
        return new NetworkErrorObserver<Device>(view) {
            @Override
            public void onSuccess(Device device) {
                // updateAttributes, extendExpiration, updateDeviceStatus, renewExpiration and
                // updateFuelReadings all share this observer. Each of them, including the settings
                // fetch in updateDeviceStatus, ends with the same "Device updated" message.
                view.showDeviceDetails(device);
                view.showMessage("Success", "Device updated successfully!");

            }
        };
    }

    private NetworkErrorObserver<Response<Void>> createAccumulatorsObserver() {
        return new NetworkErrorObserver<Response<Void>>(view) {
            @Override
            public void onSuccess(Response<Void> orderResult) {
                // Uses the same 2xx check as the delete observer, so a non-2xx reply goes to a as
                // an HttpException instead of showing the message.
                if (orderResult.isSuccessful()) view.showMessage("Success", "Device accumulators updated successfully!"); else a(new retrofit2.HttpException(orderResult));
            }
        };
    }

    public void attachView(DeviceDetailView view) {
        this.view = view;
    }

    public void deleteDevice() {
        deviceService.setDevice(device);
        view.showLoading();
        var observable = deviceService
                .deleteDevice()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createDeleteObserver();
        observable.V(observer);

        // The cast needs NetworkErrorObserver to implement Disposable, or it throws
        // ClassCastException.
        disposable = (Disposable) observer;
    }

    public void deleteHistory() {
        deviceService.setDevice(device);
        view.showLoading();
        var observable = deviceService
                .deleteHistory()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createHistoryObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }

    public void updateAttributes(DeviceGenericAttributeUpdates deviceFuelReadings) {
        view.showLoading();
        var observable = deviceService
                .updateDeviceAttributes(deviceFuelReadings)
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createDeviceUpdateObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }

    public void extendExpiration(ExpirationExtendRequest expirationExtendRequest) {
        view.showLoading();
        var observable = deviceService
                .extendExpiration(expirationExtendRequest)
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createDeviceUpdateObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }

    public void shareLiveLocation(LiveLocationShareRequest liveLocationShareRequestt) {
        view.showLoading();
        var observable = deviceService
                .shareLiveLocation(liveLocationShareRequestt)
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        // Built inline because it is the only observer for a LiveLocationShareResponse; the
        // response goes straight to showLiveShare with no message.
        var observer = new NetworkErrorObserver<LiveLocationShareResponse>(view) {
            @Override
            protected void onSuccess(LiveLocationShareResponse value) {
                view.showLiveShare(value);
            }
        };
        observable.V(observer);

        disposable = (Disposable) observer;
    }

    public void cancelRequest() {
        // The null check covers a call made before any action has run, and the isDisposed check
        // skips a handle that is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void setParkingMode(boolean newParkingModeState) {
        view.showLoading();
        deviceService.setDevice(device);
        var observable = deviceService
                .setParkingMode(newParkingModeState)
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createParkingObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }

    public void createDevice() {
        deviceService.setDevice(device);
        view.showLoading();
        var observable = deviceService
                .createDevice()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createDeviceObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }

    public void fetchPoiPoints(String poiSearchRadius, double leftLat, double leftLon) {
        // The arguments go unchanged to getPoiPoints, and the device field is not pushed to the
        // service on this path.
        view.showLoading();
        var observable = deviceService
                .getPoiPoints(poiSearchRadius, leftLat, leftLon)
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = new NetworkErrorObserver<POILocationPoints>(view) {
            @Override
            protected void onSuccess(POILocationPoints value) {
                view.showPoiPoints(value);
            }
        };
        observable.V(observer);

        disposable = (Disposable) observer;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void updateDeviceStatus() {
        deviceService.setDevice(device);
        view.showLoading();
        var observable = deviceService
                .getDeviceSettings()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createDeviceUpdateObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }

    public void updateAccumulators(Double total_distance, Long engine_hours) {
        DeviceAccumulators deviceAccumulators = new DeviceAccumulators();
        // Reads the device field, so setDevice must have run first or this throws
        // NullPointerException. For example, updateAccumulators(1520.5, 36000L) on a device with
        // id 7 sends deviceId 7, totalDistance 1520.5 and hours 36000; a null Double or Long is
        // passed on as is.
        deviceAccumulators.setDeviceId(this.device.getId());
        deviceAccumulators.setTotalDistance(total_distance);
        deviceAccumulators.setHours(engine_hours);

        view.showLoading();
        deviceService.setDevice(device);
        var observable = deviceService
                .updateAccumulators(deviceAccumulators)
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createAccumulatorsObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }

    public void renewExpiration(ExpirationRequest expiration) {
        view.showLoading();
        var observable = deviceService
                .setExpiration(expiration)
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createDeviceUpdateObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }

    public void updateFuelReadings(Device device, DeviceFuelReadingsAttribute deviceFuelReadingsAttribute) {
        // The device arrives as an argument and goes straight to addFuelReading; the device field
        // is neither read nor changed.
        view.showLoading();
        var observable = deviceService
                .addFuelReading(device, deviceFuelReadingsAttribute)
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createDeviceUpdateObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }
}
