/*
 * Runs the main screen after login. It loads a per-user summary of device states, draws it as a
 * six-slice pie chart in one of two layouts chosen from shared preferences, and lists devices in a
 * RecyclerView whose taps open a circular action menu. Injected presenters do all network work;
 * this activity implements their view interfaces, and its non-empty callbacks store results in
 * SessionStorage, AppConstants or static lists before updating the UI. onResume applies the layout
 * preference before every reload, and the shared selectedPosition field carries the device picked
 * in the menu to the actions that follow.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hitomi.cmlibrary.CircleMenu;
import com.pkmmte.view.CircularImageView;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerAppComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.ContextModule;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.di.module.MapModule;
import com.cylelin.android.gpstracker.di.module.MapModule2;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.RepositoryModule2;
import com.cylelin.android.gpstracker.di.module.ViewModelModule;
import com.cylelin.android.gpstracker.fragments.DeviceCommandsFragment;
import com.cylelin.android.gpstracker.adapters.HomeDeviceQuickAdapter;
import com.cylelin.android.gpstracker.holders.DialogAnnouncementHolder;
import com.cylelin.android.gpstracker.holders.DialogMyPointsHolder;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.LogoutData;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.POILocationPoints;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TextWithImage;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.model.ViewModelState;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.FcmTokenPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.SettingsPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.DeviceDetailView;
import com.cylelin.android.gpstracker.mvp.view.DeviceStateView;
import com.cylelin.android.gpstracker.mvp.view.FcmTokenView;
import com.cylelin.android.gpstracker.mvp.view.PlainView;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.mvp.view.ServerView;
import com.cylelin.android.gpstracker.utils.AppNameFormatter;
import com.cylelin.android.gpstracker.utils.DevicePositionComparator;
import com.cylelin.android.gpstracker.utils.HtmlUtils;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.PercentValueFormatter;
import com.cylelin.android.gpstracker.utils.SessionStorage;
import com.cylelin.android.gpstracker.utils.UserRoles;

import e.d.c.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for seven presenters at once. Many report and device callbacks required by
 * these interfaces have empty bodies here, so results routed to them are dropped.
 */
public class DashboardActivity extends NavigationDrawerActivity implements DeviceStateView, FcmTokenView,
        ServerView, DeviceDetailView, CommandView, PlainView, ReportView {

    /**
     * These are static, so they outlive this instance and can be read through the class name.
     * renderDashboard replaces each with a fresh list on every render. A tap on the chart or on
     * the total-devices view then fills either selectedDeviceIds or filteredPositions before the
     * state-wise device list opens.
     */
    public static List<Long> selectedDeviceIds = new ArrayList<>();
    public static List<Long> allDeviceIds = new ArrayList<>();
    public static List<DeviceCumPosition> filteredPositions = new ArrayList<>();
    /**
     * Holds the list last passed to showDeviceStates. The click handler indexes it and
     * checkDeviceExpiry iterates it, so it must be the same sorted list the adapter shows.
     */
    public static List<DeviceCumPosition> devicePositions = new ArrayList<>();
    /**
     * Copied from the latest device state. While it is true, a tap opens a device only if that
     * device's position has blocked set to true.
     */
    public static boolean managerDisabled;
    @Inject
    public UserDevicesPresenter dashboardPresenter;
    @Inject
    public FcmTokenPresenter userPresenter;
    @Inject
    public SettingsPresenter accountPresenter;
    @Inject
    public f_2 router;
    @Inject
    public AppStates appStates;
    @BindView(R.id.view_switcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.swipe_refresh_0)
    SwipeRefreshLayout swipeRefresh0;
    @BindView(R.id.swipe_refresh_1)
    SwipeRefreshLayout swipeRefresh1;
    @BindView(R.id.total_devices_0)
    CircularImageView totalDevices0;
    @BindView(R.id.total_devices_1)
    CircularImageView totalDevices1;
    @BindView(R.id.progress_view)
    ProgressRelativeLayout progressRelativeLayout;
    @BindView(R.id.only_dashboard)
    RelativeLayout onlyDashboard;
    @BindView(R.id.default_dashboard)
    RelativeLayout defaultDashboard;
    @Inject
    public ReportPresenter reportPresenter;
    @BindView(R.id.pie_chart_0)
    PieChart pieChart0;
    @BindView(R.id.pie_chart_1)
    PieChart pieChart1;
    /**
     * Point at the chart, refresh layout and total-devices view of whichever layout the
     * ViewSwitcher shows. They stay null until applyDashboardPreferences runs, so reloadDashboard
     * and renderDashboard depend on it having run first.
     */
    PieChart activeChart;
    SwipeRefreshLayout activeRefreshLayout;
    CircularImageView activeTotalDevices;
    /**
     * Both flags are re-read from preferences on every resume. secondDashboard selects child 1 and
     * reloads with setSkipPositions(true); usePercentValues selects slices sized by share instead
     * of equal slices.
     */
    private boolean secondDashboard = false;
    private boolean usePercentValues = true;
    @Inject
    public User user;
    /**
     * Limits the expiry alert to once per activity instance. It is set only after the dialog has
     * actually been shown.
     */
    private boolean expiryAlertShown = false;
    @Inject
    public DevicePresenter devicePresenterMain;
    @Inject
    public CommandListPresenter commandPresenterMain;
    @Inject
    public SendCommandPresenter commandService;

    /**
     * Limits the announcement dialog to once per activity instance, even when showServer is called
     * again.
     */
    private boolean announcementShown = false;
    /**
     * Set only by toggleParkingMode and cleared by showMessage and showDialog. While it is set,
     * showDialog shows a warning dialog instead of replacing the whole dashboard with its error
     * state.
     */
    private boolean awaitingDeviceAction = false;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    HomeDeviceQuickAdapter deviceAdapter;
    /**
     * Set when the device menu opens, or on a tap by a tracking-only user. Every menu action,
     * sendCommand and showDeviceStatus read it, so it must still refer to the device the menu was
     * opened for.
     */
    private DeviceCumPosition selectedPosition;

    /**
     * Stores the argument as the FCM-disabled flag and persists the whole AppStates object through
     * SessionStorage.
     */
    @Override
    public void setServerLoading(boolean enableFcm) {
        appStates.setFcmDisabled(enableFcm);
        SessionStorage.saveAppStates(appStates);
    }

    /**
     * Copies the token and its disabled flag into appStates and saves them. It then replaces the
     * held user, saves it and refreshes the drawer's user info.
     */
    @Override
    public void updateFcmToken(User user, FcmTokenUpdateData updateData) {
        appStates.setFcmId(updateData.getFcmTokenData().getToken());
        appStates.setFcmDisabled(updateData.getFcmTokenData().getDisabled());
        SessionStorage.saveAppStates(appStates);
        this.user = user;
        SessionStorage.saveUser(user);
        updateUserInfo(user);
    }

    @Override
    public void showServer(Server server) {
        // The server is stored globally before the announcement is considered, so AppConstants
        // holds it even when no dialog appears.
        AppConstants.setServer(server);
        showAnnouncement(server);
    }

    @Override
    public void showServerName(String response) {
        // Caches the contact. initPresenters skips its loadToken request whenever a cached value
        // exists.
        SessionStorage.saveManagerContact(response);
    }

    /**
     * The fetched support number is saved first, then dialled.
     */
    @Override
    public void showServerNameAndCall(String response) {
        SessionStorage.saveManagerContact(response);
        dialNumber(response);
    }

    @Override
    public void showServerPorts(List<ModelWithPort> modelWithPorts) {
        AppConstants.setModelWithPortList(modelWithPorts);
    }

    @Override
    public void showServerDetails(Server server) {
        AppConstants.setServer(server);
    }

    /**
     * Replaces the device list shown under the chart. A tap goes through onDeviceClicked, which
     * opens the action menu; a long press goes straight to the per-device map.
     */
    @Override
    public void showDeviceStates(List<DeviceCumPosition> deviceStates) {
        devicePositions = deviceStates;
        deviceAdapter = new HomeDeviceQuickAdapter(this, user, devicePositions);
        deviceAdapter.openLoadAnimation();
        // Sorts in place after the adapter is built but before it is attached. devicePositions and
        // deviceStates are the same list object, so the click handler (which indexes
        // devicePositions) and the long-click handler (which indexes deviceStates) both use this
        // sorted order.
        Collections.sort(devicePositions, new DevicePositionComparator());
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> onDeviceClick(adapter, position));

        deviceAdapter.setOnItemLongClickListener((adapter, view, position) -> onDeviceLongClick(deviceStates, adapter, position));
    }

    @Override
    public void showDeviceDeleted(Device device) {

    }

    @Override
    public void showDeviceDetails(Device device) {

    }

    @Override
    public void showDeviceCreated(Device device) {

    }

    @Override
    public void showDeviceStatus(Device device) {
        // Copies only parkingMode from the returned device into the selected one. The next
        // showDeviceMenu or confirmParkingMode then reads the new mode without the list being
        // reloaded.
        if (selectedPosition.getDevice() != null) {
            selectedPosition.getDevice().set("parkingMode", device.getBoolean("parkingMode"));
        }
    }

    @Override
    public void showServerEdit(Server server) {
        AppConstants.setServer(server);
    }

    @Override
    public void showSavedCommands(List<Command> commands) {

    }

    @Override
    public void showUserDevicesState(UserDevicesState deviceState) {
        // The user is saved and handed to userPresenter before the token update, so that request
        // is made for the freshly returned user. The success state is set before rendering, so the
        // progress layout stops showing loading.
        SessionStorage.saveUser(user = deviceState.getUser());
        updateUserInfo(user);
        userPresenter.setUser(user);
        // Passes the stored FCM id together with a value obtained from FirebaseInstanceId.
        userPresenter.updateFcmToken(router, appStates.getFcmId(), FirebaseInstanceId.getInstance().c());
        showProgress(ViewModelState.SUCCESS);
        renderDashboard(deviceState);
    }

    @Override
    public void showIgnitionPage(List<IgnitionDurationReport> ignition) {

    }

    @Override
    public void showAcDurationPage(List<AcDurationReport> durations) {

    }

    @Override
    public void showPositionPage(List<Position> positions) {

    }

    @Override
    public void showStopPage(List<StopReport> durations) {

    }

    @Override
    public void showSummaryPage(List<SummaryReport> summaries) {

    }

    @Override
    public void showTripPage(List<TripReport> trips) {

    }

    /**
     * Each command tapped in the fragment is sent for selectedPosition's device, and the fragment
     * is then removed. This relies on selectedPosition not changing between the Send Commands
     * choice and the tap.
     */
    @Override
    public void showCommands(List<Command> durations) {
        DeviceCommandsFragment commandsFragment = DeviceCommandsFragment.newInstance();
        commandsFragment.setCommands(durations);
        commandsFragment.setListener(command -> sendCommand(commandsFragment, command));
        addFragment(commandsFragment);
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
    public void showUserDeviceReports(List<UserAndDeviceBaseReport> reports) {

    }

    @Override
    public void showDeviceReports(List<DeviceBaseReport> reports) {

    }

    @Override
    public void showSummarySearch(List<SummaryReport> summaries) {

    }

    @Override
    public void showTripSearch(List<TripReport> trips) {

    }

    @Override
    public void showEventSearch(List<Event> events) {

    }

    @Override
    public void showReportPage(List<Position> routes) {

    }

    @Override
    public void showCommandSearch(List<Command> commands) {

    }

    @Override
    public void showCommandPage(List<Command> commands) {

    }

    @Override
    public void showIgnitionReports(List<IgnitionDurationReport> ignition) {

    }

    @Override
    public void showAcDurationSearch(List<AcDurationReport> durations) {

    }

    @Override
    public void showStopSearch(List<StopReport> durations) {

    }

    @Override
    public void showStops(List<StopReport> stopReports) {

    }

    @Override
    public void showSummaries(List<SummaryReport> summaries) {

    }

    @Override
    public void showAcDurations(List<AcDurationReport> durations) {

    }

    @Override
    public void showEventPage(List<Event> events) {

    }

    @Override
    public void showIgnitionSearch(List<IgnitionDurationReport> ignition) {

    }

    @Override
    public void showTrips(List<TripReport> tripReports) {

    }

    @Override
    public void showLiveShare(LiveLocationShareResponse response) {

    }

    @Override
    public void showEvents(List<Event> events) {

    }

    @Override
    public void showPoiPoints(POILocationPoints points) {

    }

    @Override
    public void showMessage(String status, String message) {
        // Clears the pending-action flag so a later showDialog is not treated as parking-mode
        // feedback.
        awaitingDeviceAction = false;
        showErrorDialog(status, message);
    }

    @Override
    protected void notifyEnabled() {
        // Requests the manager contact with the flag set to true; initPresenters uses false. This
        // method is also reached through the second button of the expiry alert.
        accountPresenter.loadToken(user.getId(), true);
    }

    @Override
    public void showDialog(String status, String message) {
        // After a parking-mode toggle, the message appears as a warning dialog and the dashboard
        // stays visible. Otherwise the progress layout switches to its error state with a retry
        // that reloads the dashboard.
        if (awaitingDeviceAction) {
            showWarningDialog(status, message);
        } else {
            showState(progressRelativeLayout, new BaseFormActivity.OnRetryListener() {
                @Override
                public void onRetry() {
                    reloadDashboard();
                }
            }, ViewModelState.ERROR);
        }
        // Cleared after either branch, so only the first dialog after a toggle is treated as
        // device-action feedback.
        awaitingDeviceAction = false;
    }

    @Override
    public void showReportPositions(List<Position> routes) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        // Builds an activity-level component on top of the application component and injects this
        // activity. Injection must finish before the lines below, because they read user and the
        // injected presenters.
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2())
                .repositoryModule2(new RepositoryModule2())
                .preferenceModule(new PreferenceModule())
                .viewModelModule(new ViewModelModule())
                .databaseModule(new DatabaseModule())
                .mapModule2(new MapModule2())
                .contextModule(new ContextModule())
                .mapModule(new MapModule())
                .build()
                .inject(this);
        sendUserRequest(appComponent, user);
        updateUserInfo(user);
        initPresenters();
        // Any exception from this call is swallowed, so it cannot stop onCreate from completing.
        try {
            e.f.a.j.e_2
                    .i(this, AppNameFormatter.format(getString(R.string.app_name)), null, false);
        } catch (Exception ignored) {
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Only administrators and managers get the dashboard menu; for any other user nothing is
        // inflated. Administrators see every item except My Points.
        if (user.isAdministrator()) {
            inflater.inflate(R.menu.dashboard_menu, menu);
            MenuItem myPointsItem = menu.findItem(R.id.action_my_points);
            myPointsItem.setVisible(false);
        } else if (UserRoles.isManager(user)) {
            // Managers never see the server, fuel-readings or notifications items. Non-prepaid
            // managers also lose My Points and Transactions, and both mail-report items are hidden
            // when the user or their devices are read-only or the role is restricted.
            inflater.inflate(R.menu.dashboard_menu, menu);
            if (!user.isPrepaid()) {
                MenuItem myPointsItem = menu.findItem(R.id.action_my_points);
                myPointsItem.setVisible(false);
                MenuItem transactionsItem = menu.findItem(R.id.action_transactions);
                transactionsItem.setVisible(false);
            }
            MenuItem serverItem = menu.findItem(R.id.action_server);
            serverItem.setVisible(false);
            MenuItem fuelMilageItem = menu.findItem(R.id.action_fuel_readings);
            fuelMilageItem.setVisible(false);
            MenuItem notificationItem = menu.findItem(R.id.action_notifications);
            notificationItem.setVisible(false);

            MenuItem action_mail_user_device_report = menu.findItem(R.id.action_mail_user_device_report);
            MenuItem action_mail_device_report = menu.findItem(R.id.action_mail_device_report);
            if (user.isDeviceReadonly() || user.isReadonly() || UserRoles.isRestricted(user)) {
                action_mail_user_device_report.setVisible(false);
                action_mail_device_report.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Each of the seven presenters attached in initPresenters is cancelled or disposed here,
        // before super.onDestroy.
        e.f.a.j.e_2.d();
        dashboardPresenter.cancelRequest();
        userPresenter.cancelLoading();
        accountPresenter.cancelRequest();
        devicePresenterMain.cancelRequest();
        commandPresenterMain.dispose();
        commandService.dispose();
        reportPresenter.cancelRequest();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_search_devices:
                openActivity(DeviceSearchActivity.class, false);
                return true;
            case R.id.action_create_device:
                // Device creation opens only when the user has device points and is not
                // creation-read-only. Otherwise one toast covers both causes; user creation below
                // follows the same pattern.
                if (!(UserRoles.lacksDevicePoints(user) || UserRoles.isDeviceCreationReadonly(user))) {
                    openActivity(DeviceActivity.class, false);
                } else {
                    showToast("Either you don't have points or read only.");
                }
                return true;
            case R.id.action_all_devices:
                openActivity(DeviceCollectionActivity.class, false);
                return true;
            case R.id.action_geofences:
                openActivity(GeofenceCollectionActivity.class, false);
                return true;
            case R.id.action_notifications:
                openActivity(NotificationCollectionActivity.class, false);
                return true;
            case R.id.action_all_groups:
                openActivity(GroupCollectionActivity.class, false);
                return true;
            case R.id.action_all_users:
                openActivity(UserCollectionActivity.class, false);
                return true;
            case R.id.action_search_users:
                openActivity(UserSearchActivity.class, false);
                return true;
            case R.id.action_transactions:
                openActivity(PointsTransactionActivity.class, false);
                return true;
            case R.id.action_create_user:
                if (!(UserRoles.lacksUserPoints(user) || UserRoles.isUserCreationReadonly(user))) {
                    openActivity(UserActivity.class, false);
                } else {
                    showToast("Either you don't have points or read only.");
                }
                return true;
            case R.id.action_server:
                openActivity(ServerActivity.class, false);
                return true;
            case R.id.action_fuel_readings:
                openActivity(FuelCalculationActivity.class, false);
                return true;
            case R.id.action_mail_user_device_report:
                confirmEmailAndExport(true);
                return true;
            case R.id.action_mail_device_report:
                confirmEmailAndExport(false);
                return true;
            case R.id.action_my_points:
                showMyPoints();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preferences must be applied before the reload. reloadDashboard clears activeChart and
        // passes secondDashboard to the presenter, so a layout change made in settings takes
        // effect on returning here.
        applyDashboardPreferences();
        reloadDashboard();
        userPresenter.setUser(user);
    }

    private void applyDashboardPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "dashboard" key reads as "default" and shows child 0; any other value shows
        // child 1. Only a slicing value of "default" gives share-based slices, and a missing key
        // reads as "without_percentage", which gives equal slices.
        String dashboard = sharedPreferences.getString("dashboard", "default");
        String dashboardSlicing = sharedPreferences.getString("dashboard_slicing", "without_percentage");
        secondDashboard = !dashboard.equals("default");
        usePercentValues = dashboardSlicing.equals("default");
        if (secondDashboard) {
            viewSwitcher.setDisplayedChild(1);
            activeChart = pieChart1;
            activeRefreshLayout = swipeRefresh1;
            activeTotalDevices = totalDevices1;
        } else {
            viewSwitcher.setDisplayedChild(0);
            activeChart = pieChart0;
            activeRefreshLayout = swipeRefresh0;
            activeTotalDevices = totalDevices0;
        }
        // Only the visible layout's SwipeRefreshLayout gets the listener, and it is re-bound on
        // every resume.
        activeRefreshLayout.setOnRefreshListener(this::refreshDashboard);
    }

    private void refreshDashboard() {
        reloadDashboard();
        // The swipe spinner is stopped right after the request starts; the progress layout's
        // loading state shows progress instead.
        activeRefreshLayout.setRefreshing(false);
    }

    private void confirmEmailAndExport(boolean isDeviceUserBase) {
        // The confirmation dialog is offered only when this check on the user's email returns
        // true. Otherwise a warning asks the user to contact the service provider.
        if (f.a.a.g_2
                .a(false).b(user.getEmail())) {
            showCancelableDialog("Confirm Email Id?",
                    "Your email: " + user.getEmail() + " (If it's wrong then contact your service provider.)", "Confirm",
                    sweetAlertDialog -> exportReport(isDeviceUserBase, sweetAlertDialog));
        } else {
            showWarningDialog("Your Email Id not valid!", "Kindly contact your service provider to correct it.");
        }
    }

    private void exportReport(boolean isDeviceUserBase, SweetAlertDialog sweetAlertDialog) {
        // The confirmation dialog is closed before the presenter is reset and configured. The MIME
        // type requests an XLSX spreadsheet. The flag chooses the user-and-device report (true) or
        // the device-base report (false), both for the current user's id.
        sweetAlertDialog.dismiss();
        reportPresenter.reset();
        reportPresenter.setIncludeAddress(true);
        if (isDeviceUserBase) {
            reportPresenter.loadUserDevices("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    user.getId(), true);
        } else {
            reportPresenter.loadDeviceBases("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    user.getId(), true);
        }
    }


    @Override
    protected void setContentLayout() {
        setLayoutResId(R.layout.activity_dashboard);
    }

    @Override
    protected void confirmLogout() {
        // Logout runs only through the dialog's confirm button.
        showCancelableDialog("Are you sure?", null, "Logout!",
                this::logout);
    }

    private void initPresenters() {
        // Views are attached to every presenter before any load call below, so results from those
        // loads have a view to reach.
        dashboardPresenter.setView(this);
        userPresenter.attachView(this);
        accountPresenter.setView(this);
        devicePresenterMain.attachView(this);
        commandPresenterMain.attachView(this);
        commandService.attachView(this);
        reportPresenter.setView(this);
        accountPresenter.loadServer();
        accountPresenter.loadModels();
        // Asks for the manager contact only when none is cached, with the flag set to false.
        if (SessionStorage.getManagerContact() == null) {
            accountPresenter.loadToken(user.getId(), false);
        }
    }

    @Override
    protected void showNotificationToggle() {
        // "On" and "Off" both send the stored FCM id to updateFcm, with true or false
        // respectively.
        showTwoButtonDialog("Notifications On/Off", null,
                "On", "Off", this::enableNotifications, this::disableNotifications);
    }

    private void disableNotifications(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        accountPresenter.updateFcm(appStates.getFcmId(), false);
    }

    private void enableNotifications(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        accountPresenter.updateFcm(appStates.getFcmId(), true);
    }

    @Override
    protected void openReports() {
        openActivity(ReportActivity.class, false);
    }

    private void logout(SweetAlertDialog sweetAlertDialog) {
        // The current FCM id goes into the logout request, and the dialog is closed after the
        // request starts.
        LogoutData logoutData = new LogoutData();
        logoutData.setFcmToken(appStates.getFcmId());
        accountPresenter.logout(logoutData);
        sweetAlertDialog.dismiss();
    }

    private void renderDashboard(UserDevicesState deviceState) {
        // The static selections are reset before the chart is rebuilt, so no stale choice from an
        // earlier render carries into new taps.
        selectedDeviceIds = new ArrayList<>();
        filteredPositions = new ArrayList<>();
        allDeviceIds = new ArrayList<>();
        allDeviceIds.addAll(deviceState.getTotalDevices().getDeviceIds());
        managerDisabled = deviceState.isManagerDisabled();
        List<PieEntry> pieEntries = new ArrayList<>();
        // Each entry carries a tag from 1 to 6 as its data. The selection listener maps the tag
        // back to the same bucket, so the order, labels and tags here must stay aligned with the
        // switch below.
        int totalDevices = deviceState.getTotalDevices().getCount();
        pieEntries.add(createPieEntry(deviceState.getIdle().getCount(), totalDevices, "Idle", 1));
        pieEntries.add(createPieEntry(deviceState.getNoData().getCount(), totalDevices, "No Data", 2));
        pieEntries.add(createPieEntry(deviceState.getRunning().getCount(), totalDevices, "Running", 3));
        pieEntries.add(createPieEntry(deviceState.getStopped().getCount(), totalDevices, "Stopped", 4));
        pieEntries.add(createPieEntry(deviceState.getInactive().getCount(), totalDevices, "Inactive", 5));
        pieEntries.add(createPieEntry(deviceState.getExpired().getCount(), totalDevices, "Expired", 6));
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "My Devices");

        // Colors are assigned by position: Idle orange, No Data black, Running green, Stopped red,
        // Inactive blue, Expired blue_violet. This overload resolves the resource ids through the
        // given context.
        pieDataSet.setColors(new int[]{
                R.color.orange, R.color.black, R.color.green, R.color.red, R.color.blue,
                R.color.blue_violet
        }, this);
        PieData pieData = new PieData(pieDataSet);
        // A text size of 0 hides the values drawn on the slices, leaving the entry labels such as
        // "3\nIdle" as the visible text.
        pieData.setValueTextSize(0);
        pieData.setValueFormatter(new PercentValueFormatter(activeChart));
        activeChart.invalidate();
        activeChart.setUsePercentValues(usePercentValues);
        activeChart.setData(pieData);
        activeChart.setCenterText("Total " + totalDevices);
        activeChart.setCenterTextSize(14);
        activeChart.setCenterTextColor(Color.BLACK);
        activeChart.setRotationEnabled(false);
        activeChart.setHoleRadius(44);
        activeChart.setTransparentCircleRadius(50);
        activeChart.animateY(800, Easing.EaseInOutQuad);
        // These listeners are re-bound on every render so they capture the latest deviceState.
        activeTotalDevices.setOnClickListener(view -> onTotalDevicesClick(deviceState, view));
        activeTotalDevices.setOnLongClickListener(view -> onTotalDevicesLongClick(view));
        activeChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highlight) {
                // Reads the tag set in createPieEntry. A tag outside 1 to 6 returns without
                // opening anything.
                Integer value = (Integer) e.getData();
                List<Long> deviceIds;
                String status;
                List<DeviceCumPosition> filtered = new ArrayList<>();
                switch (value) {
                    case 1:
                        deviceIds = deviceState.getIdle().getDeviceIds();
                        status = "Idle";
                        break;
                    case 2:
                        deviceIds = deviceState.getNoData().getDeviceIds();
                        status = "No Data";
                        break;
                    case 3:
                        deviceIds = deviceState.getRunning().getDeviceIds();
                        status = "Running";
                        break;
                    case 4:
                        deviceIds = deviceState.getStopped().getDeviceIds();
                        status = "Stopped";
                        break;
                    case 5:
                        deviceIds = deviceState.getInactive().getDeviceIds();
                        status = "Inactive";
                        break;
                    case 6:
                        deviceIds = deviceState.getExpired().getDeviceIds();
                        status = "Expired";
                        break;
                    default:
                        return;
                }
                // The first layout resolves ids to full positions by scanning the position list
                // and keeping the first match per id. Ids with no position are dropped: ids [5, 9]
                // with positions for devices 9 and 7 yield only device 9's position.
                if (!secondDashboard) {
                    for (Long deviceId : deviceIds) {
                        for (DeviceCumPosition position : deviceState.getDeviceCumPositionList()) {
                            if (deviceId.equals(position.getDevice().getId())) {
                                filtered.add(position);
                                break;
                            }
                        }
                    }
                    filteredPositions = new ArrayList<>(filtered);
                } else {
                    // The second layout passes ids only; for this layout reloadDashboard requested
                    // the state with setSkipPositions(true).
                    selectedDeviceIds = new ArrayList<>(deviceIds);
                }
                openStateDevices(status);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Both alerts run after the chart is set up, so they appear over a rendered dashboard.
        checkLowPoints();
        checkDeviceExpiry();
    }

    private void onTotalDevicesClick(UserDevicesState deviceState, View view) {
        // Full positions are passed when the state has any. Otherwise only the total ids are
        // stored, and the other static list keeps the empty value set in renderDashboard.
        if (!ListUtils.isEmpty(deviceState.getDeviceCumPositionList())) {
            filteredPositions = new ArrayList<>(deviceState.getDeviceCumPositionList());
        } else {
            selectedDeviceIds = new ArrayList<>(deviceState.getTotalDevices().getDeviceIds());
        }
        openStateDevices("All Devices");
    }

    private boolean onTotalDevicesLongClick(View view) {
        // The all-devices map opens only for more than one device. Returning true consumes the
        // long press in both cases, so no click follows it.
        if (allDeviceIds.size() > 1) {
            openActivity(MapAllDevicesActivity.class, false);
        }
        return true;
    }

    private void showDeviceMenu(DeviceCumPosition deviceCumPosition) {
        // Menu entries are built in order, and their header text later selects the action in
        // handleMenuAction. Any label changed here must match a case there.
        List<TextWithImage> labels = new ArrayList<>();
        selectedPosition = deviceCumPosition;
        labels.add(new TextWithImage("View On Map", R.drawable.map_yellow, "#FFFFFF"));
        // Reports and Charts are added only when ui.disableReport is false. The parking label
        // reads "Enable" or "Disable" depending on the device's current mode.
        if (!user.getBoolean("ui.disableReport")) {
            labels.add(new TextWithImage("Reports", R.drawable.alert_white, "#258CFF"));
            labels.add(new TextWithImage("Charts", R.drawable.ic_insert_chart_black_48dp, "#088A29"));
        }
        boolean parkingMode = deviceCumPosition.getDevice().getBoolean("parkingMode");
        labels.add(new TextWithImage((parkingMode ? "Disable " : "Enable ") + "Parking Mode",
                parkingMode ? R.drawable.parking_mode_on : R.drawable.parking_mode_off, "#F6F7FD"));
        // Send Commands appears only with commandPermission. Its icon is a closed lock when the
        // position has blocked set to true.
        if (selectedPosition.getDevice().getBoolean("commandPermission")) {
            labels.add(new TextWithImage("Send Commands", deviceCumPosition.getPosition().getBooleanValue("blocked") ?
                    R.drawable.lock_white : R.drawable.lock_open_white, "#30A400"));
        }
        if (UserRoles.isAdmin(user) || UserRoles.isManager(user)) {
            labels.add(new TextWithImage("Send SMS", R.drawable.send_sms, "#FFFFFF"));
            labels.add(new TextWithImage("View Device", R.drawable.pencil_white, "#8A39FF"));
        }
        if (!user.getBoolean("ui.restrictDeviceDocuments")) {
            labels.add(new TextWithImage("Documents", R.drawable.ic_assignment_black_48dp, "#FF6A00"));
        }
        // Call Driver is added only when a contact exists, so callDriver never reads a null
        // contact.
        if (selectedPosition.getDevice().getContact() != null) {
            labels.add(new TextWithImage("Call Driver", R.drawable.call, "#F6F7FD"));
        }
        labels.add(new TextWithImage("Share Device Location", R.drawable.share, "#FF6A00"));
        showCircleMenu(deviceCumPosition, labels);
    }

    private boolean onDeviceLongClick(List<DeviceCumPosition> deviceStates, BaseQuickAdapter adapter, int position) {
        // The long press skips the menu and opens the per-device map, but applies the same no-data
        // and manager-disabled checks as a tap. It does not set selectedPosition.
        DeviceCumPosition deviceCumPosition = deviceStates.get(position);
        if (deviceCumPosition.getPosition() == null) {
            showToast("No Data available.");
            return true;
        }
        if (managerDisabled && (deviceCumPosition.getPosition() == null
                || !deviceCumPosition.getPosition().getBooleanValue("blocked"))) {
            showToast("Kindly contact your service provider.");
            return true;
        }
        openActivityWithObject(router, deviceCumPosition.getDevice(),
                null, MapPerDeviceActivity.class, false);
        return true;
    }

    private void onDeviceClick(BaseQuickAdapter adapter, int position) {
        onDeviceClicked(position);
    }

    private void onMenuItemSelected(List<TextWithImage> labels, AlertDialog dialog, int index) {
        // Maps the menu index back to the labels list in the order it was built, runs the action,
        // then closes the dialog.
        String selectedTitle = labels.get(index).getHeader();
        handleMenuAction(selectedTitle);
        dialog.dismiss();
    }

    private void openExpiredDevices(List<Long> expiringIds, List<Long> expiredIds,
                                    SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        // Expiring ids come first, followed by expired ids, in a single list passed to the next
        // activity.
        List<Long> expiryIds = new ArrayList<>(expiringIds);
        expiryIds.addAll(expiredIds);
        openActivityWithObject(router, expiryIds, null,
                DeviceExpiredOrToExpireActivity.class, false);
    }

    private void skipExpiryAlert(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        // Closing this dialog also requests the manager contact through notifyEnabled.
        notifyEnabled();
    }

    private PieEntry createPieEntry(int count, int totalCount, String label, int value) {
        // In share mode, 3 of 12 devices gives a slice of 3/12 × 100 = 25.0 labelled "3\nIdle",
        // and a count of 0 gets an empty label. In equal mode every slice weighs 20, so all six
        // are the same size whatever the counts, and even "0\nIdle" is labelled.
        if (usePercentValues) {
            return new PieEntry(((float) count / totalCount) * 100F, count == 0 ? "" : count + "\n" + label, value);
        } else {
            return new PieEntry((20F), count + "\n" + label, value);
        }
    }

    private void openStateDevices(String title) {
        // The status title is the only data passed; the selection itself travels through the
        // static lists.
        openActivityWithData(title, null,
                DeviceStateWiseCollectionActivity.class, false);
    }

    private void reloadDashboard() {
        // The chart is cleared first so old slices are not shown while the new state loads.
        activeChart.clear();
        dashboardPresenter.setSkipPositions(secondDashboard);
        dashboardPresenter.loadStateForUser(user);
        showProgress(ViewModelState.LOADING);
    }

    private void showProgress(ViewModelState state) {
        showState(progressRelativeLayout, new BaseFormActivity.OnRetryListener() {
            @Override
            public void onRetry() {
                reloadDashboard();
            }
        }, state);
    }

    protected void confirmParkingMode(Device device) {
        // The current mode is read from selectedPosition's device, not from the argument. It sets
        // both the button label and the value that toggleParkingMode inverts.
        boolean parkingMode = selectedPosition.getDevice().getBoolean("parkingMode");
        String positive = parkingMode ? "Disable" : "Enable";
        showTwoButtonDialog(positive + " Parking Mode?", "Works only if you are eligible for it.",
                positive, "Cancel", sweetAlertDialog -> toggleParkingMode(device, parkingMode, sweetAlertDialog),
                SweetAlertDialog::dismiss);
    }

    private void toggleParkingMode(Device device, boolean parkingMode, SweetAlertDialog sweetAlertDialog) {
        // The flag is set before the request so its outcome is shown through showDialog's warning
        // branch. The presenter is sent the opposite of the current mode.
        awaitingDeviceAction = true;
        sweetAlertDialog.dismiss();
        devicePresenterMain.setDevice(device);
        devicePresenterMain.setParkingMode(!parkingMode);
    }

    private void callDriver() {
        dialNumber(selectedPosition.getDevice().getContact());
    }

    private void sendSms() {
        // A blank phone number stops here with a toast. Otherwise the SMS app opens to the stored
        // number with a fixed prefix added in front.
        if (ListUtils.isBlank(selectedPosition.getDevice().getPhone())) {
            showToast("Device Phone Number is Empty");
            return;
        }
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+91" + selectedPosition.getDevice().getPhone())));
    }

    private void sendCommand(DeviceCommandsFragment commandsFragment, Command command) {
        // The device id is taken from selectedPosition at send time and set on the command before
        // it is sent.
        command.setDeviceId(selectedPosition.getDevice().getId());
        commandService.setCommand(command);
        commandService.send();
        removeFragment(commandsFragment);
    }

    private void shareLocation() {
        // The position is non-null here, because onDeviceClicked returns before showing the menu
        // when it is null. The shared text is a maps URL with "latitude,longitude" as the
        // destination, offered through a chooser.
        String uri = "http://maps.google.com/maps?daddr=" + selectedPosition.getPosition().getLatitude() + "," + selectedPosition.getPosition().getLongitude();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Here is my location");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, uri);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    private void onDeviceClicked(int position) {
        // Devices without a position stop with a toast. When managerDisabled is true, only devices
        // whose position has blocked set to true get past the second check.
        DeviceCumPosition deviceCumPosition = devicePositions.get(position);
        if (deviceCumPosition.getPosition() == null) {
            showToast("No Data available.");
            return;
        }
        if (managerDisabled && (deviceCumPosition.getPosition() == null
                || !deviceCumPosition.getPosition().getBooleanValue("blocked"))) {
            showToast("Kindly contact your service provider.");
            return;
        }
        // Tracking-only users skip the menu and go straight to the per-device map.
        // selectedPosition is still recorded for them.
        if (user.getBoolean("ui.trackingOnly")) {
            selectedPosition = deviceCumPosition;
            openActivityWithObject(router, deviceCumPosition.getDevice(),
                    null, MapPerDeviceActivity.class, false);
        } else {
            showDeviceMenu(deviceCumPosition);
        }
    }

    private void handleMenuAction(String selectedTitle) {
        switch (selectedTitle) {
            case "View On Map":
                // Map and View Device pass the device object through openActivityWithObject with
                // router. Reports, Charts and Documents instead pass the result of router.s for
                // the device as data.
                openActivityWithObject(router, selectedPosition.getDevice(),
                        null, MapPerDeviceActivity.class, false);
                break;
            case "Send SMS":
                sendSms();
                break;
            case "Call Driver":
                callDriver();
                break;
            case "Reports":
                openActivityWithData(router.s(selectedPosition.getDevice(), Device.class), null,
                        ReportActivity.class, false);
                break;
            case "Charts":
                openActivityWithData(router.s(selectedPosition.getDevice(), Device.class), null,
                        DeviceChartActivity.class, false);
                break;
            case "View Device":
                openActivityWithObject(router, selectedPosition.getDevice(),
                        null, DeviceShowActivity.class, false);
                break;
            case "Documents":
                openActivityWithData(router.s(selectedPosition.getDevice(), Device.class), null,
                        DeviceGenericUpdatesActivity.class, false);
                break;
            case "Send Commands":
                commandPresenterMain.loadDevice(selectedPosition.getDevice());
                break;
            case "Share Device Location":
                shareLocation();
                break;
            default:
                // Parking titles vary with the current mode, so they cannot be a fixed case and
                // are matched by substring.
                if (selectedTitle.contains("Parking Mode")) {
                    confirmParkingMode(selectedPosition.getDevice());
                }
        }
    }

    private void showMyPoints() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_my_points, null);
        DialogMyPointsHolder dialogHolder = new DialogMyPointsHolder(dialogView);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        setViewObjectText(dialogHolder.getDialogHeader(), "My Points");
        // Each point count is prefixed with "" to turn it into text for setViewObjectText.
        setViewObjectText(dialogHolder.getTxtUserMaidenPoints(), "" + user.getUserMaidenPoints());
        setViewObjectText(dialogHolder.getTxtDeviceMaidenPoints(), "" + user.getDeviceMaidenPoints());
        setViewObjectText(dialogHolder.getTxtUserRenewalPoints(), "" + user.getUserRevivalPoints());
        setViewObjectText(dialogHolder.getTxtDeviceRenewalPoints(), "" + user.getDeviceRevivalPoints());
        dialogHolder.getBtnUpdate().setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private void checkLowPoints() {
        // Applies only to prepaid managers. Example: 7 device maiden points is below 10, so the
        // alert reads "You have left only 7 New Device Points".
        if (user.isPrepaid() && UserRoles.isManager(user) && user.getDeviceMaidenPoints() < 10) {
            showInfoDialog("Low Points Alert", "You have left only " + user.getDeviceMaidenPoints() + " New Device Points");
        }
    }

    private void checkDeviceExpiry() {
        if (expiryAlertShown) {
            return;
        }
        // Admins and managers never see this alert.
        if (UserRoles.isAdmin(user) || UserRoles.isManager(user)) {
            return;
        }
        // Returning here does not set expiryAlertShown, so a later render tries again once
        // devicePositions has been filled.
        if (devicePositions == null || devicePositions.size() <= 0) {
            return;
        }
        List<Long> expiredIds = new ArrayList<>();
        List<Long> expiringIds = new ArrayList<>();
        String message = null;
        // The reference value is built once before the loop, so every device is tested against the
        // same one.
        q.c.a.b now = new q.c.a.b();
        for (DeviceCumPosition deviceCumPosition : devicePositions) {
            // Entries with no device or no expiration time are skipped.
            if (deviceCumPosition.getDevice() == null || deviceCumPosition.getDevice().getExpirationTime() == null) {
                continue;
            }
            q.c.a.b start = new q.c.a.b(deviceCumPosition.getDevice().getExpirationTime());
            // Two independent tests on the expiration value and the reference value decide
            // membership in the expired list and the expiring list.
            if (start.y(now) && start.h0(10).r(now)) {
                expiredIds.add(deviceCumPosition.getDevice().getId());
            }
            if (start.r(now) && now.h0(10).r(start)) {
                expiringIds.add(deviceCumPosition.getDevice().getId());
            }
        }
        // Example: 2 expired and 3 expiring give "Devices Expired : 2\nDevices Expiring soon : 3".
        // With only one kind, only that line is shown.
        if (expiringIds.size() > 0 || expiredIds.size() > 0) {
            if (expiredIds.size() > 0) {
                message = "Devices Expired : " + expiredIds.size();
            }
            if (expiringIds.size() > 0) {
                String expiringText = "Devices Expiring soon : " + expiringIds.size();
                if (message != null) {
                    message = message + "\n" + expiringText;
                } else {
                    message = expiringText;
                }
            }
            // "View" opens the combined device list, "Call" closes the dialog and runs
            // skipExpiryAlert, and "Skip" only closes it.
            showThreeButtonDialog("Device Expiry Alert!", message, "View", "Call", "Skip", (sweetAlertDialog) ->
                    openExpiredDevices(expiringIds, expiredIds, sweetAlertDialog), sweetAlertDialog -> skipExpiryAlert(sweetAlertDialog), (sweetAlertDialog) -> sweetAlertDialog.dismiss());
            expiryAlertShown = true;
        }
    }

    private void showAnnouncement(Server server) {
        // Returns early in three cases: the raw announcement is blank, its converted form is
        // blank, or the dialog was already shown.
        if (ListUtils.isBlank(server.getAnnouncement())) {
            return;
        }
        String announcementText = HtmlUtils.convert(server.getAnnouncement());
        if (ListUtils.isBlank(announcementText)) {
            return;
        }
        if (announcementShown) {
            return;
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_announcement, null);
        DialogAnnouncementHolder dialogHolder = new DialogAnnouncementHolder(dialogView);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        // The raw text set here is immediately replaced by the HTML-rendered text below.
        dialogHolder.getAutolinkTextView().setText(server.getAnnouncement());
        // From API 24 on, the overload with an explicit mode flag is used; older releases only
        // have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogHolder.getAutolinkTextView().setText(Html.fromHtml(announcementText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            dialogHolder.getAutolinkTextView().setText(Html.fromHtml(announcementText));
        }

        // LinkMovementMethod makes the links in the rendered announcement respond to taps.
        dialogHolder.getAutolinkTextView().setMovementMethod(LinkMovementMethod.getInstance());
        dialogHolder.getBtnUpdate().setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        announcementShown = true;
    }

    private void showCircleMenu(DeviceCumPosition deviceCumPosition, List<TextWithImage> labels) {
        View view = getLayoutInflater().inflate(R.layout.dialog_device_cum_position_menu, null);
        CircleMenu circleMenu = (CircleMenu) view.findViewById(R.id.circle_menu);
        ((TextView) view.findViewById(R.id.dialogHeader)).setText(deviceCumPosition.getDeviceNameWithDriver());
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        circleMenu.D(Color.parseColor("#F6F7FD"), R.drawable.icon_menu,
                R.drawable.icon_cancel);
        // Each label's color and drawable are passed in list order. onMenuItemSelected looks the
        // selected index up in the same labels list.
        for (TextWithImage textWithImage : labels) {
            circleMenu.k(Color.parseColor(textWithImage.getColor()), textWithImage.getDrawable());
        }
        circleMenu.E((index) -> onMenuItemSelected(labels, dialog, index));
        // The first callback of this listener dismisses the dialog; the second does nothing.
        circleMenu.F(new com.hitomi.cmlibrary.b() {
            @Override
            public void a() {
                dialog.dismiss();
            }

            @Override
            public void b() {
            }
        });
        circleMenu.A();
        // The window background is set from a color resource before the dialog is shown.
        dialog.getWindow().setBackgroundDrawableResource(R.color.b3_transparent);
        dialog.show();
    }

}
