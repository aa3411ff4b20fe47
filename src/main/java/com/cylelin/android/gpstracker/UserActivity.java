/*
 * Edits one user account on a form and manages what is linked to it. onCreate injects presenters
 * with Dagger, takes the user to edit or builds a new one from the logged-in user's settings,
 * fills the form and wires listeners. Saving runs Saripaar validation and then creates or updates
 * the user through the user presenter. The options menu, chosen by the logged-in user's role,
 * starts two-step attach flows: presenter callbacks first show the logged-in user's items, then
 * mark the edited user's ones, and selections become permissions. Report downloads go through
 * Fetch, and prepaid expiry and points are edited in dialogs.
 */
package com.cylelin.android.gpstracker;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.Min;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter2;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.mvp.view.DriverListView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.GroupListView;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.mvp.view.PlainView;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.mvp.view.UserListView;
import com.cylelin.android.gpstracker.mvp.view.UserView;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerAppComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AlarmModule;
import com.cylelin.android.gpstracker.di.module.ApiModule;
import com.cylelin.android.gpstracker.di.module.AppModule;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.MapModule2;
import com.cylelin.android.gpstracker.di.module.NetworkModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule3;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.PresenterModule;
import com.cylelin.android.gpstracker.di.module.RepositoryModule;
import com.cylelin.android.gpstracker.di.module.StorageModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule;
import com.cylelin.android.gpstracker.di.module.ViewModelModule;
import com.cylelin.android.gpstracker.holders.DialogPointsHolder;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.CALENDAR_USE_CASE;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.ExpirationExtendRequest;
import com.cylelin.android.gpstracker.mvp.model.ExpirationRequest;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.ManagedUser;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.PointsRequest;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.UserEvent;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.ColorHelper;
import com.cylelin.android.gpstracker.utils.DialogType;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.ModelActionListener;
import com.cylelin.android.gpstracker.utils.TimeoutConstants;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.UpdateCallbacks;
import com.cylelin.android.gpstracker.utils.UserRoles;
import com.cylelin.android.gpstracker.utils.UserSession;

import e.d.c.f_2;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements many view interfaces so one instance can be the view of every presenter in
 * attachPresenters. Many of the callbacks have empty bodies, because this screen acts only on the
 * save, token, report and attach paths.
 */
public class UserActivity extends UserActivityBase implements
        Validator.ValidationListener, UserView, JellyToggleButton.OnStateChangeListener, PlainView,
        AttributeView, DriverListView,
        GeofenceListView,
        ModelActionListener, PermissionView,
        CalendarView, CommandView,
        DeviceListView, UserListView, NotificationListView, ReportView, FetchListener,
        GroupListView {


    /**
     * Fallback texts for the map fields, used by fillUserFields. ButterKnife.bind in onCreate
     * fills them from string resources.
     */
    @BindString(R.string.defaultLatitude)
    String defaultLatitude;
    @BindString(R.string.defaultLongitude)
    String defaultLongitude;
    @BindString(R.string.defaultZoom)
    String defaultZoom;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.txtUserName)
    @NotEmpty
    @Length(min = 4)
    @Order(2)
    EditText txtUserName;

    /**
     * Must be non-empty and at least 0. It is read back with getIntValue on save.
     */
    @BindView(R.id.txtUserLimit)
    @Min(0)
    @NotEmpty
    EditText txtUserLimit;

    /**
     * Unlike the user limit, the lowest value accepted here is -1.
     */
    @BindView(R.id.txtDeviceLimit)
    @Min(-1)
    @NotEmpty
    EditText txtDeviceLimit;

    /**
     * Carries no annotation. onValidationSucceeded applies the password rules itself, and an empty
     * field on an existing user sends a null password.
     */
    @BindView(R.id.txtPassword)
    TextInputEditText txtPassword;

    @BindView(R.id.txtLatitude)
    EditText txtLatitude;

    @BindView(R.id.txtLongitude)
    EditText txtLongitude;

    @BindView(R.id.txtZoom)
    EditText txtZoom;

    @BindView(R.id.txtName)
    @NotEmpty
    @Order(1)
    EditText txtName;

    @BindView(R.id.txtEmail)
    EditText txtEmail;

    @BindView(R.id.txtMobileNumber)
    EditText txtMobileNumber;

    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    @BindView(R.id.callUser)
    ImageView callUser;

    /**
     * Every toggle reports to onStateChange, which maps the toggle's id to one boolean of
     * editedUser.
     */
    @BindView(R.id.twelveToggle)
    JellyToggleButton twelveToggle;

    @BindView(R.id.readOnlyToggle)
    JellyToggleButton readOnlyToggle;

    @BindView(R.id.disabledToggle)
    JellyToggleButton disabledToggle;

    @BindView(R.id.deviceReadOnlyToggle)
    JellyToggleButton deviceReadOnlyToggle;


    @BindView(R.id.limitCommandsToggle)
    JellyToggleButton limitCommandsToggle;

    @BindView(R.id.adminToggle)
    JellyToggleButton adminToggle;

    @BindView(R.id.prepaidToggle)
    JellyToggleButton prepaidToggle;

    @BindView(R.id.spinnerMapLayer)
    MaterialSpinner spinnerMapLayer;


    @BindView(R.id.spinnerCoordinates)
    MaterialSpinner spinnerCoordinates;


    /**
     * For managers, these labels and their toggles are gathered in setupPrepaidMenu and passed to
     * setViewsVisible.
     */
    @BindView(R.id.textAdmin)
    TextView textAdmin;

    @BindView(R.id.textPrepaid)
    TextView textPrepaid;

    @BindView(R.id.textDistributor)
    TextView textDistributor;

    /**
     * Set up by setupExpirationPicker. Its date is copied into editedUser in
     * onValidationSucceeded.
     */
    @BindView(R.id.txtExpirationTime)
    DatePickerEditText txtExpirationTime;

    @BindView(R.id.textExpirationTime)
    TextView textExpirationTime;

    @BindView(R.id.textUserLimit)
    TextView textUserLimit;

    @BindView(R.id.textDeviceLimit)
    TextView textDeviceLimit;

    @BindView(R.id.distributorToggle)
    JellyToggleButton distributorToggle;

    /**
     * onExpansionChanged scrolls this view so the latitude field comes into view when
     * expansionLayout opens.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.expansionLayout)
    ExpansionLayout expansionLayout;



    /**
     * A new dialog is created in showProgressDialog for each report download. The download
     * callbacks change its title or hide it.
     */
    private SweetAlertDialog progressDialog;

    /**
     * The public fields below are filled by the Dagger component in onCreate. navigator is passed
     * to getDataExtraObject, getListValue and openActivity.
     */
    public f_2 navigator;

    public UserPresenter2 userPresenter;

    public CommandListPresenter commandPresenter;

    public PermissionPresenter permissionManager;

    public AttributesPresenter attributePresenter;

    public SendCommandPresenter reportPresenter;

    public DeviceListPresenter devicePresenter;

    public UserPresenter userListPresenter;

    public GroupListPresenter groupPresenter;

    /**
     * Used only for the mailed report. sendReportEmail resets it before each request.
     */
    public ReportPresenter exportPresenter;

    public AppStates appStates;

    public DriverListPresenter driverPresenter;

    public NotificationListPresenter notificationPresenter;

    public GeofenceListPresenter geofencePresenter;

    public CalendarPresenter calendarPresenter;

    /**
     * Filled by injection and read in onCreate right after it, so it must be set by then. Role
     * checks on it choose the menu, the attribute parsers and the defaults of a new user.
     */
    public User loggedUser;

    /**
     * The user shown on the form. showUserCreated and showUserUpdated replace it with the returned
     * copy. An id of 0 means it has not been saved yet, and most menu actions refuse on that.
     */
    User editedUser;

    Validator validator;

    /**
     * Optional second extra. When present, its phone fills a new user, and its device id is linked
     * after each update.
     */
    UserSession userSession;

    /**
     * The attach flow to start once calendars are loaded. loadCalendarUseCase sets it, and
     * openCalendarUseCase clears it.
     */
    CALENDAR_USE_CASE calendarUseCase;

    List<Calendar> calendars;

    /**
     * Calendars by id, built in showCalendarPage. Null means calendars were never loaded, which
     * makes the geofence and notification actions load them first. After any load it is non-null,
     * even when empty.
     */
    LinkedHashMap<Long, Calendar> calendarMap;

    /**
     * The current report download. It is set when a download starts and replaced by the request
     * handed to the enqueue callback. It stays null until a report is requested.
     */
    private Request downloadRequest;
    private Fetch fetchInstance;
    /**
     * Set in onRequestPermissionsResult, or set to true at once below API 23. It is checked before
     * a report download starts.
     */
    private boolean storagePermissionGranted;

    List<KeyName> mapLayerItems;
    List<KeyName> coordinateItems;
    /**
     * Views of the open points dialog. showManagerPointsDialog sets it, and saveManagerPoints
     * reads its fields.
     */
    DialogPointsHolder pointsHolder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Binding has to follow setContentView, so that the @BindView ids exist in the inflated
        // layout. It also fills the @BindString fields.
        ButterKnife.bind(this);

        setupToolbar(toolbar, "User", null, Boolean.TRUE);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        // Fills navigator, loggedUser and the presenter fields. It must run before
        // injectComponents and before any use of loggedUser below.
        DaggerAppComponent.builder().appComponent(appComponent).appModule(new AppModule()).preferenceModule(new PreferenceModule()).
                networkModule(new NetworkModule()).storageModule(new StorageModule()).activityModule2(new ActivityModule2()).utilsModule(new UtilsModule()).presenterModule(new PresenterModule()).geofenceModule(new GeofenceModule()).networkModule3(new NetworkModule3()).repositoryModule(new RepositoryModule()).apiModule(new ApiModule()).alarmModule(new AlarmModule()).mapModule2(new MapModule2()).viewModelModule(new ViewModelModule()).build().inject(this);
        injectComponents(appComponent, loggedUser);

        // The spinner lists are needed further down in onCreate to find the selected indexes.
        loadSpinnerItems();
        editedUser = getDataExtraObject(navigator, User.class);
        userSession = getSecondDataExtraObject(navigator, UserSession.class);

        // No user extra means a new user. It starts with device read-only and limited commands on,
        // and it copies the prepaid flag, map position, units and timezone from the logged-in
        // user. access.single is copied only when the logged-in user has that key.
        if (editedUser == null){
            editedUser = new User();
            editedUser.setDeviceReadonly(true);
            editedUser.setLimitCommands(true);
            editedUser.setPrepaid(loggedUser.isPrepaid());
            editedUser.setLatitude(loggedUser.getLatitude());
            editedUser.setLongitude(loggedUser.getLongitude());

            editedUser.set("speedUnit", loggedUser.getString("speedUnit"));
            editedUser.set("distanceUnit", loggedUser.getString("distanceUnit"));
            editedUser.set("volumeUnit", loggedUser.getString("volumeUnit"));

            editedUser.set("timezone", loggedUser.getString("timezone"));
            if (loggedUser.attributesContainskey("access.single"))
                editedUser.set("access.single", Boolean.valueOf(loggedUser.getBoolean("access.single")));
            if (userSession != null)
                editedUser.setPhone((userSession.getPhone()));
        }

        // Saripaar reads the annotations on the bound fields. validate() in onSaveClicked then
        // calls onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupUserNameFilter();
        btnUpdate.setOnClickListener(view -> this.onSaveClicked(view));
        callUser.setOnClickListener(view -> this.onCallClicked(view));
        // The form is filled and the expiration picker set before the toggle listeners below are
        // attached.
        refreshUserView();


        twelveToggle.setOnStateChangeListener(this);
        readOnlyToggle.setOnStateChangeListener(this);
        disabledToggle.setOnStateChangeListener(this);
        adminToggle.setOnStateChangeListener(this);
        prepaidToggle.setOnStateChangeListener(this);
        deviceReadOnlyToggle.setOnStateChangeListener(this);
        limitCommandsToggle.setOnStateChangeListener(this);
        distributorToggle.setOnStateChangeListener(this);


        // The index stays 0 when the user has no map value or no item key equals it. For example,
        // a map value equal to the third item's key gives index 2.
        int mapLayerIndex = 0;

        if (editedUser.getMap() != null) {
            int length = mapLayerItems.size();
            for (int i = 0; i < length; i++) {
                KeyName keyName = mapLayerItems.get(i);
                if (editedUser.getMap().equals(keyName.getKey())) {
                    mapLayerIndex = i;
                    break;
                }
            }
        }

        int coordinateIndex = 0;
        if (editedUser.getCoordinateFormat() != null) {
            int length = coordinateItems.size();
            for (int i = 0; i < length; i++) {
                KeyName keyName = coordinateItems.get(i);
                if (editedUser.getCoordinateFormat().equals(keyName.getKey())) {
                    coordinateIndex = i;
                    break;
                }
            }
        }

        this.spinnerMapLayer.setItems(mapLayerItems);
        this.spinnerMapLayer.setSelectedIndex(mapLayerIndex);
        this.spinnerMapLayer.setOnItemSelectedListener((view, position, id, keyName) -> this.onMapLayerSelected(view, position, id, keyName));
        // Writing the chosen key back means a user whose value was null or unknown now holds the
        // first item's key. get(mapLayerIndex) needs a non-empty list.
        editedUser.setMap((String) mapLayerItems.get(mapLayerIndex).getKey());


        this.spinnerCoordinates.setItems(coordinateItems);
        this.spinnerCoordinates.setSelectedIndex(coordinateIndex);
        this.spinnerCoordinates.setOnItemSelectedListener((view, position, id, keyName) -> this.onCoordinateSelected(view, position, id, keyName));
        // The coordinate format follows the same rule: a null or unmatched value becomes the first
        // item's key.
        editedUser.setCoordinateFormat((String) coordinateItems.get(coordinateIndex).getKey());

        // From here on, presenter results arrive through the view methods of this class.
        attachPresenters();

        // For a saved user, this makes the shared permission name the user as its owner.
        setOwnerProperty();

        fetchInstance = Fetch.Impl.getDefaultInstance();

        // Asks for storage access up front, so the report action can check
        // storagePermissionGranted later.
        requestStoragePermission();

        expansionLayout.W((expansionLayout, isExpanded) -> {

        });

        // Only the listener given to X acts. On expand, it scrolls to the latitude field.
        expansionLayout.X((expansionLayout, isExpanded) -> {
            onExpansionChanged(expansionLayout, isExpanded);
        });

    }

    private void onExpansionChanged(ExpansionLayout expansionLayout, boolean isExpanded) {
        if (isExpanded){
            nestedScrollView.scrollTo(0, txtLatitude.getTop());
        }
    }

    private void setupUserNameFilter() {
        // Keeps an inserted chunk only when every character is an ASCII letter or digit, and
        // otherwise drops the whole chunk. Typing "a" passes, while pasting "ab-c" inserts
        // nothing. An empty source, as on deletion, passes through.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z0-9]+")) {
                    return source;
                }
                return "";
            }
        };
        txtUserName.setFilters(new InputFilter[]{filter});
    }

    /**
     * Attaches this activity as the view of each presenter. The list, group and report presenters
     * take it through setView, the rest through attachView.
     */
    private void attachPresenters() {
        userPresenter.attachView(this);
        commandPresenter.attachView(this);
        permissionManager.attachView(this);

        attributePresenter.attachView(this);
        reportPresenter.attachView(this);
        permissionManager.attachView(this);

        attributePresenter.attachView(this);
        driverPresenter.attachView(this);
        geofencePresenter.attachView(this);

        notificationPresenter.attachView(this);
        calendarPresenter.attachView(this);
        devicePresenter.attachView(this);
        userListPresenter.setView(this);
        groupPresenter.setView(this);
        exportPresenter.setView(this);

    }

    @Override
    public void loadAttributeParsers() {
        // Parsers are built in a fixed order: common attributes first, then user attributes, then
        // admin attributes only when the logged-in user is an admin. The first call replaces the
        // list, and the later calls append to it.
        attributeParsers = getListValue(navigator, AttributeParser.class, readRawResource(R.raw.common_user_attributes));
        attributeParsers.addAll(getListValue(navigator, AttributeParser.class, readRawResource(R.raw.user_attributes)));
        if (UserRoles.isAdmin(loggedUser)) {
            attributeParsers.addAll(getListValue(navigator, AttributeParser.class, readRawResource(R.raw.admin_user_attributes)));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (UserRoles.isAdmin(loggedUser)){
            inflater.inflate(R.menu.user_edit_menu, menu);
            MenuItem extendExpiration = menu.findItem(R.id.action_extend_expiration);
            extendExpiration.setVisible(false);
        } else if (UserRoles.isManager(loggedUser)){
            setupPrepaidMenu(menu, inflater);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Trims the menu for managers and shows the manager-only form rows. Items hidden in one step
     * can be shown again by a later step, so the order of the checks decides the result.
     */
    private void setupPrepaidMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.user_edit_menu, menu);
        MenuItem managerPoints = menu.findItem(R.id.action_manager_points);
        MenuItem users = menu.findItem(R.id.action_users);
        MenuItem updateUserExpiration = menu.findItem(R.id.action_update_expiration);
        MenuItem publicToken = menu.findItem(R.id.action_generate_public_token);
        MenuItem mUserDeviceReport = menu.findItem(R.id.action_generate_user_device_report);
        MenuItem mailUserDeviceReport = menu.findItem(R.id.action_mail_user_device_report);
        MenuItem computedAttrs = menu.findItem(R.id.action_computed_attributes);
        MenuItem transactions = menu.findItem(R.id.action_transactions);
        MenuItem userManager = menu.findItem(R.id.action_user_manager);
        MenuItem devices = menu.findItem(R.id.action_devices);
        MenuItem drivers = menu.findItem(R.id.action_drivers);
        MenuItem groups = menu.findItem(R.id.action_groups);


        // Devices, drivers and groups can't be attached when the edited user is a manager.
        if (UserRoles.isManager(editedUser)){
            devices.setVisible(false);
            drivers.setVisible(false);
            groups.setVisible(false);

        }

        // Both user-device report actions, download and mail, show only when a distributor edits a
        // manager.
        if (UserRoles.isDistributor(loggedUser) && UserRoles.isManager(editedUser)){
            mUserDeviceReport.setVisible(true);
            mailUserDeviceReport.setVisible(true);
        } else {
            mUserDeviceReport.setVisible(false);
            mailUserDeviceReport.setVisible(false);
        }

        // Transactions can come back at the next check. For example, a prepaid sub-manager who is
        // also a distributor and edits a manager sees transactions but not manager points.
        if (!loggedUser.isPrepaid() || UserRoles.isSubManager(loggedUser)){
            managerPoints.setVisible(false);
            transactions.setVisible(false);
        }


        if (loggedUser.isPrepaid() && UserRoles.isDistributor(loggedUser) && UserRoles.isManager(editedUser)){
            transactions.setVisible(true);
        }

        // Managers never see these five actions.
        users.setVisible(false);
        updateUserExpiration.setVisible(false);
        publicToken.setVisible(false);
        computedAttrs.setVisible(false);
        userManager.setVisible(false);

        // Extend expiration shows only for a prepaid logged-in user who is not a dealer.
        if (!loggedUser.isPrepaid() || UserRoles.isDealer(loggedUser)){
            MenuItem extendExpiration = menu.findItem(R.id.action_extend_expiration);
            extendExpiration.setVisible(false);
        }

        // These form rows are made visible for managers. The limit fields are added only for
        // sub-managers, and the expiration field only when the logged-in user is prepaid.
        List<View> userSetting = new ArrayList<>();
        userSetting.add(textAdmin);
        userSetting.add(adminToggle);

        userSetting.add(textPrepaid);
        userSetting.add(prepaidToggle);


        userSetting.add(textDistributor);
        userSetting.add(distributorToggle);

        if (UserRoles.isSubManager(loggedUser)) {
            userSetting.add(textDeviceLimit);
            userSetting.add(txtDeviceLimit);

            userSetting.add(textUserLimit);
            userSetting.add(txtUserLimit);
        }

        if (loggedUser.isPrepaid()){
            userSetting.add(txtExpirationTime);
            userSetting.add(textExpirationTime);
        }

        setViewsVisible(userSetting);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // This is called when the Home (Up) button is pressed
                // in the Action Bar.
                finish();
                return true;
            case R.id.action_attributes:
                loadAttributes(loggedUser, editedUser);
                return true;
            // Geofences show calendar names, so calendars are loaded first while calendarMap is
            // null. showCalendarPage then continues with the pending use case.
            case R.id.action_geofences:
                if (editedUser.getId() == 0) {
                    showError("Can't attach Geofences without creating User");
                } else if (calendarMap == null) {
                    loadCalendarUseCase(CALENDAR_USE_CASE.GEO_FENCE);
                } else {
                    openCalendarUseCase(CALENDAR_USE_CASE.GEO_FENCE);
                }
                return true;
            case R.id.action_drivers:
                if (editedUser.getId() == 0) {
                    showError("Can't attach Drivers without creating User");
                } else {
                    // The permission presenter is reset before each attach flow. The logged-in
                    // user's items are then loaded in search mode, and the result comes back
                    // through showDriverSearch.
                    permissionManager.clearSelection();
                    driverPresenter.filterByUser(loggedUser);
                    driverPresenter.setDriverFilter(true);
                    driverPresenter.setShowAll(true);
                    driverPresenter.loadDrivers();
                }
                return true;
            case R.id.action_groups:
                if (editedUser.getId() == 0) {
                    showError("Can't attach Group without creating User");
                } else {
                    permissionManager.clearSelection();
                    groupPresenter.setUser(loggedUser);
                    // Step one comes back through appendGroups.
                    groupPresenter.loadMoreGroups();
                }
                return true;
            case R.id.action_devices:
                if (editedUser.getId() == 0) {
                    showError("Can't attach Devices without creating User");
                } else {
                    permissionManager.clearSelection();
                    devicePresenter.setUser(loggedUser);
                    devicePresenter.setSearchMode(true);
                    // Step one comes back through showDeviceFilter.
                    devicePresenter.loadUserDevices();
                }
                return true;
            case R.id.action_users:
                if (editedUser.getId() == 0) {
                    showError("Can't attach User without creating User");
                } else {
                    permissionManager.clearSelection();
                    userListPresenter.clearFilters();
                    // The logged-in user's users come back through showUserSearch.
                    userListPresenter.loadUsersByType(null);
                }
                return true;

            case R.id.action_generate_public_token:
                if (editedUser.getId() == 0) {
                    showError("Can't generate token without creating User");
                } else {
                    // The token comes back through showUserToken.
                    userPresenter.fetchToken(editedUser.getId());
                }
                return true;

            case R.id.action_generate_user_device_report: {
                if (editedUser.getId() == 0) {
                    showError("Can't generate Report without creating User");
                } else {
                    // Without storage permission the download never starts, and only a message is
                    // shown.
                    if (!storagePermissionGranted) {
                        showInfoMessage("File permission not granted");
                        return true;
                    }
                    // For a user with id 42, this downloads SERVER_URL +
                    // "reports/usersAndDevicesBasic?userId=42" into a file named
                    // "/usersAndDevicesBasic-" plus a generated part plus ".xlsx" under the
                    // download directory.
                    String fileName = buildReportFileName("usersAndDevicesBasic");
                    downloadUserDeviceReport(buildReportUrl("usersAndDevicesBasic"), fileName);
                }
                return true;
            }
            case R.id.action_computed_attributes:
                if (editedUser.getId() == 0) {
                    showError("Can't attach Attributes without creating User");
                } else {
                    permissionManager.clearSelection();
                    attributePresenter.loadUser(loggedUser);
                    attributePresenter.setIncludeDisabled(true);
                    attributePresenter.setUseAttributeList(true);
                    // Step one comes back through showAttributeSearch.
                    attributePresenter.load();
                }
                return true;
            case R.id.action_calendars:
                if (editedUser.getId() == 0) {
                    showError("Can't attach Calendars without creating User");
                } else {
                    permissionManager.clearSelection();
                    calendarPresenter.setUser(loggedUser);
                    // With calendarUseCase null, showCalendarPage runs the calendar attach flow
                    // instead of a geofence or notification one.
                    calendarPresenter.refresh();
                }
                return true;
            case R.id.action_notifications:
                if (editedUser.getId() == 0) {
                    showError("Can't attach Notifications without creating User");
                } else if (calendarMap == null) {
                    loadCalendarUseCase(CALENDAR_USE_CASE.NOTIFICATION);
                } else {
                    openCalendarUseCase(CALENDAR_USE_CASE.NOTIFICATION);
                }
                return true;
            case R.id.action_commands: {
                if (editedUser.getId() == 0) {
                    showError("Can't attach Commands without creating User");
                } else {
                    permissionManager.clearSelection();
                    commandPresenter.setUser(loggedUser);
                    commandPresenter.setIncludeAll(true);
                    commandPresenter.setListOnly(true);
                    // listOnly is true for step one, and showSavedCommands turns it off for the
                    // edited user.
                    commandPresenter.load();
                }
                return true;
            }
            case R.id.action_user_manager: {
                if (editedUser.getId() == 0) {
                    showError("Can't fetch manager of the User");
                } else {
                    userPresenter.updateSettings(editedUser);
                }
                return true;
            }
            case R.id.action_update_expiration: {
                if (editedUser.getId() == 0) {
                    showError("Can't update Expiry without creating User");
                } else if (!editedUser.isPrepaid()) {
                    showInfoMessage("User is not a Prepaid User");
                } else {
                    showUpdateValidityDialog();
                }
                return true;
            }
            case R.id.action_extend_expiration: {
                if (editedUser.getId() == 0) {
                    showError("Can't extend Expiry without creating User");
                } else if (!loggedUser.isPrepaid() || !editedUser.isPrepaid()) {
                    showInfoMessage("User is not a Prepaid User");
                } else {
                    showExtendValidityDialog();
                }
                return true;

            }

            case R.id.action_mail_user_device_report:
                if (editedUser.getId() == 0) {
                    showError("Can't mail Report without creating User");
                } else {
                    // Always passes true, so the mailed report is loaded for the edited user's id.
                    confirmEmailAndSend(true);
                }
                return true;
            case R.id.action_manager_points:
                if (editedUser.getId() == 0) {
                    showError("Can't attach Points without creating User");
                } else if (!editedUser.isPrepaid()) {
                    showInfoMessage("User is not a Prepaid User");
                } else {
                    showManagerPointsDialog();
                }
                return true;
            case R.id.action_transactions: {
                // Unlike the other actions, this one has no saved-user check. It opens the
                // transactions screen with editedUser.
                openActivity(navigator, editedUser, null, PointsTransactionActivity.class, false);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * When b returns true for the edited user's email, a cancelable dialog asks to confirm that
     * address, and confirming sends the report. Otherwise a warning is shown and nothing is sent.
     */
    private void confirmEmailAndSend(final boolean email) {
        f.a.a.g_2 validator = f.a.a.g_2.a(false);
        if (validator.b(editedUser.getEmail())) {
            showCancelableDialog("Confirm Email Id?", "Your email: " + editedUser.getEmail() + " (If it's wrong then contact your service provider.)", "Confirm", sweetAlertDialog -> {
                sendReportEmail(email, sweetAlertDialog);
            });
        } else {
            showWarning("Your Email Id not valid!", "Kindly contact your service provider to correct it.");
        }
    }

    /**
     * Dismisses the confirm dialog and resets the export presenter with addresses included. It
     * then loads the spreadsheet report for the edited user's id with flag true, or for the
     * logged-in user's id with flag false.
     */
    private void sendReportEmail(boolean email, SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        exportPresenter.reset();
        exportPresenter.setIncludeAddress(true);
        if (email) {
            exportPresenter.loadUserDevices("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", editedUser.getId(), true);
        } else {
            exportPresenter.loadUserDevices("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", loggedUser.getId(), false);
        }
    }

    @Override
    public void showUsers(List<User> users) {
        List<ManagedUser> managedUserList = new ArrayList<>();
        for (User user : users) {
            ManagedUser managedUser = new ManagedUser();
            try {
                q.d.b.d_2.a(managedUser, user);
            } catch (IllegalAccessException | InvocationTargetException e) {

            }
            managedUserList.add(managedUser);
        }

        attachModelList(this.modelFragment, permission, managedUserList, this);
    }

    @Override
    public void showUserById(long id) {

    }

    @Override
    public void showUserToken(String token) {
        // The dialog shows the raw token, but onStop copies a full server URL carrying the token
        // as accessToken, under the clip label Token.
        showActionDialog("Token: " + token, "Copy", null, "Cancel", false, 0, new UpdateCallbacks() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Token", AppConstants.SERVER_URL + "middleMan/getDeviceInfo?accessToken=" + token);
                clipboard.setPrimaryClip(clip);
            }

            @Override
            public void onReset() {

            }
        }, DialogType.SUCCESS);
    }

    @Override
    public void showUserUpdated(User user) {
        this.editedUser = user;
        refreshUserView();
        setOwnerProperty();
        updateDeviceProperty();
    }

    /**
     * Runs only when a UserSession was passed in. It links the session's device to the edited user
     * through the shared permission. It depends on setOwnerProperty having set the owner just
     * before, which is the order showUserUpdated uses.
     */
    private void updateDeviceProperty() {
        if (this.userSession != null) {
            permission.setPropertyClass(Device.class);
            permission.setPropertyId(this.userSession.getDeviceId());
            this.permissionManager.attachPermission(permission);
        }
    }

    private void setOwnerProperty() {
        if (editedUser.getId() != 0) {
            permission.setOwnerClass(User.class);
            permission.setOwnerId(editedUser.getId());
        }
    }

    @Override
    public void showUserDetails(User user) {
    }

    @Override
    public void showUserCreated(User user) {
        // Once created, editedUser holds its server id. setOwnerProperty now sets the owner, and
        // the attach actions no longer refuse. The posted UserEvent carries OBJECT_OPERATION.EDIT.
        this.editedUser = user;
        refreshUserView();
        setOwnerProperty();
        EventBus.getDefault().post(new UserEvent(OBJECT_OPERATION.EDIT, user));

    }

    @Override
    public void showUserAdded(final User user) {
        // A non-null user gets an offer to open UserShowActivity. A null user shows an error.
        if (ListUtils.isNotNull(user)) {
            showCancelableDialog("View?", "Do you want to view the more details of the user: " + user.getUsername(), "View", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    openActivity(navigator, user, null, UserShowActivity.class, false);
                }
            });
        } else {
            showError("User not found!");
        }

    }

    @Override
    public void showUserPage(List<User> model) {

    }

    @Override
    public void showEventPage(List<Event> model) {

    }

    @Override
    public void showEventSearch(List<Event> model) {

    }

    @Override
    public void showEvents(List<Event> model) {

    }

    @Override
    public void showSummaryPage(List<SummaryReport> model) {

    }

    @Override
    public void showSummarySearch(List<SummaryReport> model) {

    }

    @Override
    public void showSummaries(List<SummaryReport> model) {

    }

    @Override
    public void showReportPage(List<Position> model) {

    }

    @Override
    public void showUserDeviceReports(List<UserAndDeviceBaseReport> model) {

    }

    @Override
    public void showDeviceReports(List<DeviceBaseReport> model) {

    }

    @Override
    public void showAcDurations(List<AcDurationReport> model) {

    }

    @Override
    public void showAcDurationSearch(List<AcDurationReport> model) {

    }

    @Override
    public void showAcDurationPage(List<AcDurationReport> model) {

    }

    @Override
    public void showIgnitionReports(List<IgnitionDurationReport> model) {

    }

    @Override
    public void showIgnitionSearch(List<IgnitionDurationReport> model) {

    }

    @Override
    public void showIgnitionPage(List<IgnitionDurationReport> model) {

    }

    @Override
    public void showStops(List<StopReport> model) {

    }

    @Override
    public void showStopSearch(List<StopReport> model) {

    }

    @Override
    public void showStopPage(List<StopReport> model) {

    }

    @Override
    public void showTrips(List<TripReport> model) {

    }

    @Override
    public void showTripSearch(List<TripReport> model) {

    }

    @Override
    public void showTripPage(List<TripReport> model) {

    }

    @Override
    public void showDevicePositions(List<DeviceCumPosition> devicePositions) {

    }

    @Override
    public void showDeviceSummaries(List<Device> summaries) {

    }

    @Override
    public void showDeviceSearch(List<Device> devices) {

    }

    @Override
    public void showDeviceAll(List<Device> devices) {

    }

    @Override
    public void showDevices(List<Device> devices) {
        attachModelList(this.modelFragment, permission, devices, this);
    }

    @Override
    public void showDeviceFilter(List<Device> devices) {
        if (devices.isEmpty()) {
            showError("You don't have Devices!");
        } else {
            // This is the second step of the attach flow. The list of the logged-in user's items
            // is shown first, then the presenter is switched to the edited user outside search
            // mode. Its already-attached items arrive through showDevices and are marked in the
            // fragment. An empty list stops the flow before the switch. The other to-attach
            // handlers follow the same order.
            showModelFragment(loggedUser, "Attach Devices", devices);
            devicePresenter.setUser(editedUser);
            devicePresenter.setSearchMode(false);
            devicePresenter.loadUserDevices();
        }
    }

    @Override
    public void showSavedCommands(List<Command> commands) {
        if (commands.isEmpty()) {
            showError("You don't have Commands!");
        } else {
            showModelFragment(loggedUser, "Attach Commands", commands);
            commandPresenter.setUser(editedUser);
            commandPresenter.setListOnly(false);
            commandPresenter.load();
        }
    }

    @Override
    public void showCommandSearch(List<Command> commands) {
        attachModelList(this.modelFragment, permission, commands, this);
    }

    @Override
    public void showCommands(List<Command> commands) {

    }

    @Override
    public void showCommandPage(List<Command> commands) {

    }

    @Override
    public void showAttributePage(List<Attribute> attributes) {

    }

    @Override
    public void showGeofenceSearch(List<Geofence> geofence) {

    }

    @Override
    public void showGeofenceFilter(List<Geofence> geofences) {
        attachModelList(this.modelFragment, permission, geofences, this);
    }

    @Override
    public void showGeofences(List<Geofence> geofences) {
        if (geofences.isEmpty()) {
            showError("You don't have Geofence!");
        } else {
            attachGeofenceCalendarNames(geofences);
            showModelFragment(loggedUser, "Attach Geofences", geofences);
            geofencePresenter.filterByUser(editedUser);
            geofencePresenter.setGeofenceFilter(false);
            geofencePresenter.loadGeofences();
        }
    }

    @Override
    public void showDrivers(List<Driver> driver) {

    }

    @Override
    public void showDriverFilter(List<Driver> drivers) {
        attachModelList(this.modelFragment, permission, drivers, this);
    }

    @Override
    public void showDriverSearch(List<Driver> drivers) {
        if (drivers.isEmpty()) {
            showError("You don't have Drivers!");
        } else {
            showModelFragment(loggedUser, "Attach Drivers", drivers);
            driverPresenter.filterByUser(editedUser);
            driverPresenter.setDriverFilter(false);
            driverPresenter.loadDrivers();
        }
    }

    @Override
    public void showNotificationSearch(List<Notification> notification) {
        if (notification.isEmpty()) {
            showError("You don't have Notifications!");
        } else {

            for (Notification notification1 : notification) {
                notification1.setShowName(resolveString(ColorHelper.toEventKey(notification1.getType())));
            }

            attachNotificationCalendarNames(notification);
            showModelFragment(loggedUser, "Attach Notifications", notification);
            notificationPresenter.filterByUser(editedUser);
            notificationPresenter.setRefresh(false);
            notificationPresenter.loadNotifications();
        }
    }

    @Override
    public void showDriverPage(List<Driver> driver) {

    }

    @Override
    public void showGeofencePage(List<Geofence> geofence) {

    }

    @Override
    public void showPositionPage(List<Position> model) {

    }

    @Override
    public void showNotificationPage(List<Notification> notification) {
        attachModelList(this.modelFragment, permission, notification, this);
    }

    @Override
    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void showWarning(String title, String message) {
        showWarningDialog(title, message);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Does nothing while calendarMap is null. A calendar id of 0, or an id missing from the map,
     * leaves the name unset. For example, calendarId 7 with calendar 7 in the map takes that
     * calendar's name.
     */
    private void attachNotificationCalendarNames(List<Notification> model) {
        if (calendarMap != null) {
            for (Notification notification : model) {
                if (notification.getCalendarId() != 0 && calendarMap.containsKey(notification.getCalendarId())) {
                    notification.setCalendarName(calendarMap.get(notification.getCalendarId()).getName());
                }
            }
        }
    }

    /**
     * Same lookup as for notifications: skips id 0 and ids not in the map, and does nothing
     * without a map.
     */
    private void attachGeofenceCalendarNames(List<Geofence> model) {
        if (calendarMap != null) {
            for (Geofence geofence : model) {
                if (geofence.getCalendarId() != 0 && calendarMap.containsKey(geofence.getCalendarId())) {
                    geofence.setCalendarName(calendarMap.get(geofence.getCalendarId()).getName());
                }
            }
        }
    }

    @Override
    public void showNoData() {
        super.showNoData();
    }

    @Override
    public void showUserFilter(List<User> userSearchResponse) {

    }

    @Override
    public void appendGroups(List<Group> groups) {
        if (groups.isEmpty()) {
            showError("You don't have Groups!");
        } else {
            showModelFragment(loggedUser, "Attach Groups", groups);
            groupPresenter.setUser(editedUser);
            groupPresenter.refreshGroups();
        }
    }

    @Override
    public void onPermissionRemoved(Permission mPermission) {
        // Passes a removed permission on to the permission presenter. onPermissionAdded below does
        // the same for added ones.
        this.permissionManager.removePermission(mPermission);
    }

    @Override
    public void onPermissionAdded(final Permission mPermission) {
        this.permissionManager.attachPermission(mPermission);
    }

    @Override
    public void showPermissionEdit(Permission mPermission) {
        // Selects the property id in the open fragment, and showPermission below deselects it.
        // Both do nothing when no fragment is open.
        if (modelFragment != null) {
            modelFragment.selectId(mPermission.getPropertyId());
        }
    }

    @Override
    public void showPermission(Permission mPermission) {
        if (modelFragment != null) {
            modelFragment.deselectId(mPermission.getPropertyId());
        }
    }

    /**
     * Performs the Save action for the model object.
     */
    @Override
    public void onValidationSucceeded() {
        // The text fields are copied into editedUser before the password checks, so they stay
        // there even when the save stops with a message.
        editedUser.setName(this.getTrimmedText(this.txtName));
        editedUser.setUsername(this.getTrimmedText(this.txtUserName));
        editedUser.setEmail(this.getTrimmedText(this.txtEmail));
        editedUser.setPhone(this.getTrimmedText(this.txtMobileNumber));
        String txtPassword = this.getTrimmedText(this.txtPassword);
        // A new user needs a password, and any non-empty password needs at least 6 characters. So
        // "abc12" stops with a message and sends nothing.
        if (editedUser.getId() == 0 && txtPassword.isEmpty()) {
            showInfoMessage("Please also provide password.");
        } else if (!txtPassword.isEmpty() && txtPassword.length() < 6) {
            showInfoMessage("Password length should be at least 6.");
        } else {
            if (!txtPassword.isEmpty()) {
                editedUser.setPassword(txtPassword);
            } else
                editedUser.setPassword(null);

            editedUser.setExpirationTime(toDateTime(this.txtExpirationTime.getDate()));
            editedUser.setUserLimit(getIntValue(this.txtUserLimit));
            editedUser.setDeviceLimit(getIntValue(this.txtDeviceLimit));
            editedUser.setLatitude(getDoubleValue(this.txtLatitude));
            editedUser.setLongitude(getDoubleValue(this.txtLongitude));
            editedUser.setZoom(getIntValue(this.txtZoom));
            // The presenter takes the user first. An id of 0 then means create, and any other id
            // means update.
            userPresenter.setUser(editedUser);

            if (editedUser.getId() != 0) {
                userPresenter.updateUser();
            } else {
                userPresenter.createUser();
            }
        }

    }


    /**
     * Called when there are validation errors in the {@link User} model object that has been entered by the user
     *
     * @param errors List of errors
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }


    @Override
    public void onStateChange(float process, State state, JellyToggleButton jellyToggleButton) {
        switch (jellyToggleButton.getId()) {
            case R.id.twelveToggle:
                this.editedUser.setTwelveHourFormat(state.equals(State.RIGHT));
                break;
            case R.id.readOnlyToggle:
                this.editedUser.setReadonly(state.equals(State.RIGHT));
                break;
            case R.id.deviceReadOnlyToggle:
                this.editedUser.setDeviceReadonly(state.equals(State.RIGHT));
                break;
            case R.id.disabledToggle:
                this.editedUser.setDisabled(state.equals(State.RIGHT));
                break;
            case R.id.limitCommandsToggle:
                this.editedUser.setLimitCommands(state.equals(State.RIGHT));
                break;
            case R.id.adminToggle:
                this.editedUser.setAdministrator(state.equals(State.RIGHT));
                break;
            case R.id.prepaidToggle:
                this.editedUser.setPrepaid(state.equals(State.RIGHT));
                break;
            case R.id.distributorToggle:
                this.editedUser.setDistributor(state.equals(State.RIGHT));
                refreshDistributorState();
                break;

        }
    }

    private void refreshDistributorState() {
    }

    @Override
    public void showAttributes(List<Attribute> attributes) {
        attachModelList(this.modelFragment, permission, attributes, this);
    }

    @Override
    public void showAttributeSearch(List<Attribute> attributes) {
        if (attributes.isEmpty()) {
            showError("You don't have Attributes!");
        } else {
            showModelFragment(loggedUser, "Attach Attributes", attributes);
            attributePresenter.loadUser(editedUser);
            attributePresenter.setUseAttributeList(false);
            attributePresenter.load();
        }
    }

    @Override
    public void showAttributeSummary(List<Attribute> attributes) {

    }

    @Override
    public void showGroups(List<Group> groups) {
        attachModelList(this.modelFragment, permission, groups, this);
    }

    @Override
    public void showNotifications(List<Notification> notifications) {

    }

    @Override
    public void showNotificationFilter(List<Notification> notifications) {

    }

    @Override
    public void showUserSearch(List<User> users) {
        if (users.isEmpty()) {
            showError("You don't have Users!");
        } else {
            showModelFragment(loggedUser, "Attach Users", users);
            userListPresenter.setUser(editedUser);
            userListPresenter.loadUsers();
        }
    }

    @Override
    public void showReportPositions(List<Position> positions) {

    }

    @Override
    public void onAttributeUpdated() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        userPresenter.dispose();

        commandPresenter.dispose();
        permissionManager.dispose();

        attributePresenter.dispose();
        reportPresenter.dispose();
        permissionManager.dispose();

        driverPresenter.cancelLoading();
        geofencePresenter.cancelLoading();
        notificationPresenter.dispose();

        calendarPresenter.dispose();
        devicePresenter.dispose();
        userListPresenter.cancelRequest();
        groupPresenter.dispose();

        exportPresenter.cancelRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When a download was requested, its request is handed back to the Fetch instance. The
        // instance is then closed.
        if (downloadRequest != null) {
            fetchInstance.k(downloadRequest.g());
        }
        fetchInstance.close();
    }

    @Override
    public void showCalendarPage(List<Calendar> calendarResponse) {
        calendarMap = new LinkedHashMap<>();
        if (calendarResponse.isEmpty()) {
            if (calendarUseCase != null) {
                openCalendarUseCase(calendarUseCase);
            } else {
                showError("You don't have Calendar!");
            }
        } else {
            calendars = calendarResponse;
            for (Calendar calendar : calendarResponse) {
                calendarMap.put(calendar.getId(), calendar);
            }
            if (calendarUseCase != null) {
                openCalendarUseCase(calendarUseCase);
            } else {
                showModelFragment(loggedUser, "Attach Calendar", calendarResponse);
                calendarPresenter.setUser(editedUser);
                calendarPresenter.load();
            }
        }
    }

    private void openCalendarUseCase(CALENDAR_USE_CASE useCase) {
        // Starts step one of the geofence or notification flow for the logged-in user and clears
        // the pending use case. A null use case does nothing.
        if (useCase != null) {
            switch (useCase) {
                case GEO_FENCE:
                    permissionManager.clearSelection();
                    geofencePresenter.filterByUser(loggedUser);
                    geofencePresenter.setShowAll(true);
                    geofencePresenter.setGeofenceFilter(true);
                    geofencePresenter.loadGeofences();
                    break;
                case NOTIFICATION:
                    permissionManager.clearSelection();
                    notificationPresenter.filterByUser(loggedUser);
                    notificationPresenter.setAllNotifications(true);
                    notificationPresenter.setRefresh(true);
                    notificationPresenter.loadNotifications();
                    break;
            }
            calendarUseCase = null;
        }
    }

    @Override
    public void showCalendars(List<Calendar> calendarResponse) {
        attachModelList(this.modelFragment, permission, calendarResponse, this);
    }


    /**
     * Used by the main form and by the update-validity dialog. The picker starts at the user's
     * expiration time when one is set.
     */
    private void setupExpirationPicker(User user, DatePickerEditText datePickerEditText) {
        datePickerEditText.e(getPickerTheme());
        datePickerEditText.d(DateFormat.getMediumDateFormat(getApplicationContext()));

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        if (user.getExpirationTime() != null) {
            calendar.setTimeInMillis(user.getExpirationTime().i());
        } else {
            // defaults to one year from now
            calendar.add(java.util.Calendar.YEAR, 1);
        }
        datePickerEditText.c(calendar);
    }

    private void refreshUserView() {
        // Called from onCreate and after every create or update: the fields are filled first, then
        // the expiration picker.
        fillUserFields();
        setupExpirationPicker(editedUser, txtExpirationTime);
    }

    private void fillUserFields() {
        setViewObjectText(txtName, editedUser.getName());
        setViewObjectText(txtUserName, editedUser.getUsername());
        setViewObjectText(txtEmail, editedUser.getEmail());
        setViewObjectText(txtMobileNumber, editedUser.getPhone());
        // The password is put in the field with its transformation method removed, so it shows as
        // typed instead of masked.
        setViewObjectText(txtPassword, editedUser.getPassword());
        txtPassword.setTransformationMethod(null);

        setViewObjectText(txtUserLimit, editedUser.getUserLimit());
        setViewObjectText(txtDeviceLimit, editedUser.getDeviceLimit());
        // When the user has no map values, the map fields fall back to the resource strings
        // through setDoubleOrDefault and setIntOrDefault.
        setDoubleOrDefault(txtLatitude, editedUser.getLatitude(), defaultLatitude);
        setDoubleOrDefault(txtLongitude, editedUser.getLongitude(), defaultLongitude);
        setIntOrDefault(txtZoom, editedUser.getZoom(), defaultZoom);

        setToggleState(twelveToggle, editedUser.isTwelveHourFormat());
        setToggleState(disabledToggle, editedUser.isDisabled());
        setToggleState(adminToggle, editedUser.isAdministrator());
        setToggleState(prepaidToggle, editedUser.isPrepaid());

        setToggleState(readOnlyToggle, editedUser.isReadonly());
        setToggleState(deviceReadOnlyToggle, editedUser.isDeviceReadonly());
        setToggleState(limitCommandsToggle, editedUser.isLimitCommands());
        setToggleState(distributorToggle, editedUser.isDistributor());
        refreshDistributorState();
    }

    private void loadSpinnerItems() {
        // Both spinner lists are parsed from raw resources. Each item's display name comes from
        // resolveString of its name.
        mapLayerItems = getListValue(navigator, KeyName.class, readRawResource(R.raw.map_layer_items));

        for (KeyName keyName : mapLayerItems) {
            keyName.setShowName(resolveString(keyName.getName()));
        }

        coordinateItems = getListValue(navigator, KeyName.class, readRawResource(R.raw.coordinate_items));

        for (KeyName keyName : coordinateItems) {
            keyName.setShowName(resolveString(keyName.getName()));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        fetchInstance.z(this);
        if (downloadRequest != null) {
            // When a download was requested, the request is passed to the Fetch instance with
            // onDownloadComplete as the callback.
            fetchInstance.y(downloadRequest.g(), download -> onDownloadComplete(download));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        fetchInstance.l(this);
    }

    protected void updateProgressMessage(String message) {
        // Changes the title only while the progress dialog exists and is showing, and otherwise
        // does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setTitleText(message);
        }
    }

    protected void hideProgressDialog() {
        // Skipped while the activity is finishing.
        if (!(this.isFinishing())) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void showProgressDialog() {
        // The dialog can't be cancelled by the user. It stays up until a download callback or
        // error hides it.
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        progressDialog.setTitleText("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void callUserPhone() {
        // A null user or an empty phone shows an error instead of opening the dialer.
        if (ListUtils.isNull(editedUser) || ListUtils.isEmpty(editedUser.getPhone())) {
            showError("User Phone Number is Empty");
        } else {
            attachPhoneDialer(editedUser.getPhone());
        }
    }

    private void onDownloadComplete(Download download) {
        // A null download is ignored. Otherwise updateProgress gets the download's F0(), the same
        // value passed as progress elsewhere.
        if (download != null) updateProgress(download.F0());
    }

    @Override
    public void L(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void L1(Download download) {

    }

    @Override
    public void P1(Download download) {
        // Hides the progress dialog and shows a success dialog. onStop opens the downloaded file,
        // and onReset opens a file browser.
        hideProgressDialog();

        showActionDialog("Downloading Complete", "View", null, "Browse", true, 0, new UpdateCallbacks() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                openDownloadedFile(download);
            }

            @Override
            public void onReset() {
                openFileBrowser();
            }
        }, DialogType.SUCCESS);

    }

    @Override
    public void R0(Download download) {
        updateDownloadStatus(download.o(), download.F0());
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void U(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void a1(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void q1(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void y0(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {

    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        // Passes download.Q1() as the error, so handleDownloadUpdate shows the failure dialog for
        // the current download.
        handleDownloadUpdate(download, 0, 0, download.Q1());
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        // The ETA and speed are passed on, but handleDownloadUpdate doesn't read them.
        handleDownloadUpdate(download, etaInMilliSeconds, downloadedBytesPerSecond, null);
    }

    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {
        updateDownloadStatus(download.o(), download.F0());
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> list, int totalBlocks) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    private void handleDownloadUpdate(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond, Error error) {
        // Events for other downloads are ignored by comparing the g() values of the event and the
        // current request. A non-null error hides the progress dialog and shows the retry dialog.
        if (downloadRequest.g() == download.g()) {
            updateDownloadStatus(download.o(), download.F0());
            if (error != null) {
                hideProgressDialog();
                showDownloadFailed(download.Q1());
            }
        }
    }

    private void updateDownloadStatus(Status status, int progress) {
        // DOWNLOADING and COMPLETED fall through to the message only when the progress is -1. For
        // example, DOWNLOADING at 40 changes nothing, while DOWNLOADING at -1 shows "Downloading".
        // QUEUED and ADDED always show it, and other statuses do nothing.
        switch (status) {
            case DOWNLOADING:
            case COMPLETED:
                // only an unknown progress shows the message
                if (progress != -1) {
                    break;
                }
            case QUEUED:
            case ADDED:
                updateProgressMessage("Downloading");
                break;
        }
    }

    private void showDownloadFailed(Error error) {
        // The error is put into the title text. onStop acts on the current downloadRequest through
        // the Fetch instance.
        showActionDialog("Download Failed: ErrorCode: " + error, "Retry", null, "Cancel", false, 0, new UpdateCallbacks() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                fetchInstance.B(downloadRequest.g());
            }

            @Override
            public void onReset() {

            }
        }, DialogType.ERROR);
    }

    private void saveManagerPoints() {
        PointsRequest pointsRequest = new PointsRequest();
        pointsRequest.setUserId(editedUser.getId());
        String remarks = getTrimmedText(pointsHolder.getRemarksText());
        if (!ListUtils.isEmpty(remarks)) {
            pointsRequest.set("remarks", remarks);
        }

        // The points are cumulative: each new total is the current value plus the entered amount,
        // and a blank field counts as 0. For example, 10 current and 5 entered sends 15. The rates
        // below are sent as entered.
        pointsRequest.setUserMaidenPoints(editedUser.getUserMaidenPoints() + getLongValueOrZero(pointsHolder.getUserMaidenPointsText()));
        pointsRequest.setDeviceMaidenPoints(editedUser.getDeviceMaidenPoints() + getLongValueOrZero(pointsHolder.getDeviceMaidenPointsText()));
        pointsRequest.setUserRevivalPoints(editedUser.getUserRevivalPoints() + getLongValueOrZero(pointsHolder.getUserRevivalPointsText()));
        pointsRequest.setDeviceRevivalPoints(editedUser.getDeviceRevivalPoints() + getLongValueOrZero(pointsHolder.getDeviceRevivalPointsText()));

        pointsRequest.setUserMaidenRate(getDoubleValue(pointsHolder.getUserMaidenRateText()));
        pointsRequest.setDeviceMaidenRate(getDoubleValue(pointsHolder.getDeviceMaidenRateText()));
        pointsRequest.setUserRevivalRate(getDoubleValue(pointsHolder.getUserRevivalRateText()));
        pointsRequest.setDeviceRevivalRate(getDoubleValue(pointsHolder.getDeviceRevivalRateText()));

        // Only the four point totals are compared. A change of rates or remarks alone, with all
        // point fields blank or 0, is therefore not sent.
        if (editedUser.getUserMaidenPoints() == pointsRequest.getUserMaidenPoints()
                && editedUser.getDeviceMaidenPoints() == pointsRequest.getDeviceMaidenPoints()
                && editedUser.getUserRevivalPoints() == pointsRequest.getUserRevivalPoints()
                && editedUser.getDeviceRevivalPoints() == pointsRequest.getDeviceRevivalPoints()) {
            showInfoMessage("There is no change into the User's points");
            return;
        }
        userPresenter.updatePoints(pointsRequest);
    }

    private void downloadUserDeviceReport(String url, String fileName) {
        // fileName starts with "/", so it joins directly onto the download directory. The request
        // asks for the spreadsheet type and sends the logged-in user's token as x-auth-token.
        String dir = AppStore.getDownloadDirectory(this) + fileName;
        downloadRequest = new Request(url, dir);
        downloadRequest.a("Accept", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        downloadRequest.a("x-auth-token", loggedUser.getToken());
        showProgressDialog();
        // The progress dialog is already showing. The first callback replaces downloadRequest with
        // the given request, and the error callback hides the dialog and shows the failure.
        fetchInstance.A(downloadRequest, rRequest -> {
            setDownloadRequest(rRequest);
        }, error -> {
            onDownloadError(error);
        });
    }

    private void onDownloadError(Error error) {
        hideProgressDialog();
        showDownloadFailed(error);
    }

    private void setDownloadRequest(Request request) {
        this.downloadRequest = request;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100, sent by requestStoragePermission, with a first result of granted
        // sets the flag. Any other code, or an empty result, clears it and shows the message.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            storagePermissionGranted = true;
        } else {
            storagePermissionGranted = false;
            showInfoMessage("Storage Read/Write permission not given!");
        }
    }

    private void requestStoragePermission() {
        // From API 23 on, write access is requested at runtime and the answer arrives in
        // onRequestPermissionsResult. Below that, the flag is set at once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);

        } else {
            storagePermissionGranted = true;
        }

    }

    private void showExtendValidityDialog() {
        // The dialog shows the current expiry, formatted for the logged-in user. Its button opens
        // a confirmation, and only confirming sends the extend request.
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_extend_validity, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        Button btnExtendValidity = (Button) dialogLayout.findViewById(R.id.extendValidity);
        btnExtendValidity.setOnClickListener(view -> this.onExtendValidityClicked(dialog, view));
        dialog.setView(dialogLayout);
        TextView textDate = dialogLayout.findViewById(R.id.txtExpirationTime);
        String showDate = "Expiry: " + UnitFormatter.formatTimeForUser(loggedUser, editedUser.getExpirationTime());
        showViewTitle(textDate, showDate);
        showViewTitle(btnExtendValidity, getString(R.string.extend_user_expiration));
        dialog.show();
    }

    private void showUpdateValidityDialog() {
        // Uses its own picker from the dialog layout, started from editedUser's expiration time.
        // updateValidity sends the chosen date after confirmation.
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_update_validity, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        Button btnUpdateValidity = (Button) dialogLayout.findViewById(R.id.updateValidity);
        DatePickerEditText txtExpirationTime = (DatePickerEditText) dialogLayout.findViewById(R.id.txtExpirationTime);
        setupExpirationPicker(editedUser, txtExpirationTime);
        btnUpdateValidity.setOnClickListener(view -> this.onUpdateValidityClicked(txtExpirationTime, dialog, view));
        dialog.setView(dialogLayout);
        dialog.show();
    }

    private void showManagerPointsDialog() {
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_manager_points, null);
        // The holder gets the edited user and whether the logged-in user is an administrator. It
        // stays in pointsHolder for saveManagerPoints.
        pointsHolder = new DialogPointsHolder(dialogLayout, editedUser, this, loggedUser.isAdministrator());
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogLayout);
        showViewTitle(pointsHolder.getTitleView(), "Points");
        pointsHolder.getSaveButton().setOnClickListener(view -> this.onSavePointsClicked(dialog, view));
        dialog.show();
    }

    private String buildReportFileName(String urlPart) {
        // "usersAndDevicesBasic" gives "/usersAndDevicesBasic-" plus UnitFormatter.buildFileName()
        // plus ".xlsx".
        return "/" + urlPart + "-" + UnitFormatter.buildFileName() + ".xlsx";
    }

    private String buildReportUrl(String urlPart) {
        // The edited user's id is added as the userId query parameter, so the id must already be
        // non-zero, as the menu check ensures.
        return AppConstants.SERVER_URL + "reports/" + urlPart + "?userId=" + editedUser.getId();
    }

    private void loadCalendarUseCase(CALENDAR_USE_CASE useCase) {
        // Remembers the use case, resets the calendar presenter and reloads the logged-in user's
        // calendars. showCalendarPage continues the flow from there.
        this.calendarUseCase = useCase;
        calendarPresenter.reset();
        calendarPresenter.setUser(loggedUser);
        calendarPresenter.refresh();
    }

    /* Listener methods */
    private void onMapLayerSelected(MaterialSpinner materialSpinner, int position, long id, Object item) {
        // The item is a KeyName from the list set in onCreate. Its key is kept as the map value
        // until the next save.
        KeyName keyName = (KeyName) item;
        editedUser.setMap((String) keyName.getKey());
    }

    private void onCoordinateSelected(MaterialSpinner materialSpinner, int position, long id, Object item) {
        KeyName keyName = (KeyName) item;
        editedUser.setCoordinateFormat((String) keyName.getKey());
    }

    private void onSaveClicked(View view) {
        // Runs the annotation rules. The save happens only in onValidationSucceeded.
        this.validator.validate();
    }

    private void onCallClicked(View view) {
        callUserPhone();
    }

    private void onSavePointsClicked(AlertDialog dialog, View view) {
        // The dialog closes even when saveManagerPoints found no change.
        saveManagerPoints();
        dialog.dismiss();
    }

    private void onExtendValidityClicked(AlertDialog dialog, View view) {
        // The extend dialog closes at once, and the request is sent only if the confirmation is
        // accepted.
        showCancelableDialog("Are you sure?", "This action will extend the validity of the user.", "Extend", sDialog -> confirmExtendExpiration(sDialog));
        dialog.dismiss();
    }

    private void onUpdateValidityClicked(DatePickerEditText txtExpirationTime, AlertDialog dialog, View view) {
        showCancelableDialog("Are you sure?", "This action will reset the validity of the device.", "Update", sDialog -> this.updateValidity(txtExpirationTime, sDialog));
        dialog.dismiss();
    }

    private void confirmExtendExpiration(SweetAlertDialog sDialog) {
        extendExpiration();
        sDialog.dismiss();
    }

    private void updateValidity(DatePickerEditText txtExpirationTime, SweetAlertDialog sDialog) {
        // The date comes from the dialog's own picker, not from the form's expiration field.
        ExpirationRequest request = new ExpirationRequest();
        request.setUserId(editedUser.getId());
        request.setExpirationTime(toDateTime(txtExpirationTime.getDate()));
        userPresenter.setExpiration(request);
        sDialog.dismiss();
    }

    private void extendExpiration() {
        // The request carries only the user id. A non-prepaid edited user stops with a message
        // before anything is sent.
        ExpirationExtendRequest request = new ExpirationExtendRequest();
        if (!editedUser.isPrepaid()) {
            showInfoMessage("User is not a prepaid user");
            return;
        }

        request.setUserId(editedUser.getId());
        userPresenter.extendExpiration(request);
    }



}
