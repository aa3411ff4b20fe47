/*
 * Shows each device of the current user as a clustered marker on a Google map and answers several
 * presenters through its view callbacks. onCreate injects the presenters with Dagger, and
 * attachListeners hooks them to this activity; its resetMap call asks positionPresenter to load
 * the user's state. Device states passed to showDeviceStates become markers. The map reaches
 * setupMap separately, so states that arrive first wait in statesBeforeMap. The floating buttons
 * toggle map type, traffic and geofence overlays or reload the map, location callbacks feed the
 * radar overlay, and onStop halts the presenters, which onRestart attaches again.
 */
package com.cylelin.android.gpstracker;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.RadarOverlay;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerBuilder;
import com.cylelin.android.gpstracker.di.module.ApiModule;
import com.cylelin.android.gpstracker.di.module.DeviceListModule;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.LiveTrackingModule;
import com.cylelin.android.gpstracker.di.module.LocationModule;
import com.cylelin.android.gpstracker.di.module.PlaybackModule;
import com.cylelin.android.gpstracker.di.module.ReportModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.MyClusterItem;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.mvp.view.DeviceStateView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.LocationView;
import com.cylelin.android.gpstracker.mvp.view.PlaybackView;
import com.cylelin.android.gpstracker.mvp.view.PositionView;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.utils.ClusterRenderer;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.MarkerIconHelper;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import e.d.c.f_2;
import e.d.d.a.h.c_2;

import java.util.ArrayList;
import java.util.List;

public class MapAllDevicesActivity extends MapBottomDetailsActivity implements LocationView, PlaybackView, PositionView, DeviceStateView, DeviceListView, ReportView, GeofenceListView {

    @BindView(R.id.backButton)
    FloatingActionButton backButton;
    @BindView(R.id.currentButton)
    FloatingActionButton currentButton;
    @BindView(R.id.mapTypeButton)
    FloatingActionButton mapTypeButton;
    @BindView(R.id.trafficButton)
    FloatingActionButton trafficButton;
    @BindView(R.id.geofenceButton)
    FloatingActionButton geofenceButton;
    @BindView(R.id.devicesList)
    MultiSnapRecyclerView recyclerView;
    public f_2 appNavigator;
    /**
     * Field names do not match their types here: mapPresenter is a DeviceListPresenter,
     * geofencePresenter a LiveTrackingPresenter and deviceListPresenter a GeofenceListPresenter,
     * so trace calls by type. All of them are set by the inject call in onCreate.
     */
    public PlaybackPresenter summaryPresenter;
    public LocationPresenter trackingPresenter;
    public ReportPresenter reportPresenter;
    public DeviceListPresenter mapPresenter;
    public UserDevicesPresenter positionPresenter;
    public LiveTrackingPresenter geofencePresenter;
    public GeofenceListPresenter deviceListPresenter;
    public User currentUser;
    public AppStates appStates;
    private GoogleMap googleMap;
    /**
     * Replaced on every showDeviceStates call, and cleared and nulled in resetMap.
     */
    private c_2<MyClusterItem> clusterManager;
    /**
     * Holds the latest list received while googleMap was still null; setupMap replays it once the
     * map arrives.
     */
    private List<DeviceCumPosition> statesBeforeMap;
    List<MyClusterItem> clusterItems = new ArrayList<>();
    RadarOverlay adapter;
    /**
     * Guards onLocationGranted so that location updates are started only when tracking is not
     * already running.
     */
    boolean tracking;
    /**
     * Allows the fit-to-all-markers camera move only on the first showDeviceStates call that has a
     * map.
     */
    boolean firstLoad = true;
    /**
     * Kept so that each new RadarOverlay built in showDeviceStates starts from the most recent
     * location.
     */
    Location lastLocation;

    @Override
    protected void resolveLayout() {
        setLayoutId(R.layout.activity_map_all_devices);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Lay the content out behind the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        // Injection must finish before sendUserRequest, setUser and attachListeners, because they
        // read injected fields.
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        DaggerBuilder.builder()
                .appComponent(appComponent)
                .userModule(new UserModule())
                .locationModule(new LocationModule())
                .liveTrackingModule(new LiveTrackingModule())
                .apiModule(new ApiModule())
                .deviceListModule(new DeviceListModule())
                .geofenceModule(new GeofenceModule())
                .playbackModule(new PlaybackModule())
                .reportModule(new ReportModule())
                .build().inject(this);

        sendUserRequest(appComponent, currentUser);
        setUser(currentUser);
        applyTrackingMode(true, 5, 0);
        attachListeners();
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // googleMap stays null until setupMap runs as this callback, which is why showDeviceStates
        // buffers its input.
        if (mapFragment != null) {
            mapFragment.D1(this::setupMap);
        }

        backButton.setOnClickListener(view -> onBackClicked(view));
        currentButton.setOnClickListener(view -> onCurrentClicked(view));
        updateMapTypeIcon();
        mapTypeButton.setOnClickListener(view -> onMapTypeClicked(view));
        // These two helpers also install the click listeners for the traffic and geofence buttons.
        updateTrafficButton();
        updateGeofenceButton();
    }

    @Override
    public void showDeviceStates(List<DeviceCumPosition> devicePositions) {
        // Each call builds a new cluster manager, renderer and RadarOverlay; resetMap is what
        // clears the previous manager. States that come before the map wait for setupMap.
        if (googleMap == null) {
            statesBeforeMap = devicePositions;
            return;
        }
        clusterManager = new c_2<MyClusterItem>(this, googleMap);
        googleMap.r(clusterManager);
        googleMap.v(clusterManager);
        ClusterRenderer renderer = new ClusterRenderer(this, googleMap, clusterManager);
        clusterManager.l(renderer);
        clusterManager.k(item -> onClusterItemClicked(item));
        adapter = new RadarOverlay(this, lastLocation, currentUser);
        googleMap.n(adapter);
        googleMap.s(marker -> onInfoWindowClick(marker));
        // The bounds and the count cover only entries with a non-null Position; devices without a
        // position get no marker.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        Position singlePosition = null;
        for (DeviceCumPosition position : devicePositions) {
            Position position1 = position.getPosition();
            Device device = position.getDevice();
            if (position1 != null) {
                MyClusterItem item = new MyClusterItem(
                        position1.getLatitude(),
                        position1.getLongitude(),
                        device.getName(),
                        position1.getAddress());
                item.setDevice(device);
                item.setDevicePosition(position1);
                item.setCourse((float) position1.getCourse());
                item.setImageName(MarkerIconHelper.getMarkerIconName(currentUser, position1, device, true, false));
                clusterManager.e(item);
                builder.include(item.getPosition());
                // Ends up as the last plotted position, which is the only one when count is 1.
                singlePosition = position1;
                count++;
            }
        }
        clusterManager.g();
        // With one plotted device the camera zooms to level 15 on it on every call. With several
        // devices, the view is fitted to all markers with 100 px padding only on the first load,
        // so later refreshes leave the camera alone. With none, the camera does not move.
        if (count == 1) {
            Position position = singlePosition;
            if (position != null) {
                googleMap.m(CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatitude(),
                        position.getLongitude()), 15));
            }
        } else if (count > 1) {
            if (firstLoad) {
                LatLngBounds bounds = builder.build();
                googleMap.f(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }
        }
        // Cleared even when nothing was plotted, so an empty first load means a later multi-device
        // load will not fit the bounds.
        firstLoad = false;

        // Geofences are redrawn after the markers only if they are loaded and currently shown,
        // which keeps the toggle state.
        if (isGeofenceReady() && isOverlaysDrawn()) {
            drawGeofences(googleMap);
        }
    }

    @Override
    protected void onDeviceSelected(Device device) {
        requestDeviceReport(device);
    }

    @Override
    public void showAddress(Address address) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showPosition(Position position) {

    }


    @Override
    public void showDevicePositions(List<DeviceCumPosition> devicePositions) {

    }

    @Override
    public void showDeviceAll(List<Device> devices) {

    }

    @Override
    public void showDeviceFilter(List<Device> devices) {

    }

    @Override
    public void showDeviceSummaries(List<Device> devices) {

    }

    @Override
    public void showDeviceSearch(List<Device> devices) {

    }

    @Override
    public void showDevices(List<Device> devices) {

    }

    @Override
    public void showUserDeviceReports(List<UserAndDeviceBaseReport> devices) {

    }

    @Override
    public void showPlaybackPositions(List<Position> positions) {

    }

    @Override
    public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    @Override
    public void showMessage(String title, String message) {
        showInfoDialog(title, message);
    }

    @Override
    public void showGeofences(List<Geofence> geofences) {
        // An empty list stops here with a toast, and the geofence button keeps its icon.
        if (geofences.isEmpty()) {
            showErrorToast("You don't have Geofence!");
            return;
        }
        setGeofences(geofences);
        drawGeofences(googleMap);
        updateGeofenceButton();

    }

    @Override
    public void showGeofenceSearch(List<Geofence> devices) {

    }

    @Override
    public void showGeofenceFilter(List<Geofence> devices) {

    }

    @Override
    public void showGeofencePage(List<Geofence> devices) {

    }

    @Override
    public void reloadMap() {

    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData playBackHistoryData) {

    }

    @Override
    public void showPlaybackEnd() {

    }

    @Override
    public void showPlaybackLoading(boolean isVisible) {

    }

    @Override
    public void showIgnitionReports(List<IgnitionDurationReport> devices) {

    }

    @Override
    public void showDeviceReports(List<DeviceBaseReport> reports) {

    }

    @Override
    public void showAcDurations(List<AcDurationReport> devices) {

    }

    @Override
    public void showUserDevicesState(UserDevicesState userDevicesState) {

    }

    @Override
    public void showServerDetails(Server server) {

    }

    @Override
    public void showSummaryPage(List<SummaryReport> devices) {
        if (ListUtils.isEmpty(devices)) {
            showShortErrorToast("No data found");
            return;
        }
        // Only the first summary is read; its spent fuel is formatted in the user's units and
        // shown through the error toast.
        SummaryReport report=devices.get(0);
        String spentFuel="Today Fuel: ~ "+ UnitFormatter.formatVolume(currentUser, report.getSpentFuel(), false);
        showErrorToast(spentFuel);
    }

    @Override
    public void showIgnitionSearch(List<IgnitionDurationReport> devices) {

    }

    @Override
    public void showIgnitionPage(List<IgnitionDurationReport> report) {

    }

    @Override
    public void showAcDurationSearch(List<AcDurationReport> devices) {

    }

    @Override
    public void showAcDurationPage(List<AcDurationReport> report) {

    }

    @Override
    public void showPositionUpdate(String protocol, Position position, boolean success) {

    }

    @Override
    public void showLocating() {
        // Does nothing until setupMap has stored the map.
        if (googleMap != null) {
            googleMap.q(true);
        }
    }

    @Override
    public void showLocation(Location location) {
        // A null location only shows a toast and keeps the previous lastLocation; a real one also
        // updates the current overlay if one exists.
        if (location != null) {
            lastLocation = location;
            if (adapter != null) {
                adapter.setCurrentLocation(location);
            }
        } else
            showErrorToast("Current location not available, enable GPS!");
    }

    @Override
    public void showNoLocation() {
        // Clearing tracking lets the next onLocationGranted attach the presenter and start updates
        // again.
        tracking = false;
        trackingPresenter.detachView();
    }

    @Override
    public void onLocationDenied() {
        tracking = false;
        trackingPresenter.detachView();
    }

    @Override
    public void onLocationGranted() {
        // Updates start only when tracking goes from false to true; repeated grants do not restart
        // them.
        if (!tracking) {
            trackingPresenter.attachView(this);
            trackingPresenter.startLocationUpdates();
        }
        tracking = true;
    }

    /**
     * Called from onCreate and again from onRestart, because onStop detaches or disposes these
     * presenters. It ends with resetMap so that the markers reload.
     */
    private void attachListeners() {
        geofencePresenter.attachView(this);
        summaryPresenter.attachView(this);
        positionPresenter.setView(this);
        deviceListPresenter.attachView(this);
        mapPresenter.attachView(this);
        reportPresenter.setView(this);
        resetMap();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onCurrentClicked(View view) {
        resetMap();
    }

    private void onMapTypeClicked(View view) {
        toggleMapType();
    }

    private void onGeofenceClicked(View view) {
        // When geofences are loaded the button toggles their overlays. Otherwise it asks
        // GeofenceListPresenter to load them, and showGeofences draws them when they arrive.
        if (isGeofenceReady()) {
            if (isOverlaysDrawn()) {
                removeOverlaysFromMap();
            } else {
                drawGeofences(googleMap);
            }
            updateGeofenceButton();
        } else
            refreshDevices();
    }

    private void onTrafficClicked(View view) {
        // The stored flag is flipped first, then applied to the map if it exists, then reflected
        // in the icon.
        setTrafficEnabled(!isTrafficEnabled());
        if (googleMap != null) {
            googleMap.A(isTrafficEnabled());
        }
        updateTrafficButton();
    }

    private void updateTrafficButton() {
        // The icon shows the action the button will take, so an enabled traffic layer shows the
        // "off" icon.
        int resourceId = isTrafficEnabled() ? R.drawable.ic_traffic_mode_off_24dp : R.drawable.ic_traffic_mode_on_24dp;
        trafficButton.setImageResource(resourceId);
        trafficButton.setOnClickListener(view -> onTrafficClicked(view));
    }

    private void updateGeofenceButton() {
        // As with traffic, the icon offers the opposite of the current overlay state.
        int resourceId = isOverlaysDrawn() ? R.drawable.geofence_off : R.drawable.geofence_on;
        geofenceButton.setImageResource(resourceId);
        geofenceButton.setOnClickListener(view -> onGeofenceClicked(view));
    }

    private void resetMap() {
        // The old cluster manager is cleared before the map, and any pending position request is
        // cancelled before a new state load for currentUser.
        if (clusterManager != null) {
            clusterManager.f();
            clusterManager = null;
        }
        clearMap(googleMap);
        mapPresenter.reset();
        positionPresenter.cancelRequest();
        positionPresenter.setSkipPositions(false);
        positionPresenter.loadStateForUser(currentUser);
    }

    private void updateMapTypeIcon() {
        // Shows the type a tap switches to: the satellite icon while the map is normal, and the
        // normal icon otherwise.
        int resourceId = getMapView() == GoogleMap.MAP_TYPE_NORMAL ? R.drawable.satellite_map : R.drawable.normal_map;
        mapTypeButton.setImageResource(resourceId);
    }

    private void toggleMapType() {
        // Normal switches to hybrid and hybrid back to normal; any other type, such as satellite
        // or terrain, falls back to normal.
        if (getMapView() == GoogleMap.MAP_TYPE_NORMAL || getMapView() == GoogleMap.MAP_TYPE_HYBRID) {
            if (getMapView() == GoogleMap.MAP_TYPE_NORMAL) {
                setMapView(GoogleMap.MAP_TYPE_HYBRID);
                mapTypeButton.setImageResource(R.drawable.normal_map);
            } else if (getMapView() == GoogleMap.MAP_TYPE_HYBRID) {
                setMapView(GoogleMap.MAP_TYPE_NORMAL);
                mapTypeButton.setImageResource(R.drawable.satellite_map);
            }
        } else {
            setMapView(GoogleMap.MAP_TYPE_NORMAL);
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        }
        if (googleMap != null) {
            // The same call with getMapView() that setupMap makes, so a map that arrives later
            // still gets the chosen type.
            googleMap.p(getMapView());
        }
    }

    private void requestDeviceReport(Device device) {
        // Builds a report request for the one selected device only. After reset, setFilter gets
        // the formatted start of today and setSortOrder the formatted current minute, with no
        // group ids and no addresses.
        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(device.getId());
        reportPresenter.reset();
        reportPresenter.setDeviceIds(deviceIds);
        reportPresenter.setFilter(DateFormatter.format(getStartOfDay()));
        reportPresenter.setSortOrder(DateFormatter.format(getCurrentMinute()));
        reportPresenter.setGroupIds(null);
        reportPresenter.setIncludeAddress(false);
        reportPresenter.loadSummaries("application/json");
    }

    private void refreshDevices() {
        deviceListPresenter.filterByUser(currentUser);
        deviceListPresenter.setGeofenceFilter(true);
        deviceListPresenter.loadGeofences();
    }

    private boolean onClusterItemClicked(MyClusterItem clusterItem) {
        // The fixed "Idle Time" label is passed to updateDeviceInfo along with the clicked device
        // and its position, then the bottom sheet is reset for tracking.
        String item = "Idle Time";
        updateDeviceInfo(currentUser, clusterItem.getDevice(), item, clusterItem.getDevicePosition(), false);
        resetSheetForTracking();
        return false;
    }

    private void onInfoWindowClick(com.google.android.gms.maps.model.e_2 marker) {
        hideBottomSheet();
    }

    protected void setupMap(GoogleMap googleMap) {
        // Stored before the null check, so a null map leaves googleMap null and statesBeforeMap
        // waiting.
        this.googleMap = googleMap;
        if (googleMap != null) {
            // Padding in dp is converted to pixels; the top is 78dp against 4–5dp on the other
            // sides.
            int padLeft = dpToPixels(4); //left
            int padTop = dpToPixels(78); //top
            int padRight = dpToPixels(5); //right
            int padBottom = dpToPixels(5); //bottom
            googleMap.z(padLeft, padTop, padRight, padBottom);
            googleMap.l().a(true);
            googleMap.l().d(true);
            googleMap.l().b(true);
            googleMap.l().c(true);
            googleMap.o(getMapStyleOptions());
            googleMap.p(getMapView());
            googleMap.A(isTrafficEnabled());
            // Replays states that arrived before the map, with the padding, style, type and
            // traffic already applied.
            if (statesBeforeMap != null) {
                showDeviceStates(statesBeforeMap);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        attachListeners();
    }

    @Override
    protected void onStop() {
        // tracking is cleared so that onLocationGranted re-attaches after a restart; every
        // presenter is stopped before super.onStop.
        trackingPresenter.detachView();
        tracking = false;
        mapPresenter.dispose();
        geofencePresenter.stopTracking();
        deviceListPresenter.cancelLoading();
        summaryPresenter.dispose();
        reportPresenter.cancelRequest();
        super.onStop();
    }
}
