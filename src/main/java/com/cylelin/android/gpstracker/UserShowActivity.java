/*
 * Shows one user's details and offers edit, delete and "Attach" lists for devices, groups,
 * drivers, geofences, calendars, commands, attributes and users. onCreate binds views, injects
 * presenters, registers this activity as the view of each presenter, reads editedUser and fills
 * the details. Callbacks such as showDeviceFilter create modelFragment with the full candidate
 * list and then ask a presenter to load for editedUser. Callbacks such as showDevices pass a list
 * to attachModelList, which marks those ids as selected. The fragment reports changes through
 * onPermissionAdded and onPermissionRemoved, and onStop calls dispose or cancel on each presenter.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerActivityComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.PresenterModule;
import com.cylelin.android.gpstracker.di.module.RepositoryModule;
import com.cylelin.android.gpstracker.di.module.ApiModule;
import com.cylelin.android.gpstracker.di.module.AlarmModule;
import com.cylelin.android.gpstracker.di.module.StorageModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule;
import com.cylelin.android.gpstracker.di.module.ViewModelModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.ManagedUser;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserEvent;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.mvp.view.DriverListView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.GroupListView;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.mvp.view.PlainView;
import com.cylelin.android.gpstracker.mvp.view.UserListView;
import com.cylelin.android.gpstracker.mvp.view.UserView;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter2;
import com.cylelin.android.gpstracker.utils.ModelActionListener;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.UserRoles;

import e.d.c.f_2;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserShowActivity extends FragmentHostActivity implements UserView,
        PlainView, AttributeView, DriverListView, GeofenceListView, ModelActionListener, PermissionView,
        CalendarView, CommandView, DeviceListView, UserListView, GroupListView {


    /**
     * The user being shown, as opposed to the injected user field. It is null until onCreate
     * reaches getDataExtraObject, and most methods below dereference it.
     */
    User editedUser;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtFirstName)
    TextView txtFirstName;
    @BindView(R.id.txtLastName)
    TextView txtLastName;
    @BindView(R.id.txtContact)
    TextView txtContact;
    @BindView(R.id.txtExpiration)
    TextView txtExpiration;
    @BindView(R.id.txtCreation)
    TextView txtCreation;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.textUserLimit)
    TextView textUserLimit;
    @BindView(R.id.textDeviceLimit)
    TextView textDeviceLimit;
    @BindView(R.id.btnDelete)
    CardView btnDelete;
    @BindView(R.id.btnEdit)
    CardView btnEdit;
    @BindView(R.id.txtZoom)
    TextView txtZoom;
    @BindView(R.id.textTotalDevices)
    TextView textTotalDevices;
    @Inject
    public PermissionPresenter permissionPresenter;
    @Inject
    public AttributesPresenter attributesPresenter;
    @Inject
    public DriverListPresenter driverListPresenter;
    @Inject
    public GeofenceListPresenter geofenceListPresenter;
    @Inject
    public CalendarPresenter calendarPresenter;
    @Inject
    public CommandListPresenter commandListPresenter;
    @Inject
    public SendCommandPresenter sendCommandPresenter;
    @Inject
    public DeviceListPresenter deviceListPresenter;
    @Inject
    public UserPresenter userPresenter;
    @Inject
    public GroupListPresenter groupPresenter;
    @Inject
    public UserPresenter2 userPresenter2;
    /**
     * Injected user, used for the role checks in updateDeleteButtonVisibility, for UnitFormatter
     * time formatting and as the user of each model fragment.
     */
    @Inject
    public User user;
    @Inject
    public AppStates appStates;
    /**
     * Passed to getDataExtraObject in onCreate and to openActivityWithSerializedData when editing.
     */
    @Inject
    public f_2 navigator;

    /**
     * Delete is shown to admins, and to managers who are not read-only and either are not prepaid
     * or view a user whose expiration time lies in the future. Example: a prepaid, writable
     * manager viewing a user with no expiration time gets the button hidden, because the null
     * check fails before isAfterNow is reached. Requires editedUser to be set.
     */
    private void updateDeleteButtonVisibility() {
        if (UserRoles.isAdmin(user) ||
                (UserRoles.isManager(user)&&(!user.isReadonly()&&
                        (!user.isPrepaid()||(editedUser.getExpirationTime()!=null&&editedUser.getExpirationTime().isAfterNow()))
                ))) {
            makeViewVisible(btnDelete);
        } else {
            makeViewGone(btnDelete);
        }
    }

    /**
     * Must run after injection in onCreate; userPresenter and groupPresenter take the view through
     * setView, the rest through attachView.
     */
    private void registerPresenters() {
        userPresenter2.attachView(this);
        commandListPresenter.attachView(this);
        permissionPresenter.attachView(this);
        attributesPresenter.attachView(this);
        sendCommandPresenter.attachView(this);
        permissionPresenter.attachView(this);
        attributesPresenter.attachView(this);
        driverListPresenter.attachView(this);
        geofenceListPresenter.attachView(this);
        calendarPresenter.attachView(this);
        deviceListPresenter.attachView(this);
        userPresenter.setView(this);
        groupPresenter.setView(this);
    }

    /**
     * Opens UserActivity with editedUser passed as serialized data.
     */
    private void openEditUser(View view) {
        openActivityWithSerializedData(navigator,editedUser,null,UserActivity.class,true);
    }

    /**
     * Hands editedUser to userPresenter2 before asking it to delete, then closes the confirmation
     * dialog without waiting for a result. In this class, showUserDetails is the callback that
     * treats a result as a finished deletion.
     */
    private void deleteUser(SweetAlertDialog sweetAlertDialog) {
        userPresenter2.setUser(editedUser);
        userPresenter2.deleteUser();
        sweetAlertDialog.dismiss();
    }

    private void confirmDelete(View view) {
        // Deletion runs only from this dialog's confirm callback.
        showCancelableDialog("Are you sure?", "Can't recover the user.", "Delete!", sweetAlertDialog -> deleteUser(sweetAlertDialog));
    }

    /**
     * Points userPresenter2 at editedUser and requests fetchUserId, then fills the text fields.
     * The creation and expiration rows are hidden when ListUtils.isNull reports no value;
     * otherwise UnitFormatter formats them for the injected user. Click listeners and delete
     * visibility are set last, once editedUser is known.
     */
    private void bindUserDetails() {
        userPresenter2.setUser(editedUser);
        userPresenter2.fetchUserId();
        setViewObjectText(txtFirstName, "");
        setViewObjectText(txtLastName, editedUser.getName());
        setViewObjectText(txtEmail, editedUser.getEmail());
        setViewObjectText(txtContact, "Phone: " + editedUser.getPhone());
        setViewObjectText(textUserLimit, editedUser.getUserLimit());
        setViewObjectText(textDeviceLimit, editedUser.getDeviceLimit());
        setViewObjectText(txtZoom,editedUser.getZoom());
        if(!ListUtils.isNull(editedUser.getCreationTime())){
            makeViewVisible(txtCreation);
            setViewObjectText(txtCreation, "Creation Time: " + UnitFormatter.formatTimeForUser(user,editedUser.getCreationTime()));
        }else{
            makeViewGone(txtCreation);
        }
        if(!ListUtils.isNull(editedUser.getExpirationTime())){
            makeViewVisible(txtExpiration);
            setViewObjectText(txtExpiration, "Expiry: " + UnitFormatter.formatTimeForUser(user,editedUser.getExpirationTime()));
        }else{
            makeViewGone(txtExpiration);
        }
        btnEdit.setOnClickListener(view -> openEditUser(view));
        btnDelete.setOnClickListener(view -> confirmDelete(view));
        updateDeleteButtonVisibility();

    }

    @Override
    public void showDrivers(List<Driver> drivers) {

    }

    /**
     * Forwarded from the model fragment, whose listener is this activity (see attachModelList).
     */
    @Override
    public void onPermissionRemoved(Permission permission) {
        permissionPresenter.removePermission(permission);
    }

    @Override
    public void appendGroups(List<Group> groups) {
        // An empty candidate list only shows a toast and leaves modelFragment as it was.
        if(groups.isEmpty()){
            showErrorToast("You don't have Groups!");
            return;
        }
        // Builds modelFragment with every group before refreshGroups runs. Later attachModelList
        // calls, as in showGroups, need that fragment; while modelFragment is null they do
        // nothing.
        showModelFragment(user,"Attach Groups",groups);
        groupPresenter.setUser(editedUser);
        groupPresenter.refreshGroups();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showDevices(List<Device> devices) {
        // Relies on modelFragment from an earlier showModelFragment call; the devices given here
        // become its selected ids.
        attachModelList(modelFragment, permission, devices,UserShowActivity.this);
    }

    @Override
    public void showDevicePositions(List<DeviceCumPosition> positions) {

    }

    @Override
    public void showAttributes(List<Attribute> attributes) {
        attachModelList(modelFragment, permission, attributes,UserShowActivity.this);
    }

    @Override
    public void showCommands(List<Command> commands) {

    }

    @Override
    public void showDriverPage(List<Driver> drivers) {

    }

    @Override
    public void showGroups(List<Group> groups) {
        attachModelList(modelFragment, permission, groups,UserShowActivity.this);
    }

    @Override
    public void showCommandPage(List<Command> command) {

    }

    @Override
    public void showDeviceSearch(List<Device> devices) {

    }

    @Override
    public void showUserToken(String url) {

    }

    @Override
    public void showUserDetails(User user) {
        // Treats the callback as a completed deletion: it posts a DELETE UserEvent carrying the
        // given user on the default EventBus for any subscribers, then closes this screen.
        EventBus.getDefault().post(new UserEvent(OBJECT_OPERATION.DELETE,user));
        showInfoToast("User deleted successfully!");
        finish();
    }

    @Override
    public void showCommandSearch(List<Command> command) {
        attachModelList(modelFragment, permission, command,UserShowActivity.this);
    }

    @Override
    public void showUsers(List<User> users) {
                // Passes each User, together with a new ManagedUser, to d_2.a. If that call throws
                // either reflective exception, the exception is ignored and the ManagedUser is
                // still added. The loop variable hides the user field inside the loop.
                List<ManagedUser> managedUsers = new ArrayList<>();
        for (User user:users) {
            ManagedUser managedUser = new ManagedUser();
            try {
                q.d.b.d_2.a(managedUser,user);
            } catch (IllegalAccessException | InvocationTargetException e) {
            }
            managedUsers.add(managedUser);
        }
        attachModelList(modelFragment, permission, managedUsers, UserShowActivity.this);
    }

    @Override
    public void showDriverSearch(List<Driver> drivers) {
        if(drivers.isEmpty()){
            showErrorToast("You don't have Drivers!");
            return;
        }
        showModelFragment(user,"Attach Drivers",drivers);
        // The user filter and setDriverFilter(false) are set before loadDrivers so that the load
        // sees them.
        driverListPresenter.filterByUser(editedUser);
        driverListPresenter.setDriverFilter(false);
        driverListPresenter.loadDrivers();
    }

    @Override
    public void showGeofences(List<Geofence> geofences) {
        if(geofences.isEmpty()){
            showErrorToast("You don't have Geofence!");
            return;
        }
        showModelFragment(user,"Attach Geofences",geofences);
        geofenceListPresenter.setGeofenceFilter(false);
        geofenceListPresenter.filterByUser(editedUser);
        geofenceListPresenter.loadGeofences();
    }

    @Override
    public void showLoading() {
        // progressDialog comes from the base class; showLoading shows it directly, while
        // hideLoading goes through dismissProgressDialog.
        progressDialog.show();
    }

    @Override
    public void onPermissionAdded(Permission userPermission) {
        // Forwards a permission from the model fragment for the presenter to attach.
        permissionPresenter.attachPermission(userPermission);
    }

    @Override
    public void showGeofencePage(List<Geofence> geofences) {

    }

    @Override
    public void showDeviceSummaries(List<Device> devices) {

    }

    @Override
    public void showDeviceFilter(List<Device> devices) {
        if(devices.isEmpty()){
            showErrorToast("You don't have Devices!");
            return;
        }
        // All devices go into the new fragment; deviceListPresenter is then set to editedUser with
        // search mode off before loadUserDevices.
        showModelFragment(user,"Attach Devices",devices);
        deviceListPresenter.setUser(editedUser);
        deviceListPresenter.setSearchMode(false);
        deviceListPresenter.loadUserDevices();
    }

    @Override
    public void showUserAdded(User user) {

    }

    @Override
    public void showSavedCommands(List<Command> commands) {
        if(commands.isEmpty()){
            showErrorToast("You don't have Commands!");
            return;
        }
        // Same pattern as the other attach lists: an empty list shows a toast; otherwise
        // modelFragment is built with all commands and commandListPresenter loads for editedUser
        // with list-only off.
        showModelFragment(user,"Attach Commands",commands);
        commandListPresenter.setUser(editedUser);
        commandListPresenter.setListOnly(false);
        commandListPresenter.load();
    }

    @Override
    public void showUserUpdated(User user) {

    }

    @Override
    public void showAttributeSearch(List<Attribute> attributes) {
        if(attributes.isEmpty()){
            showErrorToast("You don't have Attributes!");
            return;
        }
        // attributesPresenter gets editedUser and has its attribute-list mode turned off before
        // load, so the load runs with both settings.
        showModelFragment(user,"Attach Attributes",attributes);
        attributesPresenter.loadUser(editedUser);
        attributesPresenter.setUseAttributeList(false);
        attributesPresenter.load();
    }

    @Override
    public void showUserPage(List<User> users) {

    }

    @Override
    public void showDialog(String title, String message) {
        // showDialog and showMessage differ only in dialog style: this one uses a warning dialog,
        // showMessage an error dialog.
        showWarningDialog(title,message);
    }

    @Override
    public void showGeofenceSearch(List<Geofence> geofences) {

    }

    @Override
    public void showUserById(long userLimit) {
        // Puts the received number in the total-devices field.
        setViewObjectText(textTotalDevices,userLimit);
    }

    @Override
    public void showAttributePage(List<Attribute> attributes) {

    }

    @Override
    public void showUserSearch(List<User> users) {
        if(users.isEmpty()){
            showErrorToast("You don't have Users!");
            return;
        }
        showModelFragment(user,"Attach Users",users);
        userPresenter.setUser(editedUser);
        userPresenter.loadUsers();
    }

    @Override
    public void showCalendars(List<Calendar> calendars) {
        // Marks the given calendars as selected in modelFragment, which showCalendarPage creates;
        // if none exists, nothing happens.
        attachModelList(modelFragment, permission, calendars,UserShowActivity.this);
    }

    @Override
    public void showUserFilter(List<User> users) {

    }

    @Override
    public void showCalendarPage(List<Calendar> calendars) {
        if(calendars.isEmpty()){
            showErrorToast("You don't have Calendar!");
            return;
        }
        // The fragment gets every calendar before calendarPresenter is set to editedUser and
        // loaded.
        showModelFragment(user,"Attach Calendar",calendars);
        calendarPresenter.setUser(editedUser);
        calendarPresenter.load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_user);
        // Binding must follow setContentView so the @BindView ids resolve in this layout.
        ButterKnife.bind(this);
        setupToolbar(toolbar,"",null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        // Injection fills the @Inject fields that every later step here reads: sendUserRequest
        // uses user, registerPresenters uses the presenters and getDataExtraObject uses the
        // navigator.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule())
                .activityModule2(new ActivityModule2())
                .preferenceModule(new PreferenceModule())
                .networkModule(new NetworkModule())
                .storageModule(new StorageModule())
                .activityModule2(new ActivityModule2())
                .utilsModule(new UtilsModule())
                .presenterModule(new PresenterModule())
                .networkModule(new NetworkModule())
                .geofenceModule(new GeofenceModule())
                .repositoryModule(new RepositoryModule())
                .apiModule(new ApiModule())
                .alarmModule(new AlarmModule())
                .viewModelModule(new ViewModelModule())
                .build().inject(this);
        sendUserRequest(appComponent,user);
        registerPresenters();
        // editedUser has to be set before bindUserDetails, which dereferences it throughout.
        editedUser = getDataExtraObject(navigator,User.class);
        bindUserDetails();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes the screen; other items fall through to the base
            // class.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        // Runs on every stop, not only on destroy, and calls dispose or cancel on each presenter.
        // The views were attached once in onCreate, and this class does not attach them again when
        // the screen returns.
        super.onStop();
        userPresenter2.dispose();
        commandListPresenter.dispose();
        permissionPresenter.dispose();
        attributesPresenter.dispose();
        sendCommandPresenter.dispose();
        permissionPresenter.dispose();
        driverListPresenter.cancelLoading();
        geofenceListPresenter.cancelLoading();
        calendarPresenter.dispose();
        deviceListPresenter.dispose();
        userPresenter.cancelRequest();
        groupPresenter.dispose();
    }

    @Override
    public void showAttributeSummary(List<Attribute> attributes) {

    }

    @Override
    public void showGeofenceFilter(List<Geofence> geofences) {
        attachModelList(modelFragment, permission, geofences,UserShowActivity.this);
    }

    @Override
    public void showPermission(Permission permission) {
        if(modelFragment!=null){
            // A permission result deselects its property id, while showPermissionEdit selects it;
            // both are skipped when no model fragment exists yet.
            modelFragment.deselectId(permission.getPropertyId());
        }
    }

    @Override
    public void showPermissionEdit(Permission permission) {
        if(modelFragment!=null){
            modelFragment.selectId(permission.getPropertyId());
        }
    }

    @Override
    public void showDriverFilter(List<Driver> drivers) {
        attachModelList(modelFragment, permission, drivers,UserShowActivity.this);
    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title,message);
    }

    @Override
    public void showUserCreated(User user) {

    }

    @Override
    public void showDeviceAll(List<Device> devices) {

    }
}
