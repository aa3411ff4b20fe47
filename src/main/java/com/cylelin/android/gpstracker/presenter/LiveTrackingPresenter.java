/*
 * Tracks one device's position on a map. startTracking keeps polling the latest position and waits
 * and retries after errors, while fetchDevicePosition makes a single request. When idle tracking
 * is on, the polling observer builds a marker from the user, device and position, passes it to the
 * inherited update method and then tells the view. changeInterval restarts polling, and attachView
 * must run before any request method because each one calls view.
 */
package com.cylelin.android.gpstracker.presenter;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylelin.android.gpstracker.BaseFormActivity;
import com.cylelin.android.gpstracker.api2.PositionRequest;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.network.PositionObserver;
import com.cylelin.android.gpstracker.mvp.view.PositionView;
import com.cylelin.android.gpstracker.utils.IconUtils;
import com.cylelin.android.gpstracker.utils.MarkerIconHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public class LiveTrackingPresenter extends AbstractTrackingMap {

    private final PositionRequest trackingService;
    /**
     * This one Position instance, made here, is handed to every idle observer that is created.
     */
    private final Position position = new Position();
    /**
     * Holds the handle of the polling stream from startTracking. The last one-off fetch is held in
     * fetchDisposable, and stopTracking disposes both.
     */
    private Disposable disposable;
    private Disposable fetchDisposable;
    private PositionView view;

    /**
     * Off by default. While it is off, polled positions reach onPositionReceived but change
     * nothing.
     */
    private boolean idleTrackingEnabled;
    private User user;
    private Device device = null;

    public LiveTrackingPresenter(PositionRequest trackingService) {
        this.trackingService = trackingService;
    }

    public void startTracking() {
        // No device id is set here; polling uses whatever fetchDevicePosition or changeInterval
        // last passed to trackingService.setDeviceId.
        view.showLoading();

        Observable<Position> observable = trackingService
                .getLatestPosition()
                .H(AndroidSchedulers.mainThread())
                .J(errors -> errors.delay(
                        AppConstants.getFetchLatestPositionInterval(),
                        TimeUnit.SECONDS))
                .K(this::applyRetry)
                .U(Schedulers.io());

        var observer = createIdleObserver();
        observable.subscribe(observer);

        disposable = (Disposable) observer;
    }

    private ObservableSource applyRetry(Observable<Throwable> errors) throws Exception {
        // Each error emitted is mapped through retryOnError, and the sources it returns are merged
        // into one stream.
        return errors.flatMap(this::retryOnError);
    }

    private ObservableSource retryOnError(Throwable t) throws Exception {
        if (t instanceof HttpException) {
            HttpException exception = (HttpException) t;
            // A 401 is reported to the view and ends the retries
            if (exception.response().code() == 401) {
                if (view != null) {
                    view.showNoData();
                    return Observable.error(t);
                }
            }
        }

        // With no view attached, a 401 falls through to here like any other error and gets the
        // during-error wait, counted in seconds, from AppConstants.
        return Observable.timer(
                AppConstants.getFetchLatestPositionIntervalDuringError(),
                TimeUnit.SECONDS);
    }

    private NetworkErrorObserver<Position> createPositionObserver(boolean isFromMap) {
        return new NetworkErrorObserver<Position>(view) {
            @Override
            public void onSuccess(Position position) {
                view.showPosition(position);
            }

            @Override
            public void onError(Throwable error) {
                view.hideLoading();
                if (isFromMap) {
                    view.showDialog("Error", "Either Device doesn't send any location or any other error occurred");
                } else {
                    view.showPosition(null);
                }
            }
        };
    }

    private PositionObserver createIdleObserver() {
        return new PositionObserver(view, position) {
            @Override
            public void onPositionReceived(Position position) {
                if (idleTrackingEnabled) {
                    // The same icon name is used for the marker and passed to update. device stays
                    // null until setDevice runs.
                    String icon = MarkerIconHelper.getMarkerIconName(user, position, device, true, false);
                    MarkerOptions markerOptions = createMarkerOptions(icon, position);
                    update(user, icon, markerOptions, position, null, AppConstants.getDefaultMovingMapMarkerAnimationTime(), true, true);
                    view.showPositionUpdate("Idle Time", position, false);
                }
            }
        };
    }

    public void stopTracking() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (fetchDisposable != null && !fetchDisposable.isDisposed()) {
            fetchDisposable.dispose();
        }
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void changeInterval(long internalTime) {
        // The argument goes to setDeviceId unchanged before polling restarts, and stopTracking
        // also disposes any one-off fetch still running.
        trackingService.setDeviceId(internalTime);
        stopTracking();
        startTracking();
    }

    public void setIdleTracking(boolean enabled) {
        idleTrackingEnabled = enabled;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void attachView(PositionView positionView) {
        view = positionView;
        // The view must be a BaseFormActivity, or this cast throws ClassCastException.
        setFragment((BaseFormActivity) view);
    }

    public MarkerOptions createMarkerOptions(String iconName, Position position) {
        // The icon name is printed on every call, even when position is null and null is returned.
        System.out.println("Image Name: " + iconName);
        if (position == null) {
            return null;
        }

        float rotation = MarkerIconHelper.getCourseRotation(iconName, position);

        // The marker sits at the position's latitude and longitude, with the course rotation from
        // MarkerIconHelper and an icon built from getFragment.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(position.getLatitude(), position.getLongitude()));
        markerOptions.m0(0.5f, 0.5f);
        markerOptions.i2(rotation);
        markerOptions.Y0(true);
        markerOptions.c2(IconUtils.getMarkerIcon(this.getFragment(), iconName, 24, 42));
        return markerOptions;
    }

    public void fetchDevicePosition(Device device, boolean isFromMap) {
        // The id comes from the argument; the device field keeps whatever setDevice gave it.
        trackingService.setDeviceId(device.getId());
        view.showLoading();

        Observable<Position> observable = trackingService
                .getLatestPosition()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createPositionObserver(isFromMap);
        observable.subscribe(observer);

        // Only the latest one-off fetch's handle is kept, and the polling handle is left as it is.
        fetchDisposable = (Disposable) observer;
    }
}
