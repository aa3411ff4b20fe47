/*
 * Fetches position history for a device and turns it into map playback data: route points to draw,
 * numbered stop markers, green and red start/end flags and the total distance.
 * loadPlaybackForDevice sets the device and date range on the request object and calls
 * loadPlayback. Its observer stores the raw list, runs computeStops to fill displayPositions and
 * stoppedMarkers, and builds a PlayBackHistoryData for the view. attachView must come first, since
 * the view is also cast to Context for icons, and setUser, setPlaybackEnabled and
 * setShowStopMarkers shape the result. loadPositions and splitBySpeed serve plain position lists
 * separately.
 */
package com.cylelin.android.gpstracker.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.MarkerItem;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PositionsWithTheirSpeed;
import com.cylelin.android.gpstracker.mvp.model.StartAndEndMarkerOptions;
import com.cylelin.android.gpstracker.mvp.model.StopInfoWindowData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.PlaybackView;
import com.cylelin.android.gpstracker.api2.PositionsRequest;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.utils.IconUtils;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import i.c.i_2;
import i.c.t.b;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Presenter for playback history and positions.
 */
public class PlaybackPresenter {

    /**
     * 4 × 60 × 1000 = 240000. A run of non-moving fixes must span at least this much fix-time
     * difference to count as a stop.
     */
    private long stopThresholdMillis = 4L * 60 * 1000;
    /**
     * Defaults to false. Until setPlaybackEnabled(true) is called, the playback observer computes
     * stops but returns before showing anything.
     */
    private boolean playbackEnabled;
    private boolean showStopMarkers
            = true;
    private Context context;
    private PlaybackView view;
    private final PositionsRequest api;
    private b disposable;
    private List<Position> rawPositions;
    /**
     * Filled by computeStops and read by the playback observer, so they always describe the last
     * list passed to computeStops.
     */
    private List<Position> displayPositions;
    private List<MarkerItem> stoppedMarkers;
    private User user;

    public PlaybackPresenter(PositionsRequest api) {
        this.api = api;
    }

    public void setUser (User user) {
        this.user = user;
    }

    /**
     * p1 minus p2 of the values returned by getFixTime().i(). It is compared directly against
     * stopThresholdMillis.
     */
    private long fixTimeDifference (Position p1, Position p2) {
        return p1.getFixTime().i() - p2.getFixTime()
                .i();
    }

    private NetworkErrorObserver<List<Position>> createPlaybackObserver() {
        return new NetworkErrorObserver<List<Position>>(view) {
            @Override public void onSuccess (List<Position> playBackData) {
                rawPositions = playBackData;
                view.showPlaybackLoading(false);
                // An empty list skips straight to the end-of-playback and No Data Found messages.
                // So does a list whose computeStops result has fewer than two points.
                int size = playBackData.size();
                if (size > 0) {
                    Position first = playBackData.get(0);
                    computeStops(rawPositions);
                    // With playback off, stops are still computed and loading is already cleared,
                    // but nothing more reaches the view, not even the no-data messages.
                    if (!playbackEnabled) return;
                    if (displayPositions != null && displayPositions.size() > 1) {
                        double totalDistance = 0;
                        StartAndEndMarkerOptions startAndEndMarkerOptions = null;
                        if (size > 1) {
                            totalDistance = UnitFormatter.totalDistance(playBackData, false, false);
                            // A negative total from the first call is retried with the third
                            // argument true. Both calls measure the full raw list, not
                            // displayPositions.
                            if (totalDistance < 0) {
                                totalDistance = UnitFormatter.totalDistance(playBackData, false, true);
                            }
                            // The flags use the first and last raw fixes. With stop markers off,
                            // the start/end options stay null in the history data.
                            if (showStopMarkers) {
                                startAndEndMarkerOptions = new StartAndEndMarkerOptions(
                                        createFlagMarkerOptions(context, first, "flag_green"),
                                        createFlagMarkerOptions(context, playBackData.get(size - 1), "flag_red")
                                );
                            }
                        }
                        // Set to true just before the history is shown, after the false at the top
                        // of onSuccess.
                        view.showPlaybackLoading(true);
                        PlayBackHistoryData historyData = new PlayBackHistoryData();
                        historyData.setDistanceUnit(UnitFormatter.getDistanceUnit(user));
                        historyData.setPositions(displayPositions);
                        historyData.setStoppedMarkerItems(stoppedMarkers);
                        historyData.setStartAndEndMarkerOptions(startAndEndMarkerOptions);
                        historyData.setTotalDistanceTravelled(totalDistance);
                        historyData.setRetrievedOriginalPositionList(playBackData);
                        view.showPlaybackHistory(historyData);
                        return;
                    } else {
                        view.showPlaybackLoading(false);
                    }
                }
                view.showPlaybackEnd();
                view.showError("No Data Found!");
            }
        };
    }

    private NetworkErrorObserver<List<Position>> createPositionsObserver () {
        return new NetworkErrorObserver<List<Position>>(view) {
            @Override public void onSuccess (List<Position> response) {
                view.showPlaybackPositions(response);
            }
        };
    }

    public static MarkerOptions createFlagMarkerOptions(Context context, Position position, String iconName) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.h2(new LatLng(position.getLatitude(), position.getLongitude()));
        markerOptions.m0(0f, 1.0f);
        markerOptions.c2(IconUtils.createIcon(context, iconName, 24, 42));
        // Appending an empty string turns a null address into the text "null" instead of passing
        // null.
        markerOptions.k2(position.getAddress() + "");
        return markerOptions;
    }

    /**
     * Builds one stop marker placed at the stop's first fix. It carries an info-window record with
     * start, end, duration and the user's time zone, and passes count as text to the icon
     * generator.
     */
    private MarkerItem createStopMarker(Position stopEnd, Position stopStart, long stopDuration, int count) {
        TimeZone timeZone = UnitFormatter.getUserTimeZone(user);
        StopInfoWindowData stopInfoWindowData = new StopInfoWindowData("Stop", stopStart, stopEnd, timeZone, stopDuration);
        com.google.maps.android.ui.b iconGenerator = new com.google.maps.android.ui.b(context);
        iconGenerator.f(c.g.e.a.d(context, R.color.orange));
        iconGenerator.i(R.style.BlackText);
        Bitmap icon = iconGenerator.d(count + "");
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.h2(new LatLng(stopStart.getLatitude(), stopStart.getLongitude()));
        markerOptions.m0(0.5f, 1.0f);
        markerOptions.c2(com.google.android.gms.maps.model.b.b(icon));
        return new MarkerItem<>(markerOptions, stopInfoWindowData);
    }

    public void attachView (PlaybackView view) {
        this.view = view;
        // The view must also be a Context, or this cast throws ClassCastException.
        this.context = (Context) view;
    }

    /**
     * Uses the playback observer. loadPositions runs the same request with a simpler observer, and
     * each replaces the disposable held for dispose.
     */
    public void loadPlayback () {
        view.showLoading();
        i_2<List<Position>> playBackData = api.getPositions().H(i.c.s.b.a.a()).U(i.c.z.a.b());
        NetworkErrorObserver<List<Position>> observer = createPlaybackObserver();
        playBackData.V(observer);
        disposable = (b) observer;
    }

    public void loadPositions () {
        view.showLoading();
        i_2<List<Position>> positions = api.getPositions().H(i.c.s.b.a.a()).U(i.c.z.a.b());
        NetworkErrorObserver<List<Position>> observer = createPositionsObserver();
        positions.V(observer);
        disposable = (b) observer;
    }

    /**
     * One LatLng per position, in the same order; an empty list gives an empty array.
     */
    public LatLng[] toLatLngArray(List<Position> positions) {
        LatLng[] latLngs = new LatLng[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            Position pos = positions.get(i);
            latLngs[i] = new LatLng(pos.getLatitude(), pos.getLongitude());
        }
        return latLngs;
    }

    /**
     * Splits a route into consecutive segments flagged slow (speed below slowestSpeed) or not.
     * Each new segment starts with the last fix of the previous one, so drawn lines join. Example
     * with slowestSpeed 3 and speeds 0,0,5,6,1,2: [p0,p1] slow, [p1,p2,p3] not slow, [p3,p4,p5]
     * slow.
     */
    public List<PositionsWithTheirSpeed> splitBySpeed(List<Position> positions, double slowestSpeed) {
        List<PositionsWithTheirSpeed> positionsWithTheirSpeed = new ArrayList<>();
        // A threshold of 0 returns the whole list as one slow segment without reading any speed.
        if (slowestSpeed == 0) {
            positionsWithTheirSpeed.add(new PositionsWithTheirSpeed(positions, true));
            return positionsWithTheirSpeed;
        }

        List<Position> tempPositions = new ArrayList<>();
        boolean isStopped = true;
        for (int i = 0; i < positions.size(); i++) {
            Position position = positions.get(i);
            // The first two fixes always go into the opening segment. When there are two, only the
            // second one's speed sets the starting state.
            if (i >= 2) {
                double currentSpeed = position.getSpeed();
                if (isStopped) {
                    if (currentSpeed < slowestSpeed) {
                        tempPositions.add(position);
                    } else { //not stopped anymore
                        positionsWithTheirSpeed.add(new PositionsWithTheirSpeed(tempPositions, true));
                        tempPositions = new ArrayList<>();
                        //add the two positions
                        tempPositions.add(positions.get(i - 1));
                        tempPositions.add(position);
                        isStopped = false;
                    }
                } else {
                    if (currentSpeed >= slowestSpeed) {
                        tempPositions.add(position);
                    } else { //stopped now
                        positionsWithTheirSpeed.add(new PositionsWithTheirSpeed(tempPositions, false));
                        tempPositions = new ArrayList<>();
                        //add the two positions
                        tempPositions.add(positions.get(i - 1));
                        tempPositions.add(position);
                        isStopped = true;
                    }
                }
            } else {
                tempPositions.add(position);
                isStopped = position.getSpeed() < slowestSpeed;
            }
        }

        // An empty input skips this and returns an empty list.
        if (tempPositions.size() > 0) {
            positionsWithTheirSpeed.add(new PositionsWithTheirSpeed(tempPositions, isStopped));
        }
        return positionsWithTheirSpeed;
    }

    public void dispose () {
        if (disposable != null && !disposable.g()) {
            disposable.f();
        }
    }

    public void setShowStopMarkers (boolean showStopMarkers) {
        this.showStopMarkers = showStopMarkers;
    }

    public void onDeviceSelected (Device device) {
    }

    /**
     * device must be non-null. Its id and the date range are written to the request object before
     * the load starts.
     */
    public void loadPlaybackForDevice (Device device, q.c.a.b fromTime, q.c.a.b toTime) {
        api.setDeviceId(device.getId());
        api.setDateRange(fromTime, toTime);
        loadPlayback();
    }

    public void setPlaybackEnabled (boolean playbackEnabled) {
        this.playbackEnabled = playbackEnabled;
    }

    /**
     * Keeps every moving fix, and only the first fix of each run of non-moving fixes, in
     * displayPositions. It adds a numbered stop marker when a run lasting at least
     * stopThresholdMillis is ended by a moving fix. A run still open at the end of the list adds
     * no marker.
     */
    public void computeStops (List<Position> positions) {
        displayPositions = new ArrayList<>();
        stoppedMarkers = new ArrayList<>();
        Position lastKnownPosition = null;
        Position fallback = null;
        int count = 1;
        for (Position next : positions) {
            // Example, times in minutes: A moving at 0; B, C, D still at 1, 3, 6; E moving at 7. B
            // opens the run, and D is 5 minutes after B, so the run qualifies. At E the gap is 6,
            // E becomes the stop end, and marker 1 spans B to E with 6 minutes. displayPositions
            // becomes A, B, E.
            if (next.getBooleanValue("motion")) { // moving
                if (lastKnownPosition != null) { // a stop was in progress
                    // time since the stop began
                    long fixTimeDiff = fixTimeDifference(next, lastKnownPosition);
                    // Measured to the moving fix, so a run can qualify here even if no still fix
                    // in it reached the threshold.
                    if (fixTimeDiff >= stopThresholdMillis) { // stoppage long enough
                        fallback = next;
                    }
                    // With stop markers off, stops still thin out displayPositions, but no markers
                    // are made and count stays 1.
                    if (fallback != null && showStopMarkers) { // we have stop marker to display
                        stoppedMarkers.add(createStopMarker(fallback, lastKnownPosition, fixTimeDiff, count));
                        count++;
                    }
                }
                displayPositions.add(next);
                // a new stop may begin after this point
                lastKnownPosition = null;
                fallback = null;
            } else { // no movement. this is a clue of a stop
                // Only the first fix of a run is drawn; later still fixes just extend the run's
                // time.
                if (lastKnownPosition == null) {
                    displayPositions.add(next);
                    lastKnownPosition = next;
                }
                // check time difference from this point
                long fixTimeDiff = fixTimeDifference(next, lastKnownPosition);
                if (fixTimeDiff >= stopThresholdMillis) { // stoppage long enough
                    fallback = next;
                }
            }
        }
    }

    /**
     * The plain positions observer passes the list to the view unchanged, without computing stops.
     */
    public void loadPositionsByIds (List<Long> deviceIds) {
        api.setDeviceIds(deviceIds);
        loadPositions();
    }
}
