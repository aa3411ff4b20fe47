/*
 * Shows one tracked device on a map and switches it between live tracking and a replay of its
 * history. Live updates arrive through showPositionUpdate and set lastPosition, which the share,
 * radar and nearby-place actions depend on. A chosen date range goes to the playback presenter and
 * comes back in showPlaybackHistory, which draws the route and prepares a Handler-driven replay
 * that steps through playbackData by playbackIndex. Presenters are injected in onCreate, attached
 * once device is known, answer through the view interfaces this class implements, and are released
 * in onDestroy. showPlaybackEnd brings the map back to live tracking from either replay or the
 * nearby-place view.
 */
package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.appyvet.materialrangebar.RangeBar;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.e_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.StopInfoWindowAdapter;
import com.cylelin.android.gpstracker.adapters.TrackingOverlayAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.MapDeviceComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.MapModule2;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.ReportModule;
import com.cylelin.android.gpstracker.di.module.SchedulerModule;
import com.cylelin.android.gpstracker.di.module.ViewModelModule;
import com.cylelin.android.gpstracker.fragments.DateIntervalDialogFragment;
import com.cylelin.android.gpstracker.fragments.DeviceCommandsFragment;
import com.cylelin.android.gpstracker.fragments.MySupportMapFragment;
import com.cylelin.android.gpstracker.fragments.ShareDialogFragment;
import com.cylelin.android.gpstracker.holders.DialogRangeBarViewHolder;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.BaseReport;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DistanceErrorHandler;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareRequest;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareTime;
import com.cylelin.android.gpstracker.mvp.model.MarkerItem;
import com.cylelin.android.gpstracker.mvp.model.POILocationPoint;
import com.cylelin.android.gpstracker.mvp.model.POILocationPoints;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PositionsWithTheirSpeed;
import com.cylelin.android.gpstracker.mvp.model.SimpleMarkerClusterItem;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.DeviceDetailView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.LocationView;
import com.cylelin.android.gpstracker.mvp.view.PlainView;
import com.cylelin.android.gpstracker.mvp.view.PlaybackView;
import com.cylelin.android.gpstracker.mvp.view.PositionView;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.MarkerIconHelper;
import com.cylelin.android.gpstracker.utils.PoiClusterRenderer;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.views.BoxedVerticalSeekBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import q.c.a.i_2;

public class MapPerDeviceActivity extends MapBottomDetailsActivity
        implements LocationView, PlainView, PlaybackView,
        CommandView, PositionView, GeofenceListView,
        DeviceDetailView, ReportView, BaseFormActivity.DateTimeIntervalListener {

    /**
     * Built in showPositionUpdate only for offline updates, from lastLocation. showLocation pushes
     * later locations into it, and showing history or nearby places sets it back to null.
     */
    TrackingOverlayAdapter trackingOverlay;

    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.spd_item_mark)
    SpeedDialView speedDial;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.totalDistance)
    TextView totalDistance;
    @BindView(R.id.current_button)
    FloatingActionButton currentButton;
    @BindView(R.id.path_button)
    FloatingActionButton pathButton;
    @BindView(R.id.path_speed_button)
    FloatingActionButton pathSpeedButton;
    @BindView(R.id.path_animation_button)
    FloatingActionButton pathAnimationButton;
    @BindView(R.id.shareLocationButton)
    FloatingActionButton shareLocationButton;
    @BindView(R.id.fetchCommandsButton)
    FloatingActionButton fetchCommandsButton;
    @BindView(R.id.parkingButton)
    FloatingActionButton parkingButton;
    @BindView(R.id.eventButton)
    FloatingActionButton eventButton;
    @BindView(R.id.trafficButton)
    FloatingActionButton trafficButton;
    @BindView(R.id.map_type_button)
    FloatingActionButton mapTypeButton;
    @BindView(R.id.path_view_seek_bar)
    BoxedVerticalSeekBar pathBoxedVerticalSeekBar;
    @BindView(R.id.lastPingAddress)
    TextView lastPingAddress;
    @BindView(R.id.radar_loc_button)
    LinearLayout radarLocButton;

    /**
     * Recreated each time the speed dialog opens. It holds that dialog's header, range bar and
     * update button.
     */
    DialogRangeBarViewHolder speedDialHolder;
    /**
     * animationDelay goes to mapController.update for each step, while animationInterval is the
     * Handler delay between steps. Both start from the 1800 defaults and shrink as speedLevel
     * rises; see applySpeedLevel.
     */
    long defaultAnimationDelay = 1800L;
    long animationDelay;

    int defaultInterval = 1800;
    int animationInterval;
    /**
     * Amount subtracted for each speed level above 1, together with a further 100 per level, in
     * applySpeedLevel.
     */
    int stepDelay = 300;
    /**
     * Speed level shown to the user, starting at 1. While the dialog is open, selectedSpeedIndex
     * is its zero-based range bar index, so level = index + 1.
     */
    int speedLevel = 1;
    int selectedSpeedIndex = 0;
    /**
     * Index of the next playback position the runnable will show. startPlaybackAt sets it, and
     * each step raises it by one until it equals the list size.
     */
    int playbackIndex = 0;

    /**
     * Adds up playback distance step by step. startPlaybackAt replaces it, so a seek or a restart
     * counts from zero.
     */
    DistanceErrorHandler distanceHandler = new DistanceErrorHandler();
    /**
     * Playback point shown most recently. showPlaybackPosition measures each step's distance from
     * it before the runnable moves it forward, and the radar button falls back to it.
     */
    Position currentPosition = null;
    Handler animationHandler = null;
    Runnable animationRunnable = null;
    /**
     * Phone location from showLocation, used when an offline tracking overlay is built.
     */
    Location lastLocation;
    /**
     * Latest live position from showPositionUpdate. It is null until one arrives and again after
     * showPlaybackEnd or a history load, and sharing, radar and speed-dial actions check it first.
     */
    Position lastPosition = null;

    /**
     * Ends of the custom range, stored by onDateTimeIntervalSelected.
     */
    q.c.a.b fromDate = null, toDate = null;
    /**
     * animationPaused follows the play/pause toggle. playbackStarted stays false after new history
     * loads until the first play press, which decides whether that press starts the replay or
     * toggles it.
     */
    boolean animationPaused = false;
    boolean playbackStarted = false;
    /**
     * True while location updates from reportProvider are attached, so onLocationGranted starts
     * them only once.
     */
    boolean liveSharing;
    /**
     * Device read from the intent in onCreate. Nearly every action and presenter call uses it, so
     * it must be set before attachPresenters and the button setup run.
     */
    private Device device;
    @Inject
    public GeofenceListPresenter trackingUnit;
    @Inject
    public LocationPresenter reportProvider;
    @Inject
    public PlaybackPresenter playbackController;
    @Inject
    public LiveTrackingPresenter mapController;
    @Inject
    public CommandListPresenter deviceController;
    @Inject
    public SendCommandPresenter geofenceController;
    @Inject
    public DevicePresenter liveShareController;
    @Inject
    public ReportPresenter exportController;
    @Inject
    public User user;
    @Inject
    public e.d.c.f_2 deviceStore;
    @Inject
    public AppStates appStates;
    /**
     * Map handed over by onMapReady. It is null before then, which is why most calls check it.
     */
    private com.google.android.gms.maps.c_2 googleMap;
    /**
     * Cluster holder for nearby-place markers. It is recreated for each place result and dropped
     * by showPlaybackEnd.
     */
    private e.d.d.a.h.c_2<SimpleMarkerClusterItem> clusterManager;
    /**
     * History loaded by showPlaybackHistory. The seek bar, playback start and runnable all read
     * it, so none of them may run before it is set.
     */
    private PlayBackHistoryData playbackData;
    /**
     * Value that isGeofenceReady returns and setGeofenceReady writes.
     */
    private boolean liveSharingEnabled;

    private void onMapTypeClicked(View view) {
        toggleMapType();
    }

    /**
     * Stops live tracking and any replay, clears overlays and cancels pending steps before the map
     * is reused. Passing true also forgets lastPosition, as a history load does. The nearby-place
     * search passes false because it still needs lastPosition for its query and its marker.
     */
    private void resetPlaybackState(final boolean resetLastPosition) {
        if (resetLastPosition) {
            lastPosition = null;
        }
        mapController.stopTracking();
        playbackController.dispose();
        mapController.reset();
        clearOverlays();
        stopAnimationHandler();
    }


    /**
     * Replaces the last speed-dial entry, which setupSpeedDial always adds as the geofence item.
     * The icon shows the next action: geofence_off while overlays are drawn, geofence_on
     * otherwise.
     */
    private void updateGeofenceButton() {
        updateLastSpeedDialItem(R.id.fab_geofence, isOverlaysDrawn() ? R.drawable.geofence_off : R.drawable.geofence_on, R.color.white);
    }

    private void onBackClicked(View view) {
        finish();
    }


    /**
     * Leaves any replay or place view and returns to live tracking through showPlaybackEnd.
     */
    private void onCurrentClicked(View view) {
        System.out.println("current button clicked");
        showPlaybackEnd();
    }


    /**
     * Follow mode and playback are switched on before the range is picked, so the history that
     * comes back is shown with following already enabled.
     */
    private void onPathClicked(View view) {
        mapController.setFollowCamera(true);
        playbackController.setPlaybackEnabled(true);
        showDateRangePicker();
    }

    private void onPathSpeedClicked(View view) {
        showSpeedDialog();
    }

    /**
     * When AppConstants enables live sharing, the user picks a duration. Otherwise only a one-time
     * link to lastPosition is shared.
     */
    private void onShareLocationClicked(View view) {
        if (AppConstants.shareLiveLocationIsEnabled()) {
            showLiveShareDialog();
        } else {
            shareCurrentLocation();
        }
    }


    /**
     * Asks the command list presenter for this device's commands. They come back through
     * showCommands as a picker.
     */
    private void onFetchCommandsClicked(View view) {
        deviceController.loadDevice(device);
    }

    /**
     * Prefers the latest live position, then the last played point. It does nothing when neither
     * exists or the map is not ready, and it turns follow mode on before moving.
     */
    private void onRadarClicked(View view) {
        mapController.setFollowCamera(true);
        if (googleMap != null) {
            LatLng latLng;
            if (lastPosition != null) {
                latLng = new LatLng(lastPosition.getLatitude(), lastPosition.getLongitude());
            } else if (currentPosition != null) {
                latLng = new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude());
            } else return;
            // The update is built from latLng and passed together with 2000 and a null callback.
            googleMap.g(
                    com.google.android.gms.maps.b.a(latLng),
                    2000, null
            );
        }
    }

    /**
     * Opens ReportActivity and hands it the device, wrapped through deviceStore with Device.class.
     */
    private void onEventsClicked(View view) {
        openActivityWithData(
                deviceStore.s(
                        device,
                        Device.class
                ),
                null,
                ReportActivity.class,
                false
        );
    }


    /**
     * Offers the opposite of the device's current parkingMode. The new state comes back through
     * showDeviceStatus.
     */
    private void onParkingClicked(View view) {
        showParkingDialog(device.getBoolean("parkingMode"));
    }

    /**
     * Flips the stored traffic preference, passes it to the map when the map exists, and refreshes
     * the button icon.
     */
    private void onTrafficClicked(View view) {
        setTrafficEnabled(!isTrafficEnabled());
        if (googleMap != null) {
            googleMap.A(isTrafficEnabled());
        }
        updateTrafficButton();
    }

    /**
     * Closes the dial before acting on the item, and always returns false.
     */
    private boolean onSpeedDialItemSelected(SpeedDialActionItem actionItem) {
        speedDial.close();
        handleSpeedDialAction(actionItem);
        return false;
    }

    /**
     * Stamps the chosen command with this device's id before sending it, then closes the picker.
     */
    private void onCommandSelected(DeviceCommandsFragment fragment, Command command) {
        command.setDeviceId(device.getId());
        geofenceController.setCommand(command);
        geofenceController.send();
        removeFragment(fragment);
    }

    /**
     * A share time of 0 means one time only: lastPosition is shared directly with no server
     * request. Any other value, in the minutes the labels imply, starts a live share.
     */
    private void onShareTimeSelected(ShareDialogFragment fragment, LiveLocationShareTime time) {
        if (time.getTime() == 0L) {
            shareCurrentLocation();
        } else {
            startLiveShare(time.getTime());
        }
        removeFragment(fragment);
    }

    /**
     * When c() on the marker is non-null, n() is called on it. Otherwise the value of d() is shown
     * as an error toast. It returns true in both cases, unlike the listener set in
     * showPositionUpdate.
     */
    private boolean onMarkerClick(e_2 marker) {

        if (marker.c() != null) {
            marker.n();
        } else {
            showErrorToast(marker.d());
        }
        return true;
    }

    /**
     * Adds one action with the given id and icon. Its background color is resolved against the
     * current theme.
     */
    private void addSpeedDialItem(int actionItemId, int iconRes, int colorRes) {
        speedDial.addActionItem(
                new SpeedDialActionItem
                        .Builder(actionItemId, iconRes)
                        .setFabBackgroundColor(
                                c.g.e.e.f_2.a(
                                        getResources(), colorRes, getTheme()
                                )
                        )
                        .create()
        );
    }


    /**
     * Shows one replay point. It runs the normal position update marked online, labels the point
     * (computing a label when none is given), sends it to mapController with animationDelay, and
     * adds the distance from currentPosition to the running total. The runnable sets
     * currentPosition only after this call, so each added step runs from the previous point.
     * startPlaybackAt sets it first, so its step measures a point against itself. It is
     * synchronized because both the runnable and the seek path reach it.
     */
    private synchronized void showPlaybackPosition(
            boolean isFirstTime, MarkerOptions firstPoint, Position position, String label) {
        showPositionUpdate(
                "Ping Duration",
                position, true
        );
        if (label == null)
            label = getPositionLabel(position);


        mapController.update(user, label, firstPoint,
                null, new LatLng(position.getLatitude(), position.getLongitude()),
                animationDelay, false, isFirstTime);

        distanceHandler.updateOriginalDistance(UnitFormatter.calculateDistance(
                currentPosition, position, false
        ));

        // Shows the accumulated distance in the playback's own distance unit.
        distance.setText(UnitFormatter.formatDistanceWithUnit(
                playbackData.getDistanceUnit(),
                distanceHandler.getShowDistance(),
                true
        ));
    }

    /**
     * The first press after history loads starts at index 0 and reveals the speed and distance
     * controls. Later presses only pause or resume.
     */
    private void onPathAnimationClicked(View view) {
        if (playbackStarted) {
            togglePlaybackAnimation();
        } else {
            startPlaybackAt(0, true);
            startAnimation();
            pathAnimationButton.setImageResource(R.drawable.pause);
            makeViewVisible(pathSpeedButton);
            makeViewVisible(totalDistance);
        }
    }

    /**
     * Builds one route segment from the positions converted to a coordinate array, the given
     * color, and 3dp converted to pixels.
     */
    private ExtraPolyline createRoutePolyline(List<Position> positions, int color) {
        e.c.a.a.b.c_2 builder =
                new e.c.a.a.b.c_2();
        builder.b(
                playbackController.toLatLngArray(positions)
        );
        builder.c(
                color
        );
        builder.d(
                dpToPixels(3F)
        );
        return builder.a();
    }

    /**
     * Dials the device's contact number, or tells the user none is set when it is null or empty.
     */
    private void callDevice() {
        if (device.getContact() != null && !device.getContact().isEmpty()) {
            dialNumber(device.getContact());
        } else {
            showSuccessToast("No Contact Number found!");
        }
    }

    /**
     * Before geofences are ready, it only asks trackingUnit to load this device's geofences, and
     * showGeofencePage then draws them. Once they are ready, each call toggles the drawn overlays
     * and updates the dial icon to match.
     */
    private void toggleGeofences() {
        if (isGeofenceReady()) {
            if (isOverlaysDrawn()) {
                removeOverlaysFromMap();
            } else {
                drawGeofences(googleMap);
            }
            updateGeofenceButton();
        } else {
            trackingUnit.setGeofenceFilter(false);
            trackingUnit.filterByDevice(device);
            trackingUnit.loadGeofences();
        }
    }

    /**
     * Cancels the queued step and shows the play icon. Callers set animationPaused themselves.
     */
    private void pausePlaybackAnimation() {
        stopAnimationHandler();
        pathAnimationButton.setImageResource(R.drawable.play);
    }

    // Map types: 1 = normal, 4 = hybrid
    private void toggleMapType() {
        // Type 1 switches to 4, type 4 switches to 1, and any other stored type resets to 1. The
        // button shows the type the next press switches to: normal_map while 4 is active,
        // satellite_map while 1 is.
        if (getMapView() == 1 ||
                getMapView() == 4) {
            if (getMapView() == 1) {
                setMapView(4);
                mapTypeButton.setImageResource(R.drawable.normal_map);
            } else if (getMapView() == 4) {
                setMapView(1);
                mapTypeButton.setImageResource(R.drawable.satellite_map);
            }
        } else {
            setMapView(1);
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        }
        // The map only receives the new type once it exists. onMapReady applies the stored value
        // otherwise.
        if (googleMap != null) {
            googleMap.p(getMapView());
        }
    }

    /**
     * Reposts the existing runnable after one interval. It relies on setupAnimation having built
     * animationHandler and animationRunnable, which startPlaybackAt does.
     */
    private void resumePlaybackAnimation() {
        mapController.setFollowCamera(true);
        animationHandler.postDelayed(animationRunnable, animationInterval);
        pathAnimationButton.setImageResource(R.drawable.pause);
    }

    /**
     * Preset intervals load playback straight away. The custom choice opens a full picker whose
     * start defaults to the current time moved by the history interval from AppConstants.
     */
    private void showDateRangePicker() {
        DateIntervalDialogFragment dialog = DateIntervalDialogFragment.newInstance();
        dialog.setTimeZone(
                UnitFormatter.getUserTimeZone(user)
        );
        dialog.setListener(new DateIntervalDialogFragment.OnIntervalSelectedListener() {
            @Override
            public void onIntervalSelected(CustomDateTimeInterval range) {
                loadPlaybackRange(range.getFrom(), range.getTo());
                removeFragment(dialog);
            }

            @Override
            public void onCustomSelected() {
                q.c.a.b toTime =
                        new q.c.a.b();
                q.c.a.b fromTime = toTime.Z(
                        AppConstants.getFetchDevicePositionHistoryInterval()
                );
                // The chosen custom range later returns through onActivityResult and
                // onDateTimeIntervalSelected.
                openDateTimeRangePicker(fromTime);
                removeFragment(dialog);
            }
        });
        addFragment(dialog);
    }

    /**
     * animationPaused is flipped first, so the branch below acts on the new state.
     */
    private void togglePlaybackAnimation() {
        animationPaused = !animationPaused;
        if (animationPaused) {
            pausePlaybackAnimation();
        } else {
            resumePlaybackAnimation();
        }
    }

    /**
     * Sets the icon for the current map type without changing the type, using the same rule as
     * toggleMapType: satellite_map only while type 1 is active.
     */
    private void updateMapTypeIcon() {
        if (getMapView() == 1) {
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        } else {
            mapTypeButton.setImageResource(R.drawable.normal_map);
        }
    }

    /**
     * Does nothing when playback has never been set up, since both fields start null.
     */
    private void stopAnimationHandler() {
        if (animationHandler != null) {
            if (animationRunnable != null) {
                animationHandler.removeCallbacks(animationRunnable);
            }
        }
    }

    /**
     * Index size - 1 targets the last action, so this only reaches the item setupSpeedDial adds
     * last.
     */
    private void updateLastSpeedDialItem(int actionItemId, int iconRes, int colorRes) {
        speedDial.replaceActionItem(new SpeedDialActionItem
                        .Builder(actionItemId, iconRes)
                        .setFabBackgroundColor(
                                c.g.e.e.f_2.a(
                                        getResources(), colorRes, getTheme()
                                )
                        )
                        .create()
                , speedDial.getActionItems().size() - 1);
    }

    /**
     * Clears the map and lastPosition, then requests history for the range. The result arrives in
     * showPlaybackHistory.
     */
    private void loadPlaybackRange(q.c.a.b fromHistoryTime, q.c.a.b toHistoryTime) {
        resetPlaybackState(true);
        playbackController.loadPlaybackForDevice(
                device, fromHistoryTime, toHistoryTime
        );
    }

    /**
     * Receives a seek-bar index, or 0 when the replay reaches its end. It pauses first if needed,
     * clears the controller and restarts at the index without posting a step, so playback waits
     * there. For example, seeking to 12 shows position 12; the next play press shows 12 again and
     * then moves on to 13.
     */
    private void seekPlayback(int position) {
        if (!animationPaused) {
            pausePlaybackAnimation();
            animationPaused = true;
        }
        mapController.clear();
        startPlaybackAt(position, false);
    }

    /**
     * Builds a summary request for this one device. The start of today and the current minute are
     * formatted and passed through setFilter and setSortOrder, with no time zone and no addresses.
     * The first summary comes back in showSummaryPage.
     */
    private void exportDevice(Device device) {
        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(device.getId());
        exportController.reset();
        exportController.setDeviceIds(deviceIds);
        exportController.setFilter(
                DateFormatter.format(
                        getStartOfDay()
                )
        );
        exportController.setSortOrder(
                DateFormatter.format(
                        getCurrentMinute()
                )
        );
        exportController.setTimeZone(null);
        exportController.setIncludeAddress(false);
        exportController.loadSummaries("application/json");
    }

    /**
     * Restores level 1 with both 1800 defaults, as each new history load does.
     */
    private void resetAnimationSpeed() {
        animationDelay = defaultAnimationDelay;
        animationInterval = defaultInterval;
        speedLevel = 1;
    }

    /**
     * Requests a live share link for this device alone, lasting time. The link comes back through
     * showLiveShare.
     */
    private void startLiveShare(long time) {
        LiveLocationShareRequest request = new LiveLocationShareRequest();
        request.setDeviceIds(new ArrayList<>());
        request.getDeviceIds().add(device.getId());
        request.setTime(time);
        liveShareController.shareLiveLocation(request);
    }


    /**
     * The icon follows the device's parkingMode. The listener is set here rather than in onCreate,
     * so every refresh binds it again.
     */
    private void updateParkingButton() {
        int icon = device.getBoolean("parkingMode") ?
                R.drawable.parking_mode_on : R.drawable.parking_mode_off;
        parkingButton.setImageResource(icon);
        parkingButton.setOnClickListener(
                view -> onParkingClicked(view)
        );
    }

    /**
     * Opens a range-bar dialog preset to the current level. selectedSpeedIndex starts at
     * speedLevel - 1, and the range bar listener overwrites it on each move. Only the update
     * button applies it, through onSpeedSelected, so closing the dialog any other way keeps the
     * old speed.
     */
    private void showSpeedDialog() {
        View inflatedView =
                getLayoutInflater().inflate(R.layout.dialog_seek_bar, null);
        speedDialHolder =
                new DialogRangeBarViewHolder(inflatedView);
        androidx.appcompat.app.d_2 dialog =
                new androidx.appcompat.app.d_2.a(this).a();
        dialog.g(inflatedView);
        setViewObjectText(
                speedDialHolder.getDialogHeader(), "Select speed");
        selectedSpeedIndex = speedLevel - 1;
        speedDialHolder.getRangeBar().setSeekPinByIndex(speedLevel - 1);
        speedDialHolder.getRangeBar().setOnRangeBarChangeListener(
                (rangeBar, leftThumbIndex, rightThumbIndex, leftThumbValue, rightThumbValue) -> onSpeedRangeChanged(
                        rangeBar, leftThumbIndex, rightThumbIndex, leftThumbValue, rightThumbValue
                )
        );
        speedDialHolder.getBtnUpdate().setOnClickListener(
                view -> onSpeedSelected(dialog, view)
        );

        dialog.show();
    }

    /**
     * Gives the seek bar one step per position: with 50 positions the range is 0 to 49. Only a
     * completed selection seeks; changes while dragging are ignored.
     */
    private void setupPathSeekBar() {
        pathBoxedVerticalSeekBar.setMax(
                playbackData.getListSize() - 1
        );
        pathBoxedVerticalSeekBar.setStep(1);
        pathBoxedVerticalSeekBar.setValue(0);
        pathBoxedVerticalSeekBar.setOnBoxedPointsChangeListener(
                new BoxedVerticalSeekBar.OnBoxedPointsChangeListener() {
                    @Override
                    public void onPointsSelected(BoxedVerticalSeekBar boxedVerticalSeekBar, int i) {
                        seekPlayback(i);
                    }

                    @Override
                    public void onPointsChanged(BoxedVerticalSeekBar boxedVerticalSeekBar, int i) {
                    }

                    @Override
                    public void onTrackingStarted(BoxedVerticalSeekBar boxedVerticalSeekBar) {
                    }

                    @Override
                    public void onTrackingStopped(BoxedVerticalSeekBar boxedVerticalSeekBar) {
                    }
                }
        );
    }

    /**
     * Marker label for a playback or live point, built by MarkerIconHelper with both flags true.
     * showPoiPoints passes false for the last flag instead.
     */
    private String getPositionLabel(Position position) {
        return MarkerIconHelper.getMarkerIconName(
                user,
                position,
                device,
                true,
                true
        );
    }

    /**
     * Cancels any earlier queued step, then replaces the handler and runnable. Each run shows
     * position playbackIndex, makes it currentPosition, raises the index, queues the next run
     * after animationInterval and moves the seek bar to the new index. When the index equals the
     * list size, it seeks back to 0 and leaves the replay paused at the start. With 3 positions,
     * the runs show 0, 1 and 2, and the fourth run rewinds.
     */
    private synchronized void setupAnimation(boolean isFirstTime) {
        stopAnimationHandler();
        animationHandler = new Handler();
        animationRunnable = new Runnable() {
            @Override
            public void run() {
                if (playbackIndex < playbackData.getListSize()) {
                    Log.i("Animation Time: ", "" + animationDelay);
                    Log.i("Delay Time: ", "" + animationInterval);
                    Position position = playbackData.getPositions().get(playbackIndex);
                    showPlaybackPosition(isFirstTime, null, position, null);
                    currentPosition = position;
                    ++playbackIndex;
                    animationHandler.postDelayed(
                            this, animationInterval
                    );
                    pathBoxedVerticalSeekBar.setValue(playbackIndex);
                } else if (playbackIndex == playbackData.getListSize()) {
                    seekPlayback(0);
                    pathBoxedVerticalSeekBar.setValue(0);
                }
            }
        };
    }

    /**
     * Attaches every presenter to this activity as its view and gives the playback presenter the
     * user and device. It must run after injection and after device is read.
     */
    private void attachPresenters() {
        playbackController.attachView(this);
        playbackController.setUser(user);
        playbackController.onDeviceSelected(device);
        mapController.attachView(this);
        deviceController.attachView(this);
        trackingUnit.attachView(this);
        geofenceController.attachView(this);
        liveShareController.attachView(this);
        exportController.setView(this);
    }

    /**
     * Lowers both timings by 300 plus 100 for each level above 1, with an extra 100 at level 5.
     * Level 1 keeps 1800; level 2 gives 1800 - 400 = 1400; level 3 gives 1000; level 4 gives 600;
     * level 5 gives 1800 - (1200 + 400 + 100) = 100. Both fields get the same reduction, and both
     * defaults are 1800.
     */
    private void applySpeedLevel(int level) {
        int speedViaSeekBarToUse = level - 1;
        Log.i("speedViaSeekBarToUse: ", "" + speedViaSeekBarToUse);
        int plus100 = (speedViaSeekBarToUse == 4) ? 100 : 0;
        animationDelay = defaultAnimationDelay
                - ((stepDelay * speedViaSeekBarToUse) + (speedViaSeekBarToUse * 100 + plus100));

        animationInterval = defaultInterval
                - ((stepDelay * speedViaSeekBarToUse) + (speedViaSeekBarToUse * 100 + plus100));
    }


    /**
     * Starts or restarts a replay at index, which must lie inside playbackData's positions. It
     * resets the distance total, stores a marker option for the first point in playbackData, shows
     * that point and builds a fresh runnable. It posts nothing itself; startAnimation or
     * resumePlaybackAnimation does that.
     */
    private synchronized void startPlaybackAt(int index, boolean isFirstTime) {
        playbackIndex = index;
        distanceHandler = new DistanceErrorHandler();
        Position position = playbackData.getPositions().get(playbackIndex);
        currentPosition = position;
        String label = getPositionLabel(position);
        playbackData.setFirstHistoryMarkerOption(

                mapController.createMarkerOptions(
                        label, position)
        );
        showPlaybackPosition(
                isFirstTime, playbackData.getFirstHistoryMarkerOption(),
                position, label);
        setupAnimation(isFirstTime);
        playbackStarted = true;
    }

    /**
     * The icon shows what the next press does: ic_traffic_mode_off_24dp while traffic is on. The
     * listener is bound again on each refresh.
     */
    private void updateTrafficButton() {
        int icon = isTrafficEnabled() ?
                R.drawable.ic_traffic_mode_off_24dp : R.drawable.ic_traffic_mode_on_24dp;
        trafficButton.setImageResource(icon);
        trafficButton.setOnClickListener(
                view -> onTrafficClicked(view)
        );
    }

    /**
     * Closes the dialog and asks for the opposite of state. The device's new parkingMode comes
     * back through showDeviceStatus.
     */
    private void onParkingConfirmed(boolean state, SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        liveShareController.setDevice(device);
        liveShareController.setParkingMode(!state);
    }

    /**
     * Nearby-place lookups are offered only for known package variants. Call and geofence are
     * always added, with geofence last so updateLastSpeedDialItem can find it by position.
     */
    private void setupSpeedDial() {
        speedDial.getMainFab().setSize(FloatingActionButton.SIZE_MINI);
        if (PackageVariants.isKnownVariant()) {
            addSpeedDialItem(R.id.fab_fuel, R.drawable.ic_local_gas_station_white_24dp, R.color.fab_button_background_tint);
            addSpeedDialItem(R.id.fab_atm, R.drawable.ic_atm, R.color.fab_button_background_tint);
            addSpeedDialItem(R.id.fab_hospital, R.drawable.ic_local_hospital_white_24dp, R.color.fab_button_background_tint);
            addSpeedDialItem(R.id.fab_police, R.drawable.ic_shield, R.color.fab_button_background_tint);
        }
        addSpeedDialItem(R.id.fab_call, R.drawable.phone, R.color.fab_button_background_tint);
        addSpeedDialItem(R.id.fab_geofence, R.drawable.geofence_on, R.color.white);

        speedDial.setExpansionMode(1);
        speedDial.setOnActionSelectedListener(
                actionItem -> onSpeedDialItemSelected(actionItem)
        );

    }

    /**
     * Shares a plain directions link built from lastPosition's latitude and longitude. Without a
     * live position, it asks the user to fetch again.
     */
    private void shareCurrentLocation() {
        if (lastPosition == null) {
            showErrorToast("Fetch Current Position again!");
            return;
        }
        shareText("http://maps.google.com/maps?daddr="
                + lastPosition.getLatitude() + "," + lastPosition.getLongitude(), "Here is my location");
    }

    /**
     * Only the third argument, to1, is kept. It becomes the zero-based speed index.
     */
    private void onSpeedRangeChanged(RangeBar r, int to, int to1, String rightThumbIndex, String rightThumbValue) {
        selectedSpeedIndex = to1;
    }

    /**
     * Sends the text through the system share chooser, with the subject as EXTRA_SUBJECT.
     */
    private void shareText(String text, String subject) {
        Intent sharingIntent =
                new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Offers ten durations in minutes, from one time only (0) up to 30 days (43200 = 30 × 1440).
     * The chosen entry goes to onShareTimeSelected, which also closes the fragment.
     */
    private void showLiveShareDialog() {
        ShareDialogFragment fragment =
                ShareDialogFragment.newInstance();
        List<LiveLocationShareTime> array = new ArrayList<>();
        array.add(new LiveLocationShareTime("One time only", 0));
        array.add(new LiveLocationShareTime("For 5 Minutes", 5));
        array.add(new LiveLocationShareTime("For 30 Minutes", 30));
        array.add(new LiveLocationShareTime("For 1 Hour", 60));
        array.add(new LiveLocationShareTime("For 2 Hours", 120));
        array.add(new LiveLocationShareTime("For 6 Hours", 360));
        array.add(new LiveLocationShareTime("For 1 Day", 1440));
        array.add(new LiveLocationShareTime("For 7 Days", 10080));
        array.add(new LiveLocationShareTime("For 15 Days", 21600));
        array.add(new LiveLocationShareTime("For 30 Days", 43200));
        fragment.setShareTimes(array);
        fragment.setMessage("Live location for " + device.getName());
        fragment.setListener(
                time -> onShareTimeSelected(fragment, time)
        );
        addFragment(fragment);
    }


    /**
     * Range index 0 becomes level 1, and so on. applySpeedLevel then recomputes the timings used
     * from the next step.
     */
    private void onSpeedSelected(androidx.appcompat.app.d_2 d, View view) {
        speedLevel = selectedSpeedIndex + 1;
        applySpeedLevel(speedLevel);
        d.dismiss();
    }

    /**
     * Every action, including call and geofence, needs a live lastPosition. Call and geofence act
     * at once. The four place types each map to a lookup name and fetch points around
     * lastPosition, after playback is cleared but lastPosition is kept. Unknown ids show an error.
     */
    private void handleSpeedDialAction(SpeedDialActionItem actionItem) {
        if (ListUtils.isNull(lastPosition)) {
            showErrorToast("Device current position not available");
            return;
        }
        String lookUpName;
        switch (actionItem.getId()) {
            case R.id.fab_atm:
                lookUpName = "atm";
                break;
            case R.id.fab_call:
                callDevice();
                return;
            case R.id.fab_fuel:
                lookUpName = "fuel";
                break;
            case R.id.fab_geofence:
                toggleGeofences();
                return;
            case R.id.fab_hospital:
                lookUpName = "hospital";
                break;
            case R.id.fab_police:
                lookUpName = "police";
                break;
            default:
                showErrorToast("Code not implemented!");
                return;
        }
        resetPlaybackState(false);
        liveShareController.fetchPoiPoints(
                lookUpName,
                lastPosition.getLatitude(),
                lastPosition.getLongitude());
    }

    /**
     * Posts the first step after one interval. setupAnimation must have run first.
     */
    private synchronized void startAnimation() {
        animationHandler.postDelayed(animationRunnable, animationInterval);
    }

    @Override
    public void showAddress(Address address) {

    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();

    }

    @Override
    public void showPosition(Position position) {

    }

    @Override
    public void showError(String message) {
        showErrorToast(message);
    }

    /**
     * Shows the loaded commands as a picker. Choosing one sends it through onCommandSelected.
     */
    @Override
    public void showCommands(List<Command> commands) {
        DeviceCommandsFragment commandsFragment =
                DeviceCommandsFragment.newInstance();
        commandsFragment.setCommands(commands);
        commandsFragment.setListener(
                cmd -> onCommandSelected(commandsFragment, cmd)
        );
        addFragment(commandsFragment);
    }

    @Override
    protected void resolveLayout() {
        setLayoutId(R.layout.activity_map_per_device);
    }

    @Override
    public void showCommandPage(List<Command> commands) {

    }

    @Override
    public void showDeviceDetails(Device device) {

    }

    /**
     * Each selected device triggers the day's summary request through exportDevice.
     */
    @Override
    protected void onDeviceSelected(Device device) {
        exportDevice(device);
    }

    /**
     * Switches the button set between replay and live modes. True shows the replay controls and
     * hides traffic and events. False hides the replay controls again and reapplies the same
     * permission and user-setting rules as onCreate. Those rules run after the events button is
     * made visible, so they can hide it again.
     */
    @Override
    public void showPlaybackLoading(boolean isLoading) {
        pathAnimationButton.setImageResource(R.drawable.play);
        if (isLoading) {
            makeViewVisible(pathSpeedButton);
            makeViewVisible(pathAnimationButton);
            makeViewVisible(pathBoxedVerticalSeekBar);
            makeViewVisible(totalDistance);
            makeViewGone(trafficButton);
            makeViewGone(eventButton);
            makeViewInvisible(fetchCommandsButton);
        } else {
            makeViewGone(pathSpeedButton);
            makeViewGone(pathAnimationButton);
            makeViewGone(pathBoxedVerticalSeekBar);
            makeViewVisible(trafficButton);
            makeViewVisible(eventButton);
            if (device.getBoolean("commandPermission")) {
                makeViewVisible(fetchCommandsButton);
            }
            if (user.getBoolean("ui.disableReport")) {
                makeViewInvisible(pathButton);
                makeViewInvisible(eventButton);
            }
            if (user.getBoolean("ui.trackingOnly")) {
                makeViewInvisible(pathButton);
                makeViewInvisible(eventButton);
                makeViewInvisible(parkingButton);
                makeViewInvisible(fetchCommandsButton);
            }
            makeViewGone(totalDistance);
        }
    }

    @Override
    public void showAcDurations(List<AcDurationReport> reports) {

    }

    @Override
    public void showDeviceReports(List<DeviceBaseReport> reports) {

    }

    @Override
    public void showAcDurationPage(List<AcDurationReport> reports) {

    }

    /**
     * Losing location stops the updates and clears liveSharing, so a later grant starts them
     * again.
     */
    @Override
    public void showNoLocation() {
        liveSharing = false;
        reportProvider.detachView();
    }

    @Override
    public void showCommandSearch(List<Command> commands) {

    }

    @Override
    public void showIgnitionReports(List<IgnitionDurationReport> reports) {

    }

    /**
     * Copies only parkingMode from the returned device onto the one shown, then refreshes the
     * button.
     */
    @Override
    public void showDeviceStatus(Device device) {
        this.device.set("parkingMode", device.getBoolean("parkingMode"));
        updateParkingButton();
    }

    @Override
    public void showLiveShare(LiveLocationShareResponse link) {
        shareText(link.getMessage(), link.getTitle());
    }

    /**
     * Uses only the first report and shows its spent fuel, formatted for the user, as a toast. An
     * empty list shows a short error instead.
     */
    @Override
    public void showSummaryPage(List<SummaryReport> reports) {
        if (ListUtils.isEmpty(reports)) {
            showShortErrorToast("No data found");
            return;
        }
        BaseReport report = reports.get(0);
        showErrorToast(
                "Today Fuel: ~ " +
                        UnitFormatter.formatVolume(
                                user, report.getSpentFuel(), false
                        )
        );
    }

    /**
     * Handles every position update, both live and replay. An offline update installs a tracking
     * overlay built from lastLocation and a marker listener that calls n() and returns false. Each
     * update refreshes the device panel, becomes lastPosition, sets the lock icon from the
     * position's blocked flag and shows its address. A null address appears as the text null
     * because of the string concatenation. Geofences that are drawn are drawn again afterwards.
     */
    @Override
    public void showPositionUpdate(String label, Position position, boolean isOnline) {
        if (!isOnline) {
            trackingOverlay = new TrackingOverlayAdapter(this, lastLocation, user);
            googleMap.n(trackingOverlay);
            googleMap.v(
                    marker -> {
                        marker.n();
                        return false;
                    }
            );
        }
        updateDeviceInfo(user, device,
                label, position, isOnline);
        lastPosition = position;
        fetchCommandsButton.setImageResource(
                position.getBooleanValue("blocked") ?
                        R.drawable.lock_white : R.drawable.lock_open_white);
        lastPingAddress.setText(
                position.getAddress() + ""
        );

        if (isGeofenceReady() && isOverlaysDrawn()) {
            drawGeofences(googleMap);
        }
    }

    @Override
    public void showGeofences(List<Geofence> geofences) {

    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showIgnitionPage(List<IgnitionDurationReport> reports) {

    }

    /**
     * Rejects a range whose start is after its end, comparing the i() values of both ends. It also
     * rejects one whose i_2 span g() is above 7, which the message reports as more than 7 days.
     * Otherwise the range loads playback. fromDate and toDate are stored even when the range is
     * rejected.
     */
    @Override
    public void onDateTimeIntervalSelected(CustomDateTimeInterval range) {
        fromDate = range.getFrom();
        toDate = range.getTo();

        if (fromDate.i() > toDate.i()) {
            showWarningToast("From date is larger than To date!");
            return;
        }

        if (new i_2(fromDate, toDate).g() > 7L) {
            showErrorToast("Can't fetch data more than 7 days");
            return;
        }

        loadPlaybackRange(
                fromDate, toDate
        );

    }

    /**
     * An empty result only shows a warning. Otherwise the list is stored and drawn, and the dial
     * icon switches to the off action.
     */
    @Override
    public void showGeofencePage(List<Geofence> geofences) {
        if (geofences.isEmpty()) {
            showErrorToast("Device don't have Geofence!");
            return;
        }
        setGeofences(geofences);
        drawGeofences(googleMap);
        updateGeofenceButton();

    }

    @Override
    public void showSavedCommands(List<Command> commands) {

    }

    @Override
    public void showDeviceDeleted(Device device) {

    }

    @Override
    public void showDialog(String title, String message) {
        // The speed button is hidden before the warning is shown.
        makeViewGone(pathSpeedButton);
        showWarningDialog(title,message);
    }

    @Override
    public void showGeofenceSearch(List<Geofence> geofences) {

    }

    /**
     * Keeps the newest phone location and forwards it to an existing tracking overlay. A null
     * location only shows a warning.
     */
    @Override
    public void showLocation(Location location) {
        if (location != null) {
            lastLocation = location;
            if (trackingOverlay != null) {
                trackingOverlay.updateLocation(location);
            }
        } else {
            showErrorToast("Current location not available, enable GPS!");
        }
    }

    /**
     * Configures the map once it is available and starts live tracking of device. The four insets
     * are dp values converted to pixels and passed as left, top, right, bottom. The stored
     * traffic, style and map-type settings are applied. mapController then receives the map, is
     * reset, and gets idle tracking, user, device and the device's interval, the same sequence
     * showPlaybackEnd uses to resume live mode.
     */
    protected void onMapReady(com.google.android.gms.maps.c_2 map) {
        googleMap = map;
        if (googleMap != null) {
            int left = dpToPixels(10.0F);
            int top = dpToPixels(72.0F);
            int right = dpToPixels(10.0F);
            int bottom = dpToPixels(5.0F);
            googleMap.z(
                    left, top, right, bottom
            );
            // Four boolean settings on the map's l() object are each switched on.
            googleMap.l().a(true);
            googleMap.l().d(true);
            googleMap.l().b(true);
            googleMap.l().c(true);
            googleMap.A(isTrafficEnabled());
            googleMap.o(
                    getMapStyleOptions()
            );
            googleMap.p(getMapView());
            mapController.setMap(googleMap);
            mapController.reset();
            clearOverlays();
            mapController.setIdleTracking(true);
            mapController.setUser(user);
            mapController.setDevice(device);
            mapController.changeInterval(device.getId());
        }
    }

    @Override
    public void showAcDurationSearch(List<AcDurationReport> reports) {

    }

    @Override
    public void showDeviceCreated(Device device) {

    }

    @Override
    public void onLocationDenied() {
        liveSharing = false;
        reportProvider.detachView();
    }

    /**
     * Attaches and starts location updates only when not already sharing. Repeated grants just
     * keep liveSharing true.
     */
    @Override
    public void onLocationGranted() {
        if (!liveSharing) {
            reportProvider.attachView(this);
            reportProvider.startLocationUpdates();
        }
        liveSharing = true;
    }

    /**
     * The title and confirm label read Disable when state is true and Enable otherwise. Cancel
     * only dismisses the dialog.
     */
    protected void showParkingDialog(boolean state) {
        String action = state ? "Disable" : "Enable";
        showTwoButtonDialog(
                action + " Parking Mode?",
                "Works only if you are eligible for it.",
                action, "Cancel", sweetAlertDialog ->
                        onParkingConfirmed(state, sweetAlertDialog), Dialog::dismiss);
    }

    @Override
    public void showPlaybackPositions(List<Position> positions) {

    }


    /**
     * Hands any picker result to onDateRangeResult with this activity as the interval listener,
     * which can lead to onDateTimeIntervalSelected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onDateRangeResult(requestCode, resultCode, data, this);
    }


    /**
     * Injection must come first, because user, deviceStore and every presenter used below are
     * injected fields. device is then read from the intent through deviceStore, and the map
     * callback is registered; onMapReady runs later. Button visibility follows the device and user
     * flags, listeners are bound, and presenters attach only once device is known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        MapDeviceComponent.builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2())
                .schedulerModule(new SchedulerModule())
                .reportModule(new ReportModule())
                .geofenceModule(new GeofenceModule())
                .preferenceModule(new PreferenceModule())
                .viewModelModule(new ViewModelModule())
                .databaseModule(new DatabaseModule())
                .mapModule2(new MapModule2())
                .activityModule(new ActivityModule())
                .build()
                .inject(this);
        sendUserRequest(appComponent, user);
        device = getDataExtraObject(deviceStore, Device.class);
        SupportMapFragment mapFragment = (MySupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.D1(this::onMapReady);
        }
        String driverName = device.getString("driverName");
        // Shows the device name, followed by the driver name in parentheses only when that name
        // has text.
        deviceName.setText(
                "" + device.getName() + (ListUtils.hasText(driverName) ? " (" + driverName + ")" : ""));
        backButton.setOnClickListener(
                view -> onBackClicked(view)
        );
        // Commands stay hidden unless the device grants commandPermission. ui.trackingOnly hides
        // more buttons than ui.disableReport does.
        if (!device.getBoolean("commandPermission")) {
            makeViewInvisible(fetchCommandsButton);
        }

        if (user.getBoolean("ui.disableReport")) {
            makeViewInvisible(pathButton);
            makeViewInvisible(eventButton);
        }
        if (user.getBoolean("ui.trackingOnly")) {
            makeViewInvisible(pathButton);
            makeViewInvisible(eventButton);
            makeViewInvisible(parkingButton);
            makeViewInvisible(fetchCommandsButton);
        }
        currentButton.setOnClickListener(view -> onCurrentClicked(view));
        pathButton.setOnClickListener(view -> onPathClicked(view));
        pathSpeedButton.setOnClickListener(
                view -> onPathSpeedClicked(view)
        );
        shareLocationButton.setOnClickListener(
                view -> onShareLocationClicked(view)
        );
        fetchCommandsButton.setOnClickListener(
                view -> onFetchCommandsClicked(view));
        radarLocButton.setOnClickListener(
                view -> onRadarClicked(view)
        );
        eventButton.setOnClickListener(
                view -> onEventsClicked(view)
        );

        updateMapTypeIcon();
        mapTypeButton.setOnClickListener(
                view -> onMapTypeClicked(view));
        setUser(user);
        applyTrackingMode(false, 4, 48);
        attachPresenters();
        updateParkingButton();
        setupSpeedDial();
        updateTrafficButton();
    }

    @Override
    protected void onDestroy() {
        // Queued playback steps are cancelled before the presenters are released, so no step runs
        // against disposed presenters.
        stopAnimationHandler();
        // detach views
        reportProvider.detachView();
        playbackController.dispose();
        mapController.stopTracking();
        deviceController.dispose();
        trackingUnit.cancelLoading();
        geofenceController.dispose();
        liveShareController.cancelRequest();
        exportController.cancelRequest();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen while a live position is known restarts live tracking on a
        // cleared map.
        if (lastPosition != null) {
            showPlaybackEnd();
        }
    }

    @OnClick({})
    public void onViewClicked() {

    }

    @Override
    public void showIgnitionSearch(List<IgnitionDurationReport> reports) {

    }

    /**
     * Returns to live tracking from replay or the place view. It drops the cluster reference,
     * restores the live buttons, cancels queued steps, reapplies traffic and map type, and clears
     * lastPosition. It then resets and clears the map, turns follow on, disposes playback, and
     * restarts idle tracking with user, device and interval.
     */
    @Override
    public void showPlaybackEnd() {
        clusterManager = null;
        makeViewGone(pathSpeedButton);
        showPlaybackLoading(false);
        stopAnimationHandler();
        if (googleMap != null) {
            googleMap.A(isTrafficEnabled());
            googleMap.p(getMapView());
        }
        lastPosition = null;
        mapController.reset();
        clearOverlays();
        mapController.setFollowCamera(true);
        playbackController.dispose();
        mapController.setIdleTracking(true);
        mapController.setUser(user);
        mapController.setDevice(device);
        mapController.changeInterval(device.getId());
    }

    @Override
    public void showGeofenceFilter(List<Geofence> geofences) {

    }

    @Override
    public void showMessage(String title, String msg) {
        showErrorDialog(title, msg);
    }

    /**
     * Readiness comes from setGeofenceReady and decides whether toggleGeofences draws at once or
     * loads first.
     */
    @Override
    public boolean isGeofenceReady() {
        return liveSharingEnabled;
    }


    /**
     * Shows nearby places around the device as clusters. It drops the tracking overlay and old
     * clusters, clears the map, and reapplies type and style. It adds a device marker at
     * lastPosition, then builds a new cluster holder wired into the map with PoiClusterRenderer.
     * Each point becomes a cluster item and extends the bounds builder. One point leads to an
     * update built from that point and 15f, several to one built from the bounds and 100. With no
     * points, an error is shown and live mode resumes.
     */
    @Override
    public void showPoiPoints(POILocationPoints data) {
        if (ListUtils.isNotNull(data) && ListUtils.isNotEmpty(data.getPoiLocationPoints())) {
            trackingOverlay = null;
            if (clusterManager != null) {
                clusterManager.f();
                clusterManager = null;
            }
            if (googleMap != null) {
                clearMap(googleMap);
                googleMap.p(getMapView());
                googleMap.o(getMapStyleOptions());
            }
            String label = MarkerIconHelper.getMarkerIconName(
                    user,
                    lastPosition,
                    device,
                    true,
                    false);

            MarkerOptions markerOptions = mapController.createMarkerOptions(label, lastPosition);

            googleMap.c(markerOptions);
            clusterManager = new e.d.d.a.h.c_2<>(this, googleMap);
            googleMap.r(clusterManager);
            googleMap.v(clusterManager);
            PoiClusterRenderer poiClusterRenderer =
                    new PoiClusterRenderer(this, googleMap, clusterManager);
            clusterManager.l(poiClusterRenderer);
            LatLngBounds.a builder =
                    new LatLngBounds.a();
            // Counts the added points so the single-point and multi-point cases can be told apart.
            int i = 0;
            for (POILocationPoint poiPoint : data.getPoiLocationPoints()) {
                SimpleMarkerClusterItem item = new SimpleMarkerClusterItem<>(
                        new LatLng(poiPoint.getLat(), poiPoint.getLng()));
                clusterManager.e(item);
                builder.b(item.getPosition());
                ++i;
            }
            clusterManager.g();

            if (i == 1) {
                POILocationPoint poiPoint = data.getPoiLocationPoints().get(0);
                googleMap.m(
                        com.google.android.gms.maps.b.c(
                                new LatLng(poiPoint.getLat(), poiPoint.getLng()),
                                15f
                        )
                );
            } else if (i > 1) {
                LatLngBounds bounds = builder.a();
                googleMap.f(com.google.android.gms.maps.b.b(bounds, 100));
            }

        } else {
            showErrorToast("No data found!");
            showPlaybackEnd();
        }
    }

    @Override
    public void reloadMap() {
        // Follow mode is turned off while the replay is paused or a live position is known.
        if (animationPaused || lastPosition != null) {
            mapController.setFollowCamera(false);
        }
    }

    /**
     * Receives loaded history and prepares a replay without starting it. It sizes the seek bar,
     * restores the default speed, shows the total distance, marks playback as not started and
     * clears the map. With speedLimit 0, only the first speed split is drawn, in green. Otherwise
     * each split is drawn green when within the limit and red when not. Start, end and stop
     * markers follow, and the animation button is bound here.
     */
    @Override
    public void showPlaybackHistory(PlayBackHistoryData data) {
        trackingOverlay = null;
        playbackData = data;
        setupPathSeekBar();
        resetAnimationSpeed();
        makeViewVisible(totalDistance);
        totalDistance.setText(
                "Total : " + UnitFormatter.formatDistanceWithUnit(
                        data.getDistanceUnit(),
                        data.getTotalDistanceTravelled(),
                        false));
        playbackStarted = false;
        animationPaused = false;
        if (googleMap != null) {
            clearMap(googleMap);
            googleMap.A(false);
            googleMap.p(getMapView());
        }
        // A single position has no segment to draw, so the route is skipped.
        if (data.getListSize() > 1) {
            double speedLimit = device.getDouble("speedLimit");
            List<PositionsWithTheirSpeed> splits = playbackController.splitBySpeed(data.getPositions(), speedLimit);
            List<ExtraPolyline> polylines = new ArrayList<>();
            int withinLimitColor = c.g.e.a.d(
                    MapPerDeviceActivity.this, R.color.green_dark);
            if (speedLimit == 0) {
                polylines.add(createRoutePolyline(splits.get(0).getPositions(), withinLimitColor));
            } else {
                for (PositionsWithTheirSpeed aggregation : splits) {
                    int color = aggregation.isWithinSpeedLimit() ?
                            c.g.e.a.d(MapPerDeviceActivity.this, R.color.green_dark) :
                            c.g.e.a.d(MapPerDeviceActivity.this, R.color.red);
                    polylines.add(createRoutePolyline(aggregation.getPositions(), color));
                }
            }
            e.c.a.a.b.d_2 builder = new e.c.a.a.b.d_2();
            builder.b(false);
            builder.e(polylines.toArray(new ExtraPolyline[0]));
            e.c.a.a.d.a.w(builder.a(), googleMap, MapPerDeviceActivity.this);
        }
        if (data.getStartAndEndMarkerOptions() != null) {
            googleMap.c(data.getStartAndEndMarkerOptions().getStartMarkerOptions());
            googleMap.c(data.getStartAndEndMarkerOptions().getEndMarkerOptions());
        }
        if (data.getStoppedMarkerItems() != null) {
            googleMap.n(new StopInfoWindowAdapter(MapPerDeviceActivity.this));
            // Each stop marker gets its stop info window data through j() right after it is added,
            // and clicks go to onMarkerClick.
            for (MarkerItem markerItem : data.getStoppedMarkerItems()) {
                e_2 newMarker = googleMap.c(markerItem.getMarkerOptions());
                newMarker.j(markerItem.getStopInfoWindowData());
            }
            googleMap.v(
                    marker1 -> onMarkerClick(marker1)
            );
        }

        if (googleMap != null) {
            googleMap.p(getMapView());
            googleMap.o(getMapStyleOptions());
        }
        pathAnimationButton.setOnClickListener(
                view -> onPathAnimationClicked(view)
        );
        // Geofences that were drawn are drawn again over the new route.
        if (isGeofenceReady() && isOverlaysDrawn()) {
            drawGeofences(googleMap);
        }
    }

    @Override
    public void showLocating() {
        if (googleMap != null) {
            googleMap.q(true);
        }
    }

    @Override
    public void setGeofenceReady(boolean state) {
        liveSharingEnabled = state;
    }
}
