/*
 * Loads a Device via getDataExtraObject, fills the form from its attribute map and a six-slot
 * document list, and on the update button runs Saripaar validation before building a
 * DeviceGenericAttributeUpdates that devicePresenter sends. Each numeric or text attribute left at
 * zero or empty goes on the remove list instead of being set. The notification and geofence menu
 * actions first fetch calendars into calendarMap, and pendingUseCase carries the requested action
 * across the asynchronous showCalendarPage callback. The resulting list opens a model fragment,
 * after which the presenter reloads only this device's items, which are passed on to
 * attachModelList. Presenters are attached in onCreate and cancelled or disposed in onStop.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.DeviceDocumentAttributesAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.AppComponentBuilder;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule3;
import com.cylelin.android.gpstracker.di.module.PresenterModule;
import com.cylelin.android.gpstracker.di.module.StorageModule;
import com.cylelin.android.gpstracker.fragments.RecyclerViewModelFragment;
import com.cylelin.android.gpstracker.mvp.model.CALENDAR_USE_CASE;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import com.cylelin.android.gpstracker.mvp.model.DocumentExpireAttribute;
import com.cylelin.android.gpstracker.mvp.model.DocumentExpireModel;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.POILocationPoints;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.mvp.view.DeviceDetailView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.ModelActionListener;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.ColorHelper;
import com.cylelin.android.gpstracker.utils.UserRoles;

import e.d.c.f_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Edits a device's name, contact, category and generic attributes.
 */

public class DeviceGenericUpdatesActivity extends BaseAttributesActivity implements Validator.ValidationListener, DeviceDetailView, PermissionView, GeofenceListView, ModelActionListener, NotificationListView, CalendarView {

    @Inject
    public DevicePresenter devicePresenter;
    @Inject
    public PermissionPresenter permissionPresenter;
    @Inject
    public GeofenceListPresenter geofenceListPresenter;
    @Inject
    public NotificationListPresenter notificationListPresenter;
    @Inject
    public CalendarPresenter calendarPresenter;
    @Inject
    public User user;
    @Inject
    public AppStates appStates;
    /**
     * Passed to getDataExtraObject, getListValue and the document attribute lookup.
     */
    @Inject
    public f_2 appNavigator;

    @NotEmpty
    @Order(1)
    @BindView(R.id.txtName)
    EditText txtVehicleName;


    @BindView(R.id.textName)
    TextView textName;

    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.editSpeedLimit)
    EditText editSpeedLimit;
    @BindView(R.id.editDriverName)
    EditText editDriverName;
    @BindView(R.id.editMileage)
    EditText editMileage;

    /**
     * Label for the expiration date; showExpirationTime shows or hides it together with
     * txtExpirationTime.
     */
    @BindView(R.id.textExpirationTime)
    TextView textExpirationTime;
    @BindView(R.id.txtExpirationTime)
    TextView txtExpirationTime;
    @BindView(R.id.spinnerCategory)
    MaterialSpinner spinnerCategory;
    @BindView(R.id.txtDeviceContact)
    EditText txtDeviceContact;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txtIdleAlarmTime)
    TextView txtIdleAlarmTime;
    @BindView(R.id.editIdleDetectTime)
    EditText editIdleDetectTime;
    @BindView(R.id.txtOverstayAlarmTime)
    TextView txtOverstayAlarmTime;
    @BindView(R.id.editOverstayDetectTime)
    EditText editOverstayDetectTime;

    Validator validator;
    DeviceDocumentAttributesAdapter adapter;
    Device device;
    /**
     * Parsed in onCreate from a raw resource; the spinner shows them and the selected key is
     * stored on device.
     */
    List<KeyName> categories;
    List<Calendar> calendars;
    /**
     * Null until the first showCalendarPage; onOptionsItemSelected treats non-null as calendars
     * already loaded and skips the fetch, and while it is null filterGeofencesByCalendar returns
     * an empty list.
     */
    LinkedHashMap<Long, Calendar> calendarMap;
    /**
     * Set by loadCalendarsFor and cleared by applyCalendarUseCase, so one calendar result triggers
     * at most one list load.
     */
    CALENDAR_USE_CASE pendingUseCase;

    /**
     * Clears the permission selection, then loads all of the user's geofences or notifications,
     * setting the presenter flags before the load call.
     */
    private void applyCalendarUseCase(final CALENDAR_USE_CASE useCase) {

        // A calendar result with nothing pending just returns.
        if (useCase == null) return;

        switch (useCase) {
            case GEO_FENCE:

                permissionPresenter.clearSelection();
                geofenceListPresenter.filterByUser(user);
                geofenceListPresenter.setShowAll(true);
                geofenceListPresenter.setGeofenceFilter(true);
                geofenceListPresenter.loadGeofences();

                break;
            case NOTIFICATION:

                permissionPresenter.clearSelection();
                notificationListPresenter.filterByUser(user);
                notificationListPresenter.setRefresh(true);
                notificationListPresenter.setAllNotifications(true);
                notificationListPresenter.loadNotifications();

                break;
        }

        // Cleared so a later calendar result does not reopen the same list.
        pendingUseCase = null;
    }

    // Calendars are loaded first so that attached items can show their calendar names
    private void loadCalendarsFor(final CALENDAR_USE_CASE useCase) {

        // Stored before refresh() so that showCalendarPage finds it whenever the result arrives.
        pendingUseCase = useCase;
        calendarPresenter.reset();
        calendarPresenter.setUser(user);
        calendarPresenter.refresh();
    }

    /**
     * Must run before setupRecyclerView, because the adapter is built on the documents list this
     * fills.
     */
    private void populateAttributes() {

        final DocumentExpireAttribute attribute = device.getDocumentExpireDetailsAttribute(appNavigator);

        if (ListUtils.nonNull(attribute)) {
            documents.addAll(attribute.getDocumentExpireList());
        }

        // Always offer six document slots
        if (documents.size() < 6) {
            // E.g. two stored documents give max 4 and six rows; seven stored documents get no
            // padding and stay seven rows.
            int max = 6 - documents.size();

            for (int i = 0; i < max; i++) {
                documents.add(new DocumentExpireModel());
            }
        }

        if (device.attributesContainskey("speedLimit")) {
            // The stored speed is converted to the user's unit for display; applyUpdates converts
            // it back with convertSpeedToBase.
            editSpeedLimit.setText(UnitFormatter.formatDecimal(
                    UnitFormatter.toUserSpeed(user, device.getDouble("speedLimit"))));
        }

       if (device.attributesContainskey("fuelMileage")) {
            editMileage.setText(UnitFormatter.formatDecimal(device.getDouble("fuelMileage"))
           );
        }

        if (device.attributesContainskey("idleDetectTime")) {
            // String concatenation turns the stored integer into field text; the overstay field
            // below is filled the same way.
            editIdleDetectTime.setText("" + device.getInteger("idleDetectTime"));
        }

        if (device.attributesContainskey("overstayDetectTime")) {
            editOverstayDetectTime.setText("" + device.getInteger("overstayDetectTime"));
        }

        if (device.attributesContainskey("driverName")) {
            setObjectText(editDriverName, device.getString("driverName"));
        }
    }

    private void setOwnerInfo() {

        // Ties the inherited permission to this device, so permissions created from the attach
        // fragment name it as owner.
        permission.setOwnerClass(Device.class);
        permission.setOwnerId(device.getId());
    }

    private void attachPresenters() {
        devicePresenter.attachView(this);
        permissionPresenter.attachView(this);
        geofenceListPresenter.attachView(this);
        notificationListPresenter.attachView(this);
        calendarPresenter.attachView(this);
    }

    private void validateForm(View v) {
        // The outcome comes back through onValidationSucceeded or onValidationFailed.
        validator.validate();
    }

    private void onCategorySelected(MaterialSpinner spinner, int position, long id, Object item) {
        // The category is kept on the device object and onValidationSucceeded copies it into the
        // update; the cast assumes spinner items are KeyName with String keys.
        device.setCategory((String) ((KeyName) item).getKey());
    }

    private void dismissAndFinish(SweetAlertDialog pDialog) {
        pDialog.dismiss();
        finish();
    }

    private void refreshViews() {
        bindVehicleFields();
        showExpirationTime();
    }

    private List<Geofence> filterGeofencesByCalendar(final List<Geofence> geofences) {

        // Geofences with calendar id 0 are kept as they are, those whose calendar is in
        // calendarMap get its name, and those with an unknown calendar are dropped: ids 0, 5
        // (known) and 9 (unknown) give back the first two. A null map yields an empty list.
        List<Geofence> filtered = new ArrayList<>();

        if (calendarMap != null) {

            for (Geofence fence : geofences) {

                if (fence.getCalendarId() != 0) {

                    if (!calendarMap.containsKey(fence.getCalendarId())) continue;

                    final Calendar calendar = calendarMap.get(fence.getCalendarId());
                    fence.setCalendarName(calendar.getName());
                }

                filtered.add(fence);
            }
        }

        return filtered;
    }

    private void setNotificationCalendarNames(final List<Notification> notifications) {
        if (calendarMap != null) {

            // Unlike geofences, notifications with an unknown calendar stay in the list, only
            // without a calendar name.
            for (Notification notification : notifications) {

                if (notification.getCalendarId() != 0) {
                    if (calendarMap.containsKey(notification.getCalendarId())) {
                        final Calendar calendar = calendarMap.get(notification.getCalendarId());
                        notification.setCalendarName(calendar.getName());
                    }
                }
            }
        }
    }

    private void showExpirationTime() {

        // Label and value are shown or hidden together.
        if (device.getExpirationTime() != null) {

            txtExpirationTime.setVisibility(View.VISIBLE);
            textExpirationTime.setVisibility(View.VISIBLE);

            // Uses the device locale's medium date format.
            java.text.DateFormat df = DateFormat.getMediumDateFormat(getApplicationContext());
            final String dateText = df.format(device.getExpirationTime().I());
            txtExpirationTime.setText(dateText);

        } else {

            txtExpirationTime.setVisibility(View.GONE);
            textExpirationTime.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {

        // Vertical scrolling is turned off on the layout manager, so the list never scrolls by
        // itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }
        );

        // The adapter is given the documents list, and applyUpdates later reads the edited models
        // back through adapter.getData().
        adapter = new DeviceDocumentAttributesAdapter(documents,  getSupportFragmentManager());
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }

    private void bindVehicleFields() {

        // The name field and its label appear only when the user's ui.deviceName flag is true;
        // their text is set either way, so a hidden name is still sent on update.
        int visible = user.getBoolean("ui.deviceName") ? View.VISIBLE : View.GONE;

        txtVehicleName.setVisibility(visible);
        textName.setVisibility(visible);

        setObjectText(txtVehicleName, device.getName());
        setObjectText(txtDeviceContact, device.getContact());
    }
    /**
     * Filled and padded by populateAttributes, then shared with the adapter.
     */
    List<DocumentExpireModel> documents = new ArrayList<>();

    private void setupForm() {

        validator = new Validator(this);
        validator.setValidationListener(this);

        // The button only triggers validation; the update itself is built in
        // onValidationSucceeded.
        btnUpdate.setOnClickListener(v -> {
            validateForm(v);
        });

        refreshViews();

        // Falls back to the first category when the device has none or its key is not in the list.
        int index = 0;

        if (device.getCategory() != null) {

            for (int i = 0, size = categories.size(); i < size; i++) {

                if (device.getCategory().equals(categories.get(i).getKey())) {
                    index = i;
                    break;
                }
            }
        }

        spinnerCategory.setItems(categories);
        spinnerCategory.setSelectedIndex(index);
        spinnerCategory.setOnItemSelectedListener((spinner, position, id, item) -> {
            onCategorySelected(spinner, position, id, item);
        });

        // Writes the chosen key back, so a device with a null or unknown category is saved with
        // the first category even if the spinner is never touched; categories must not be empty or
        // get(index) throws.
        device.setCategory((String) categories.get(index).getKey());
        setOwnerInfo();
    }

    /**
     * Adds the attribute changes to the update and sends it; a failed detect-time check returns
     * before devicePresenter is called, so nothing is saved, including name and contact.
     */
    private void applyUpdates(final DeviceGenericAttributeUpdates updates) {

        updates.setId(device.getId());

        double speedInput = getDoubleValue(editSpeedLimit);

        // A value of 0 puts the key on the remove list instead of storing zero; mileage and both
        // detect times follow the same rule, and an empty driver name does the same.
        if (speedInput == 0) {
            updates.getAttributesToRemove().add("speedLimit");
        } else {
            // Converted from the user's unit to the stored unit, the reverse of
            // populateAttributes.
            updates.set("speedLimit", UnitFormatter.convertSpeedToBase(user, speedInput));
        }

        final String driverName = getTrimmedText(editDriverName);

        if (driverName.isEmpty()) {

            updates.getAttributesToRemove().add("driverName");

        } else {
            updates.set("driverName", driverName);
        }

        double mileage = getDoubleValue(editMileage);
        if (mileage == 0) {

            updates.getAttributesToRemove().add("fuelMileage");

        } else {
            updates.set("fuelMileage", mileage);
        }

        int idleDetectTime = getIntValue(editIdleDetectTime);

        if (idleDetectTime == 0) {

            updates.getAttributesToRemove().add("idleDetectTime");

        } else {

            // E.g. 3 shows the error and aborts, 0 removes the attribute, 5 or more is stored.
            if (idleDetectTime < 5) {
                showError("Idle Detect Time can't be less than 5 minutes");
                return;
            }
            updates.set("idleDetectTime", idleDetectTime);
        }

        int overStayDetectTime = getIntValue(editOverstayDetectTime);

        if (overStayDetectTime == 0) {

            updates.getAttributesToRemove().add("overstayDetectTime");

        } else {

            if (overStayDetectTime < 5) {
                showError("Overstay Detect Time can't be less than 5 minutes");
                return;
            }
            updates.set("overstayDetectTime", overStayDetectTime);

        }

        // Only documents with both a name and an expiration time are kept
        List<DocumentExpireModel> filtered = new ArrayList<>();

        // Padding slots left blank have no name or time and are dropped: six slots with two filled
        // save two documents.
        for (int i = 0; i < adapter.getData().size(); i++) {
            final DocumentExpireModel modelAtIndex = adapter.getData().get(i);

            if (modelAtIndex.getExpirationTime() != null &&
                    modelAtIndex.getName() != null) {
                filtered.add(modelAtIndex);
            }
        }

        // With nothing left, the whole documentExpiryDetails attribute is removed rather than
        // stored empty.
        if (filtered.isEmpty()) {
            updates.getAttributesToRemove().add("documentExpiryDetails");
        } else {

            final DocumentExpireAttribute newAttribute = new DocumentExpireAttribute();
            newAttribute.setDocumentExpireList(filtered);

            updates.getAttributes().put("documentExpiryDetails",
                    newAttribute);
        }

        // Name, contact, category, set attributes and the remove list go out in this one call.
        devicePresenter.updateAttributes(updates);
    }

    @Override
    public void onPermissionRemoved(Permission permission) {
        // Forwards a deselection made in the attach fragment to the presenter.
        permissionPresenter.removePermission(permission);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showNotifications(List<Notification> notifications) {

    }

    @Override
    public void showNotificationPage(List<Notification> notifications) {

    }

    @Override
    public void showNoData() {
        super.showNoData();
    }

    @Override
    public void showDeviceDetails(Device device) {

    }

    @Override
    public void showDeviceStatus(Device device) {

    }

    @Override
    public void showNotificationSearch(List<Notification> notifications) {

        // An empty result shows a toast and opens no fragment.
        if (notifications.isEmpty()) {
            showToast("You don't have Notifications!");
            return;
        }

        for (Notification notification : notifications) {
            // Each notification type becomes an event key and then a localized display name for
            // the fragment rows.
            final String keyName = resolveString(ColorHelper.toEventKey(notification.getType()));
            notification.setShowName(keyName);
        }

        setNotificationCalendarNames(notifications);

        // After the fragment shows the user's notifications, the presenter is switched to this
        // device's notifications and reloaded.
        showModelFragment(user, "Attach Notifications", notifications);
        notificationListPresenter.filterByDevice(device);
        notificationListPresenter.setAllNotifications(false);
        notificationListPresenter.loadNotifications();

    }

    @Override
    public void showLiveShare(LiveLocationShareResponse response) {

    }

    @Override
    public void showGeofences(List<Geofence> geofences) {

        if (geofences.isEmpty()) {

            showToast("You don't have Geofence!");
            return;
        }

        // Geofences tied to a calendar missing from calendarMap are left out of the fragment.
        final List<Geofence> filtered = filterGeofencesByCalendar(geofences);
        showModelFragment(user, "Attach Geofences", filtered);
        // Switches the presenter from the user-wide list to this device's geofences and reloads.
        geofenceListPresenter.setGeofenceFilter(false);
        geofenceListPresenter.filterByDevice(device);
        geofenceListPresenter.loadGeofences();

    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showNotificationFilter(final List<Notification> notifications) {

        // The device-filtered list, the fragment and the permission go to attachModelList.
        attachModelList(modelFragment, permission, notifications, DeviceGenericUpdatesActivity.this);
    }

    @Override
    public void onPermissionAdded(Permission permission) {
        permissionPresenter.attachPermission(permission);
    }

    @Override
    public void showGeofencePage(List<Geofence> geofences) {
        attachModelList(modelFragment, permission, geofences, DeviceGenericUpdatesActivity.this);
    }

    @Override
    public void showDeviceDeleted(Device device) {

    }

    @Override
    public void showMessage(String model, String pair) {
        showWarningDialog(model, pair);
    }


    @Override
    public void showGeofenceSearch(List<Geofence> geofences) {

    }

    @Override
    public void showDeviceCreated(Device device) {

    }

    @Override
    public void onAttributeUpdated() {

    }

    @Override
    public void showCalendars(List<Calendar> calendars) {

    }

    @Override
    public void showCalendarPage(final List<Calendar> calendars) {

        // A fresh map is built each time; an empty result still leaves it non-null, so later menu
        // taps skip the fetch and every geofence with a calendar is then filtered out.
        this.calendarMap = new LinkedHashMap<>();

        if (!calendars.isEmpty()) {
            // calendars keeps the previous list when the result is empty.
            this.calendars = calendars;

            for (Calendar calendar : calendars) {
                this.calendarMap.put(calendar.getId(), calendar);
            }
        }
        applyCalendarUseCase(pendingUseCase);
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_generic_update);
        // Binding must follow setContentView so the views exist.
        ButterKnife.bind(this);
        final AppComponent component = ((GPSTrackerApplication) getApplication()).getComponent();
        final AppComponentBuilder
                .Builder builder = AppComponentBuilder
                .builder();
        builder
                .appComponent(component)
                .databaseModule(new DatabaseModule())
                .geofenceModule(new GeofenceModule())
                .presenterModule(new PresenterModule())
                .networkModule(new NetworkModule3())
                .storageModule(new StorageModule())
                .activityModule(new ActivityModule2())
                .build()
                .inject(this);

        sendUserRequest(component, user);
        device = getDataExtraObject(appNavigator, Device.class);
        setActionBarTexts("" + device.getName(), null, true);
        txtVehicleName.setInputType(InputType.TYPE_CLASS_TEXT);
        // AllCaps uppercases the characters typed into the name.
        txtVehicleName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // Categories are parsed from a raw resource; the loop below resolves each name into a
        // display string.
        categories = getListValue(appNavigator, KeyName.class, readRawResource(R.raw.device_category_items));

        for (KeyName keyName : categories) {
            keyName.setShowName(resolveString(keyName.getName()));
        }

        // Order matters: presenters are attached before any load, documents are filled before the
        // adapter wraps them, and setupForm needs device and categories.
        attachPresenters();
        populateAttributes();
        setupRecyclerView();
        setupForm();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();

        // Only users that UserRoles.canEdit allows get the notification and geofence actions.
        if (UserRoles.canEdit(user)) {
            menuInflater.inflate(R.menu.device_generic_edit_menu, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            case R.id.action_notifications:

                // Calendars are fetched only while calendarMap is null; after that the stored map
                // is reused.
                if (calendarMap != null) {
                    applyCalendarUseCase(CALENDAR_USE_CASE.NOTIFICATION);
                } else {
                    loadCalendarsFor(CALENDAR_USE_CASE.NOTIFICATION);
                }
                return true;

            case R.id.action_geofences:

                if (calendarMap != null) {
                    applyCalendarUseCase(CALENDAR_USE_CASE.GEO_FENCE);
                } else {
                    loadCalendarsFor(CALENDAR_USE_CASE.GEO_FENCE);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops each presenter's pending work when the screen stops.
        devicePresenter.cancelRequest();
        permissionPresenter.dispose();
        geofenceListPresenter.cancelLoading();
        notificationListPresenter.dispose();
        calendarPresenter.dispose();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onValidationSucceeded() {

        // Name and contact are trimmed; the category comes from the device field that the spinner
        // keeps current.
        final DeviceGenericAttributeUpdates updates = new DeviceGenericAttributeUpdates();
        updates.setName(getTrimmedText(txtVehicleName));
        updates.setContact(getTrimmedText(txtDeviceContact));
        updates.setCategory(device.getCategory());
        applyUpdates(updates);
    }

    @Override
    public void showGeofenceFilter(List<Geofence> geofences) {

    }

    @Override
    public void showPermission(Permission permission) {

        // The fragment exists only after an attach list has been shown, hence the null check; the
        // row matching the permission's property id is deselected.
        final RecyclerViewModelFragment fragment = this.modelFragment;
        if (fragment != null) {
            fragment.deselectId(permission.getPropertyId());
        }
    }

    @Override
    public void showPermissionEdit(Permission permission) {

        final RecyclerViewModelFragment fragment = this.modelFragment;

        // Same null check, but the matching row is selected.
        if (fragment != null) {
            fragment.selectId(permission.getPropertyId());
        }
    }

    @Override
    public void showDialog(String title, String description) {
        // Pressing OK dismisses the dialog and finishes the activity.
        showOkDialog(title, description, sweetAlertDialog -> dismissAndFinish(sweetAlertDialog));
    }

    @Override
    public void showPoiPoints(POILocationPoints poiLocationPoints) {

    }
}
