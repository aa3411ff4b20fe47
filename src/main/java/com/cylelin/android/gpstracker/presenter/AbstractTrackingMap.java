/*
 * Keeps one marker on a map in step with incoming positions and moves it between them. update is
 * the entry point: while marker is null it goes through startTracking, which places the marker,
 * records the start point and moves the camera. Later calls go through animateTo, which appends
 * the point to path, rebuilds the marker icon and hands the move to MarkerAnimator. setMap and
 * setFragment must be called before update, because both objects are used without null checks.
 * reset and clear both cancel any animation, remove the markers and empty the path; reset also
 * calls mapView.h and sets initialized to false, so the next track starts over.
 */
package com.cylelin.android.gpstracker.presenter;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.b;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.e_2;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.BaseFormActivity;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.IconUtils;
import com.cylelin.android.gpstracker.utils.MarkerAnimator;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTrackingMap {
    private LatLng startPosition = null;
    private LatLng currentPosition = null;
    /**
     * Points added since the last resetPath. It stays null until reset or clear runs resetPath, so
     * one of those must run before the first update, which calls addPoint.
     */
    private List<LatLng> path = null;
    private e_2 marker = null;
    private e_2 iconMarker = null;
    private ValueAnimator animator;
    private int zoom = 15;

    boolean initialized = false;
    private boolean followCamera = true;
    /**
     * -1 means no zoom has been chosen; startTracking then takes the user's stored zoom, with the
     * app default as fallback.
     */
    private int targetZoom = -1;

    private c_2 mapView;
    private BaseFormActivity fragment;

    private void addPoint(LatLng point) {
        path.add(point);
    }

    private synchronized ValueAnimator animateTo(String name, LatLng endPoint, long duration, boolean followCamera, boolean followZoom) {
        ValueAnimator animator = null;

        // During playback, steps shorter than the threshold switch the zoom to the rapid-speed
        // value when the camera follows. The zoom != check applies that change once instead of on
        // every short step.
        if (duration < AppConstants.getChangeZoomThresholdDelayTimeDuringPlayback() && followCamera && zoom != AppConstants.getRapidSpeedDefaultZoom()) {
            zoom = AppConstants.getRapidSpeedDefaultZoom();
            mapView.f(b.d(zoom));
        }

        currentPosition = endPoint;
        addPoint(endPoint);

        // The second marker is created only once: the first time the coordinates read through
        // marker.a() differ from the new point. It is placed at startPosition, not at the new
        // point, so it stays where tracking began.
        if (iconMarker == null && (marker.a().b_3 != endPoint.b_3 || marker.a().c != endPoint.c)) {
            final Drawable iconSmallDot = fragment.getResources().getDrawable(R.drawable.small_circle_with_red);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.h2(startPosition);
            markerOptions.m0(0.5f, 0.5f);
            markerOptions.Y0(true);
            markerOptions.c2(com.google.android.gms.maps.model.b.b(IconUtils.drawableToBitmap(iconSmallDot)));
            iconMarker = mapView.c(markerOptions);
        }
        // The icon is rebuilt from the given name on every step, before the move is handed to
        // MarkerAnimator.
        marker.f(IconUtils.createMarkerIcon(fragment, name, 24, 42));
        animator = MarkerAnimator.animateMarker(fragment, mapView, marker, currentPosition, duration, followCamera, followZoom, name);

        return animator;
    }

    private synchronized void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void updateZoom() {
        // Takes field c of mapView.i() as the target zoom and truncates it toward zero, so 15.7
        // becomes 15.
        targetZoom = (int) mapView.i().c;
    }

    private synchronized void removeMarkers() {
        removeMarker(marker);
        marker = null;

        removeMarker(iconMarker);
        iconMarker = null;
    }

    private synchronized void removeMarker(e_2 marker) {
        if (marker != null) {
            marker.e();
        }
    }

    private void resetPath() {
        if (path == null) {
            path = new ArrayList<LatLng>();
        } else {
            path.clear();
        }
    }

    private synchronized void startTracking(User user, MarkerOptions markerOptions, boolean followCamera, LatLng endPoint) {
        if (!initialized) {
            initialized = true;
            targetZoom = -1;
        }
        startPosition = endPoint;
        currentPosition = endPoint;
        addPoint(endPoint);
        marker = mapView.c(markerOptions);
        // A targetZoom left by setTargetZoom or updateZoom wins over the user's stored zoom. reset
        // puts it back to -1, so after a reset the user's zoom is used again.
        zoom = targetZoom == -1 ? user.getZoom(AppConstants.getDefaultMapZoom()) : targetZoom;

        // Both branches build the same b.c update from the marker options' position and the chosen
        // zoom. They differ only in which mapView method receives it.
        if (followCamera) {
            mapView.g(b.c(markerOptions.X1(), zoom), 2000, null);
        } else {
            mapView.m(b.c(markerOptions.X1(), zoom));
        }
    }

    /**
     * Unlike clear, it also calls mapView.h and sets initialized to false, so the next update
     * repeats the first-time setup.
     */
    public synchronized void reset() {
        cancelAnimation();
        removeMarkers();
        resetPath();
        mapView.h();
        setTargetZoom(-1);
        initialized = false;
    }

    public synchronized void clear() {
        cancelAnimation();
        removeMarkers();
        resetPath();
    }

    // region Getter & Setters
    public BaseFormActivity getFragment() {
        return fragment;
    }

    public void setTargetZoom(int targetZoom) {
        this.targetZoom = targetZoom;
        if (mapView != null) {
            // The value set here can be replaced later, when the callback given to mapView.r runs
            // updateZoom and reads the zoom from the map. reset depends on this path too, because
            // it calls setTargetZoom(-1).
            mapView.r(() -> updateZoom());
        }
    }

    public void setFragment(BaseFormActivity fragment) {
        this.fragment = fragment;
    }

    public void setMap(c_2 mapView) {
        this.mapView = mapView;
    }

    public void setFollowCamera(boolean followCamera) {
        this.followCamera = followCamera;
    }
    // endregion

    public synchronized void update(User user, String device, MarkerOptions markerOptions, Position position,
                                    LatLng endPoint, long timeInterval, boolean followZoom, boolean followCamera) {
        // endPoint is rebuilt from position's latitude and longitude only when it is null, so
        // position may be null only when endPoint is supplied.
        if (endPoint == null) {
            endPoint = new LatLng(position.getLatitude(), position.getLongitude());
        }

        // The first update after construction, reset or clear creates the marker, and later ones
        // animate it. The create path uses the followCamera argument, while the animate path uses
        // the field set by setFollowCamera.
        if (marker == null) {
            // marker is initialized here
            startTracking(user, markerOptions, followCamera, endPoint);

            MarkerAnimator.setListener(null);
        } else {
            // animate to the new position
            animator = animateTo(device, endPoint, timeInterval, this.followCamera, followZoom);
        }
    }
}
