/*
 * Shows the device position of one event on a map, with the shared bottom details sheet. onCreate
 * injects dependencies and attaches this activity as the view of five presenters. It then parses
 * the event's Position from the "data" intent extra and its Device from "ex_data", and asks the
 * map fragment for its map. When the map arrives, onMapReady applies the stored style, map type
 * and traffic settings, and setupMapItems adds a single green-flag marker and zooms to it. Tapping
 * the marker fills the sheet, and tapping its info window hides the sheet. onStop releases the
 * presenters, and most view callbacks are left empty.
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
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.mvp.view.PositionView;
import com.cylelin.android.gpstracker.mvp.view.LocationView;
import com.cylelin.android.gpstracker.mvp.view.PlaybackView;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.mvp.view.DeviceStateView;
import com.cylelin.android.gpstracker.adapters.RadarOverlay;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.BaseReport;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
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
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.MyClusterRenderer;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerBuilder;
import com.cylelin.android.gpstracker.di.module.ActivityModule;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.MapModule2;
import com.cylelin.android.gpstracker.di.module.RepositoryModule2;
import com.cylelin.android.gpstracker.di.module.ApiModule;
import com.cylelin.android.gpstracker.di.module.ReportModule;
import com.cylelin.android.gpstracker.di.module.SchedulerModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One instance implements six view interfaces so it can be attached to each presenter. Only
 * summaries, location, loading and dialogs produce visible output.
 */
public class MapPerEventActivity extends MapBottomDetailsActivity implements LocationView, PlaybackView, PositionView, DeviceStateView, DeviceListView, ReportView {
    @Inject
    public PlaybackPresenter playbackPresenter;
    @BindView(R.id.backButton)
    FloatingActionButton backButton;
    /**
     * Used only in onCreate, to turn the two intent extras into the event's Position and Device.
     */
    @Inject
    public e.d.c.f_2 gson;
    @BindView(R.id.mapTypeButton)
    FloatingActionButton mapTypeButton;
    @BindView(R.id.trafficButton)
    FloatingActionButton trafficButton;
    /**
     * Despite its name, this field holds the LocationPresenter. It is attached only in
     * onLocationGranted, and it is detached on denial, on no location and in onStop.
     */
    @Inject
    public LocationPresenter playbackController;
    @Inject
    public DeviceListPresenter positionPresenter;
    @Inject
    public UserDevicesPresenter devicePresenter;
    @Inject
    public LiveTrackingPresenter deviceCumPositionPresenter;
    @Inject
    public ReportPresenter reportPresenter;
    /**
     * Null until setupMapItems runs, which is why showLocation checks before pushing updates into
     * it.
     */
    RadarOverlay radarOverlay;
    /**
     * Guards against attaching the location presenter and starting updates twice. onStop,
     * onLocationDenied and showNoLocation clear it.
     */
    boolean loadingRequested;
    @Inject
    public AppStates appStates;
    Location currentLocation;
    @Inject
    public User user;
    private GoogleMap googleMap;
    /**
     * eventDevice and eventPosition are both set in onCreate before the map is requested, so
     * onMapReady already sees them.
     */
    private Device eventDevice;
    private Position eventPosition;
    private e.d.d.a.h.c_2<MyClusterItem> clusterManager;

    public MapPerEventActivity() {
        new ArrayList<>();
    }

    /**
     * Must run after injection, because every presenter field is null until then. The location
     * presenter is not attached here; onLocationGranted attaches it.
     */
    private void bindPresenters() {
        deviceCumPositionPresenter.attachView(this);
        playbackPresenter.attachView(this);
        devicePresenter.setView(this);
        positionPresenter.attachView(this);
        reportPresenter.setView(this);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onMapTypeClicked(View view) {
        toggleMapType();
    }

    /**
     * Flips the stored traffic state even before the map is ready, and onMapReady later passes the
     * stored state to the map. Calling updateTrafficButton swaps the icon to match the new state.
     */
    private void onTrafficClicked(View view) {
        boolean enabled = !isTrafficEnabled();
        setTrafficEnabled(enabled);
        if (googleMap != null) {
            googleMap.A(isTrafficEnabled());
        }
        updateTrafficButton();
    }

    /**
     * updatePingInfo fills the sheet with the tapped marker's device and position, then the sheet
     * is reset for tracking. The false return goes back to the cluster manager's item-click
     * callback.
     */
    private boolean onClusterItemClick(MyClusterItem clusterItem) {
        Device device = clusterItem.getDevice();
        Position position = clusterItem.getDevicePosition();
        updatePingInfo(device, position, false);
       resetSheetForTracking();
        return false;
    }

    /**
     * A tap on the marker's info window hides the sheet.
     */
    private void onInfoWindowClick(com.google.android.gms.maps.model.e_2 marker) {
        hideBottomSheet();
    }

    /**
     * The icon shows the state a tap switches to: while traffic is on, the "off" icon is shown.
     * Each call also sets the click listener again, replacing the previous one.
     */
    private void updateTrafficButton() {
        int iconRes = isTrafficEnabled() ?
                R.drawable.ic_traffic_mode_off_24dp :
                R.drawable.ic_traffic_mode_on_24dp;
        trafficButton.setImageResource(iconRes);
        trafficButton.setOnClickListener(view -> onTrafficClicked(view));
    }

    /**
     * The base class reads this layout id, so the event screen inflates activity_map_for_events
     * rather than the layout of any other map screen.
     */
    @Override
    protected void resolveLayout() {
        setLayoutId(R.layout.activity_map_for_events);
    }

    /**
     * Runs once the fragment's map is available. The traffic and map-type settings stored before
     * this point are applied here, so toggles tapped earlier still take effect. The top padding of
     * 78 dp is much larger than the 4 or 5 dp on the other sides.
     */
    protected void onMapReady(GoogleMap map) {

        googleMap = map;
        if (googleMap != null) {
            googleMap.setPadding(dpToPixels(4.0F), dpToPixels(78.0F), dpToPixels(5.0F), dpToPixels(5.0F));
            googleMap.l().a(true);

            googleMap.l().d(true);
            googleMap.l().b(true);
            googleMap.l().c(true);
            googleMap.o(this.getMapStyleOptions());
            googleMap.setMapType(this.getMapView());
            googleMap.A(this.isTrafficEnabled());

            setupMapItems(eventPosition);
        }
    }

    /**
     * At most one marker is added, and only for a non-null position. In that case eventDevice must
     * also be non-null, or getName throws. With a null position, no marker is placed and the
     * camera is not moved.
     */
    private void setupMapItems(Position deviceDetails) {
        clusterManager = new e.d.d.a.h.c_2<>(this, googleMap);
        googleMap.r(clusterManager);
        googleMap.v(clusterManager);
        MyClusterRenderer clusterRenderer = new MyClusterRenderer(this, googleMap, clusterManager);
        clusterManager.l(clusterRenderer);
        clusterManager.k(clusterItem -> onClusterItemClick(clusterItem));
        // The overlay takes currentLocation as it stands at this moment, which is null if no
        // location has arrived yet. showLocation updates it later.
        radarOverlay = new RadarOverlay(this, currentLocation, user);
        googleMap.n(radarOverlay);
        googleMap.s(marker -> onInfoWindowClick(marker));
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boolean hasDevicePositions = false;

        if (deviceDetails != null) {
            MyClusterItem mapMarker1 = new MyClusterItem(deviceDetails.getLatitude(), deviceDetails.getLongitude(), eventDevice.getName(), deviceDetails.getAddress());
            mapMarker1.setDevice(eventDevice);
            mapMarker1.setDevicePosition(deviceDetails);
            mapMarker1.setImageName("flag_green");
            clusterManager.e(mapMarker1);
            boundsBuilder.include(mapMarker1.getPosition());
            hasDevicePositions = true;
        }
        clusterManager.g();
        // hasDevicePositions is true exactly when deviceDetails is non-null, so the camera centres
        // on the event point at zoom 15 whenever there is a marker.
        if (hasDevicePositions && deviceDetails != null) {
            googleMap.m(CameraUpdateFactory.newLatLngZoom(new LatLng(deviceDetails.getLatitude(), deviceDetails.getLongitude()),
                    15.0F));
        }
    }

    /**
     * Requests summaries for one device: a single-id list, no group ids and no addresses.
     * setFilter receives the formatted start of today and setSortOrder the formatted current
     * minute. The result arrives in showSummaryPage.
     */
    private void requestDeviceHistory(Device device) {
        List<Long> filteredDeviceIds = new ArrayList<>();
        filteredDeviceIds.add(device.getId());
        reportPresenter.reset();
        reportPresenter.setDeviceIds(filteredDeviceIds);
        reportPresenter.setFilter(DateFormatter.format(getStartOfDay()));
        reportPresenter.setSortOrder(DateFormatter.format(getCurrentMinute()));
        reportPresenter.setGroupIds(null);
        reportPresenter.setIncludeAddress(false);
        reportPresenter.loadSummaries("application/json");
    }

    // Map types: 1 is normal, 4 is hybrid
    private void toggleMapType() {
        // Type 1 switches to 4 and type 4 switches back to 1. Any other type, for example 2,
        // resets to 1. The icon always names the type that the next tap switches to. The map is
        // updated only once it exists.
        if (getMapView() == 1 || getMapView() == 4) {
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
        if (googleMap != null) {
            googleMap.setMapType(getMapView());
        }
    }

    /**
     * Every type other than 1 shows the normal_map icon. This matches toggleMapType, which sends
     * every type other than 1 to type 1 on the next tap.
     */
    private void updateMapTypeIcon() {
        if (getMapView() == 1)
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        else
            mapTypeButton.setImageResource(R.drawable.normal_map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stable fullscreen layout flags let the content draw behind the system bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        AppComponent component = ((GPSTrackerApplication) getApplication()).getComponent();
        // Injection must finish before the user, the presenters and the gson field below are used,
        // because all of them are injected fields.
        DaggerBuilder.builder()
                .appComponent(component)
                .activityModule2(new ActivityModule2())
                .schedulerModule(new SchedulerModule())
                .repositoryModule2(new RepositoryModule2())
                .apiModule(new ApiModule())
                .activityModule(new ActivityModule())
                .reportModule(new ReportModule())
                .mapModule2(new MapModule2())
                .build()
                .inject(this);

        sendUserRequest(component, user);
        setUser(user);
        // Passes true, 5 and 0 to the base class before the presenters are attached.
        applyTrackingMode(true, 5, 0);
        bindPresenters();
        // Both extras are parsed before getMapAsync, so setupMapItems has the event point and
        // device when the map is ready.
        eventPosition = gson.i(getIntent().getStringExtra("data"), Position.class);
        eventDevice = gson.i(getIntent().getStringExtra("ex_data"), Device.class);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // When no map fragment is found, onMapReady never runs, so no marker or overlay is
            // created.
            mapFragment.getMapAsync(this::onMapReady);
        }
        backButton.setOnClickListener(view -> onBackClicked(view));
        updateMapTypeIcon();
        mapTypeButton.setOnClickListener(view -> onMapTypeClicked(view));

        updateTrafficButton();
    }

    /**
     * Clearing loadingRequested lets the next permission grant attach the location presenter
     * again. The presenters are released before the base class stops.
     */
    @Override
    protected void onStop() {
        playbackController.detachView();
        loadingRequested = false;
        positionPresenter.dispose();
        deviceCumPositionPresenter.stopTracking();
        playbackPresenter.dispose();
        reportPresenter.cancelRequest();
        super.onStop();
    }

    @Override
    public void showNoLocation() {
        loadingRequested = false;
        playbackController.detachView();
    }

    @Override
    public void showDeviceFilter(List<Device> devices) {

    }

    @Override
    public void showDeviceStates(List<DeviceCumPosition> deviceCumPositions) {

    }

    @Override
    public void showDeviceSearch(List<Device> devices) {

    }

    @Override
    public void showUserDeviceReports(List<UserAndDeviceBaseReport> userAndDeviceBaseReports) {

    }

    @Override
    public void showDeviceAll(List<Device> devices) {

    }

    @Override
    public void showUserDevicesState(UserDevicesState userDevicesState) {

    }

    @Override
    public void showDeviceReports(List<DeviceBaseReport> deviceBaseReports) {

    }

    @Override
    public void showAcDurations(List<AcDurationReport> acDurationReports) {

    }

    @Override
    public void showAcDurationPage(List<AcDurationReport> acDurationReports) {

    }

    @Override
    public void showIgnitionReports(List<IgnitionDurationReport> ignitionDurationReports) {

    }

    @Override
    public void showIgnitionPage(List<IgnitionDurationReport> ignitionDurationReports) {

    }

    @Override
    public void showDeviceSummaries(List<Device> devices) {

    }

    @Override
    public void showSummaryPage(List<SummaryReport> summaryReports) {
        // An empty report list shows a short "No data found" toast and nothing else.
        if (ListUtils.isEmpty(summaryReports)) {
            showShortErrorToast("No data found");
            return;
        }
        // Only the first report is read. Its spent fuel, formatted in the user's volume unit, is
        // shown through the error toast even though this is a successful result.
        BaseReport summaryStat = summaryReports.get(0);
        showErrorToast("Today Fuel: ~ " + UnitFormatter.formatVolume(user, summaryStat.getSpentFuel(), false));

    }

    @Override
    public void showPositionUpdate(String deviceName, Position position, boolean showToast) {

    }

    @Override
    public void showMessage(String message, String homeTitle) {
        showErrorDialog(message, homeTitle);
    }

    @Override
    public void showServerDetails(Server server) {
    }

    @Override
    public void showPlaybackEnd() {

    }

    @Override
    public void reloadMap() {

    }

    @Override
    public void showPlaybackPositions(List<Position> positions) {

    }

    @Override
    public void showPlaybackLoading(boolean loading) {

    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData playbackHistoryData) {

    }

    @Override
    public void showDevices(List<Device> devices) {

    }

    @Override
    public void showDevicePositions(List<DeviceCumPosition> deviceCumPositions) {

    }

    @Override
    protected void onDeviceSelected(Device device) {
        requestDeviceHistory(device);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showLocating() {
        // Does nothing until the map is ready.
        if (googleMap != null) {

            googleMap.q(true);
        }
    }

    @Override
    public void showLocation(Location location) {
        // A non-null location is stored, so an overlay created later starts from it, and it is
        // also pushed into an overlay that already exists. A null location shows a toast asking
        // the user to enable GPS.
        if (location != null) {
            this.currentLocation = location;
            if (radarOverlay != null) {
                radarOverlay.updateLocation(location);
            }
        } else {
            showErrorToast("Current location not available, enable GPS!");
        }
    }

    @Override
    public void showAddress(Address address) {

    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showDialog(String message, String homeTitle) {
        showWarningDialog(message, homeTitle);

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showPosition(Position position) {

    }

    @Override
    public void onLocationDenied() {
        // Denial detaches the location presenter, and the cleared flag allows a later grant to
        // attach it again.
        loadingRequested = false;
        playbackController.detachView();
    }

    @Override
    public void onLocationGranted() {
        // Only the first grant since the last reset attaches the presenter and starts updates.
        // Repeated grants just keep the flag true.
        if (!loadingRequested) {
            playbackController.attachView(this);
            playbackController.startLocationUpdates();
        }
        loadingRequested = true;
    }

    @Override
    public void showAcDurationSearch(List<AcDurationReport> acDurationReports) {

    }

    @Override
    public void showIgnitionSearch(List<IgnitionDurationReport> ignitionDurationReports) {

    }
}
