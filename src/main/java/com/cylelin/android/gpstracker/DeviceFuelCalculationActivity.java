/*
 * Lets the user edit a device's fuel reading table and fuel key, then hands them to the presenter
 * to save. onCreate injects dependencies and reads the device and a static flag through dataStore.
 * It then fills the list adapter from the device's stored fuel attribute, or with four zero rows
 * when nothing is stored. The update button runs validation. On success, the key and the adapter's
 * rows go into the attribute's static or normal list and are passed to
 * presenter.updateFuelReadings, whose results come back through the view callbacks at the end.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.DeviceReadingAdapter;
import com.cylelin.android.gpstracker.di.component.ActivityComponent2;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.POILocationPoints;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.mvp.view.DeviceDetailView;
import com.cylelin.android.gpstracker.utils.DeviceFuelReadingComparator;
import com.cylelin.android.gpstracker.utils.ListUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class DeviceFuelCalculationActivity extends BaseDriverActivity implements Validator.ValidationListener, DeviceDetailView {

    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Inject
    public DevicePresenter presenter;

    @Inject
    public User user;

    @Inject
    public AppStates appStates;

    @Inject
    public e.d.c.f_2 dataStore;

    @NotEmpty
    @BindView(R.id.txtFuelKey)
    EditText txtFuelKey;

    Validator validator;

    DeviceReadingAdapter readingAdapter;

    /**
     * Stays null until onCreate. A missing value becomes false, which selects the normal readings
     * list and the "Fuel Readings" title.
     */
    Boolean isStatic = null;
    Device device;
    DeviceFuelReadingsAttribute fuelAttribute;


    /**
     * Appends addCount zero readings after the existing rows, because the insert index is always
     * the current size; with 2 rows, addReadings(1) inserts at index 2.
     */
    private void addReadings(int addCount) {

        for (int i = 0; i < addCount; i++) {
            readingAdapter.addData(readingAdapter.getData().size(), new DeviceFuelReading(0.0, 0.0));
        }
    }

    private void removeReading(int pos) {
        readingAdapter.remove(pos);
    }


    private void dismissAndFinish(SweetAlertDialog dia) {
        dia.dismiss();
        finish();
    }

    private void attachPresenter() {
        presenter.attachView(this);
    }

    private void setupRecyclerView() {

        // This layout manager reports that it cannot scroll vertically, so the list itself never
        // scrolls.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        // A row's removal action calls back into removeReading, which deletes that position from
        // the adapter's data.
        readingAdapter = new DeviceReadingAdapter(this::removeReading);
        readingAdapter.openLoadAnimation();
        recyclerView.setAdapter(readingAdapter);

    }

    private void validateForm(View view) {
        validator.validate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_calculations);

        ButterKnife.bind(this);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        ActivityComponent2.builder()
                .appComponent(appComponent)
                .databaseModule(new DatabaseModule())
                .activityModule(new ActivityModule2())
                .build().inject(this);
        sendUserRequest(appComponent, user);

        device = getDataExtraObject(dataStore, Device.class);
        isStatic = getSecondDataExtraObject(dataStore, Boolean.class);

        if (isStatic == null) {
            isStatic = false;
        }

        setupToolbar(toolbar, isStatic ? "Static Fuel Readings" : "Fuel Readings", null, true);

        validator = new Validator(this);
        validator.setValidationListener(this);

        btnUpdate.setOnClickListener(this::validateForm);
        // The presenter is attached before the user can press update, so its callbacks reach this
        // activity.
        attachPresenter();
        setupRecyclerView();

        // With no stored attribute, a new one is created and four blank rows are shown. Otherwise
        // the key is shown, and the list that isStatic selects is either sorted and loaded or,
        // when empty, replaced by four blank rows.
        fuelAttribute = device.getDeviceFuelReadingAttributeModel(dataStore);
        if (ListUtils.isNull(fuelAttribute)) {
            fuelAttribute = new DeviceFuelReadingsAttribute();
            addReadings(4);
        } else {
            List<DeviceFuelReading> readings;
            if (isStatic) {
                readings = fuelAttribute.getStaticReadings();
            } else {
                readings = fuelAttribute.getReadings();
            }
            txtFuelKey.setText(fuelAttribute.getKey());
            if (ListUtils.isEmpty(readings)) {
                addReadings(4);
            } else {
                // Collections.sort reorders the attribute's own list in place before the adapter
                // receives it.
                Collections.sort(readings, new DeviceFuelReadingComparator());
                readingAdapter.addData(readings);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fuel_calculations, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The add action appends one blank reading, and home simply closes the screen without
            // saving.
            case R.id.action_add:
                addReadings(1);
                return true;

            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showPoiPoints(POILocationPoints poiPoints) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any request still pending in the presenter is cancelled whenever the screen stops.
        presenter.cancelRequest();
    }

    @Override
    public void onValidationSucceeded() {
        // Only the list matching isStatic is replaced with the adapter's rows. The other list
        // keeps whatever the attribute had when it was loaded.
        fuelAttribute.setKey(getTrimmedText(txtFuelKey));
        if (isStatic) {
            fuelAttribute.setStaticReadings(readingAdapter.getData());
        } else {
            fuelAttribute.setReadings(readingAdapter.getData());
        }

        // empty test
        if (fuelAttribute.getReadings() != null && fuelAttribute.getReadings().isEmpty()) {
            fuelAttribute.setReadings(null);
        }

        // As with the normal list above, an empty static list becomes null, so an emptied table is
        // sent as absent rather than as an empty list.
        if (fuelAttribute.getStaticReadings() != null && fuelAttribute.getStaticReadings().isEmpty()) {
            fuelAttribute.setStaticReadings(null);
        }

        presenter.updateFuelReadings(device, fuelAttribute);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showDeviceDetails(Device device) {
        // The returned device replaces the local copy and is posted as an EDIT DeviceEvent on the
        // default EventBus, so subscribers elsewhere see the new fuel data.
        this.device = device;
        org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.EDIT, device));
    }

    @Override
    public void showDeviceDeleted(Device deletedDevice) {
    }

    @Override
    public void showDeviceStatus(Device device) {
    }

    @Override
    public void showDeviceCreated(Device createdDevice) {
    }

    @Override
    public void showLiveShare(LiveLocationShareResponse response) {
    }

    @Override
    public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    @Override
    public void showMessage(String title, String message) {
        // Pressing OK runs dismissAndFinish, which closes the dialog and then the activity.
        showOkDialog(title, message, this::dismissAndFinish);
    }

    @Override
    public void showNoData() {
        // no action
    }

    @Override
    public void navigateBack() {
        // Only the progress dialog is dismissed here; the activity stays open.
        dismissProgressDialog();
    }
}
