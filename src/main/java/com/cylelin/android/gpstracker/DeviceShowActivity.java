/*
 * Shows one device, received as a serialized extra, with its name, contacts, model, category and
 * times, and lets suitable users edit or delete it. Deletion passes through a confirm dialog to
 * DevicePresenter, and on success a DeviceEvent tells other screens to drop the device. The screen
 * also serves lists of drivers, geofences, commands and attributes: a first, full result opens the
 * model fragment, a presenter pointed at this device then loads the list that attachModelList
 * shows, and checking or unchecking rows goes to PermissionPresenter. Seven injected presenters
 * share the device field; onCreate attaches them and onStop stops them.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerDeviceShowComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AlarmModule;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.StorageModule;
import com.cylelin.android.gpstracker.di.module.ViewModelModule;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.POILocationPoints;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.DeviceDetailView;
import com.cylelin.android.gpstracker.mvp.view.DriverListView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.mvp.view.PlainView;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.ModelActionListener;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.UserRoles;

import e.d.c.f_2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceShowActivity extends FragmentHostActivity implements DeviceDetailView, CommandView, PermissionView, AttributeView, PlainView, DriverListView, GeofenceListView, ModelActionListener {

    /**
     * The presenter fields are named independently of their types: rtPresenter holds the
     * DriverListPresenter, geofencePresenter the CommandListPresenter, driverPresenter the
     * GeofenceListPresenter and livePresenter the SendCommandPresenter.
     */
    public DriverListPresenter rtPresenter;
    public CommandListPresenter geofencePresenter;
    public AttributesPresenter attributePresenter;
    public PermissionPresenter permissionPresenter;
    public SendCommandPresenter livePresenter;
    public User user;
    public AppStates appStates;
    public f_2 router;
    /**
     * Set from the intent extra in onCreate and replaced by showDeviceDetails or
     * showDeviceCreated; every presenter call that filters by device or deletes reads this field.
     */
    Device device;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtContact)
    TextView txtContact;
    @BindView(R.id.txtDeviceContact)
    TextView txtDeviceContact;
    @BindView(R.id.txtDeviceModel)
    TextView txtDeviceModel;
    @BindView(R.id.btnDelete)
    CardView btnDelete;
    @BindView(R.id.btnEdit)
    CardView btnEdit;
    @BindView(R.id.txtZoom)
    TextView txtZoom;
    @BindView(R.id.txtIMEI)
    TextView txtIMEI;
    @BindView(R.id.txtVehicleCategory)
    TextView txtVehicleCategory;
    @BindView(R.id.lastPingTime)
    TextView lastPingTime;
    @BindView(R.id.userProperties)
    LinearLayout userProperties;
    @BindView(R.id.txtExpiration)
    TextView txtExpiration;
    @BindView(R.id.txtCreation)
    TextView txtCreation;
    public DevicePresenter devicePresenter;
    public GeofenceListPresenter driverPresenter;

    /**
     * Admins always see Delete. Managers see it only when neither the user nor its devices are
     * read-only and either the user is not prepaid or isDeletionRestricted returns true. Example:
     * for a prepaid manager with no read-only flags and a device without an expiration time,
     * isDeletionRestricted returns false, so the button is gone. Every other role gets it gone as
     * well.
     */
    private void updateDeleteButtonVisibility() {
        if (UserRoles.isAdmin(user) || (UserRoles.isManager(user) && (!user.isDeviceReadonly() && !user.isReadonly() && (!user.isPrepaid() || isDeletionRestricted()))))
            makeViewVisible(btnDelete);
        else
            makeViewGone(btnDelete);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showMessage(String message, String title) {
        showWarningDialog(message, title);
    }

    /**
     * All seven presenters report back to this activity, which is why it implements that many view
     * interfaces; this must run after injection.
     */
    private void attachPresenters() {
        devicePresenter.attachView(this);
        geofencePresenter.attachView(this);
        permissionPresenter.attachView(this);
        attributePresenter.attachView(this);
        livePresenter.attachView(this);
        rtPresenter.attachView(this);
        driverPresenter.attachView(this);
    }

    private void onEditClicked(View view) {
        openActivityWithSerializedData(router, device, null, DeviceActivity.class, true);
    }

    /**
     * The presenter is given the device before deleteDevice so that it deletes this one; success
     * comes back through showDeviceDeleted.
     */
    private void confirmDelete(SweetAlertDialog dialog) {
        devicePresenter.setDevice(device);
        devicePresenter.deleteDevice();
        dialog.dismiss();
    }

    private void onDeleteClicked(View view) {
        // Nothing is deleted until the user confirms in the cancelable dialog.
        showCancelableDialog("Are you sure?", "Can't recover the device.", "Delete!", dialog -> confirmDelete(dialog));
    }

    /**
     * Fills the views once from the device field, so device and user must already be set. The
     * creation and expiry rows are hidden when their time is missing, while the last-ping text
     * keeps the layout's text when there is no last update.
     */
    private void bindDeviceDetails() {
        setViewObjectText(txtName, device.getName());
        setViewObjectText(txtIMEI, device.getStatus());
        setViewObjectText(txtDeviceContact, "VTS: " + device.getPhone());
        setViewObjectText(txtDeviceModel, "Model: " + device.getModel());
        setViewObjectText(txtContact, "Contact: " + device.getContact());
        setViewObjectText(txtVehicleCategory, "Category: " + device.getCategory());

        if (!ListUtils.isNull(device.getCreationTime())) {
            makeViewVisible(txtCreation);
            setViewObjectText(txtCreation, "Creation Time: " + UnitFormatter.formatTimeForUser(user, device.getCreationTime()));
        } else
            makeViewGone(txtCreation);

        if (!ListUtils.isNull(device.getExpirationTime())) {
            makeViewVisible(txtExpiration);
            setViewObjectText(txtExpiration, "Expiry: " + UnitFormatter.formatTimeForUser(user, device.getExpirationTime()));
        } else
            makeViewGone(txtExpiration);

        if (device.getLastUpdate() != null) {
            setViewObjectText(lastPingTime, "Last Ping: " + UnitFormatter.formatTimeForUser(user, device.getLastUpdate()));
        }
        // The click listeners are installed here, and the delete button's visibility is decided
        // last, from the user's role and this device.
        btnEdit.setOnClickListener(view -> onEditClicked(view));
        btnDelete.setOnClickListener(view -> onDeleteClicked(view));
        updateDeleteButtonVisibility();
    }

    private boolean isDeletionRestricted() {
        // A device without an expiration time is never restricted; otherwise the answer comes from
        // its expiration time and the value of
        // AppConstants.getDeviceDeleteRestrictionDaysForPrepaidUser.
        return device.getExpirationTime() != null && device.getExpirationTime().h0(AppConstants.getDeviceDeleteRestrictionDaysForPrepaidUser()).H();
    }

    @Override
    public void showDeviceDetails(Device device) {
        // Only stores the device for later presenter calls; the views filled by bindDeviceDetails
        // are not redrawn.
        this.device = device;
    }

    @Override
    public void showDeviceStatus(Device device) {

    }

    @Override
    public void showCommands(List<Command> commands) {
        // Shows the loaded list in the model fragment with this activity as ModelActionListener,
        // so row changes reach onPermissionAdded and onPermissionRemoved; showDrivers,
        // showGeofencePage and showAttributeSummary follow the same pattern.
        attachModelList(modelFragment, permission, commands, this);
    }

    @Override
    public void showLiveShare(LiveLocationShareResponse liveLocationShareResponse) {

    }

    @Override
    public void showAttributes(List<Attribute> attributes) {

    }

    @Override
    public void showPermission(Permission permission) {
        // The fragment may not have been opened yet, hence the null check. This reply clears the
        // row's selection, while showPermissionEdit sets it.
        if (modelFragment != null)
            modelFragment.deselectId(permission.getPropertyId());
    }

    @Override
    public void showPermissionEdit(Permission permission) {
        if (modelFragment != null)
            modelFragment.selectId(permission.getPropertyId());
    }

    @Override
    public void showCommandSearch(List<Command> commands) {

    }

    @Override
    public void showCommandPage(List<Command> commands) {

    }

    @Override
    public void showDriverSearch(List<Driver> drivers) {
        // An empty full list leaves nothing to attach, so only a toast appears. Otherwise the
        // fragment opens, and the drivers presenter is pointed at this device and reloaded.
        if (drivers.isEmpty())
            showInfoToast("You don't have Drivers!");
        else {
            showModelFragment(user, "Attach Drivers", drivers);
            rtPresenter.setDriverFilter(false);
            rtPresenter.filterByDevice(device);
            rtPresenter.loadDrivers();
        }
    }

    @Override
    public void showDrivers(List<Driver> drivers) {
        attachModelList(modelFragment, permission, drivers, this);
    }

    @Override
    public void showDriverFilter(List<Driver> drivers) {

    }

    @Override
    public void onPermissionAdded(Permission permission) {
        // Row changes in the model fragment are passed on here as permission requests.
        permissionPresenter.attachPermission(permission);
    }

    @Override
    public void onPermissionRemoved(Permission permission) {
        permissionPresenter.removePermission(permission);
    }

    @Override
    public void showGeofenceSearch(List<Geofence> geofences) {

    }

    @Override
    public void showDeviceCreated(Device device) {
        this.device = device;
    }

    @Override
    public void showGeofences(List<Geofence> geofences) {
        if (geofences.isEmpty())
            showInfoToast("You don't have Geofence!");
        else {
            showModelFragment(user, "Attach Geofences", geofences);
            // The same pattern as showDriverSearch, with driverPresenter, the
            // GeofenceListPresenter, pointed at this device before it loads.
            driverPresenter.setGeofenceFilter(false);
            driverPresenter.filterByDevice(device);
            driverPresenter.loadGeofences();
        }
    }

    @Override
    public void showGeofenceFilter(List<Geofence> geofences) {

    }

    @Override
    public void showPoiPoints(POILocationPoints poiLocationPoints) {

    }

    @Override
    public void showGeofencePage(List<Geofence> geofences) {
        attachModelList(modelFragment, permission, geofences, this);
    }

    @Override
    public void showDriverPage(List<Driver> drivers) {

    }

    @Override
    public void showSavedCommands(List<Command> commands) {
        if (commands.isEmpty())
            showInfoToast("You don't have Commands!");
        else {
            showModelFragment(user, "Attach Commands", commands);
            // geofencePresenter holds the CommandListPresenter; it is given this device before it
            // loads.
            geofencePresenter.setDevice(device);
            geofencePresenter.setListOnly(false);
            geofencePresenter.load();
        }
    }

    @Override
    public void showAttributeSearch(List<Attribute> attributes) {
        if (attributes.isEmpty())
            showInfoToast("You don't have Attributes!");
        else {
            showModelFragment(user, "Attach Attributes", attributes);
            attributePresenter.loadDevice(device);
            attributePresenter.setUseAttributeList(false);
            attributePresenter.load();
        }
    }

    @Override
    public void showAttributePage(List<Attribute> attributes) {

    }

    @Override
    public void showAttributeSummary(List<Attribute> attributes) {
        attachModelList(modelFragment, permission, attributes, this);
    }

    @Override
    public void showDeviceDeleted(Device device) {
        // Posted before finishing so that open lists drop rows with this device's id, as
        // DeviceSearchActivity.onMessageEvent does.
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.DELETE, device));
        showSuccessToast("Device deleted successfully!");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_device);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        // Injection comes first, because sendUserRequest uses the injected user and the device
        // extra is read through the injected router.
        DaggerDeviceShowComponent.builder()
                .appComponent(appComponent)
                .databaseModule(new DatabaseModule())
                .preferenceModule(new PreferenceModule())
                .networkModule(new NetworkModule())
                .geofenceModule(new GeofenceModule())
                .alarmModule(new AlarmModule())
                .storageModule(new StorageModule())
                .activityModule2(new ActivityModule2())
                .viewModelModule(new ViewModelModule())
                .build()
                .inject(this);
        sendUserRequest(appComponent, user);
        // The device must be set before bindDeviceDetails, which reads it without a null check.
        device = getDataExtraObject(router, Device.class);
        bindDeviceDetails();
        attachPresenters();
        makeViewGone(userProperties);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every one of the seven presenters has its pending work cancelled or disposed when the
        // screen stops.
        devicePresenter.cancelRequest();
        geofencePresenter.dispose();
        permissionPresenter.dispose();
        attributePresenter.dispose();
        livePresenter.dispose();
        rtPresenter.cancelLoading();
        driverPresenter.cancelLoading();

    }

    @Override
    public void showDialog(String message, String title) {
        // Presenter errors appear as an error dialog, while showMessage uses the warning style.
        showErrorDialog(message, title);
    }

}
