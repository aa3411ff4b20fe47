/*
 * Builds the device list screen: onCreate injects the fields, reads the optional user from the
 * intent and attaches itself as the presenter's view. onStart picks which user to load for and
 * starts the load. Every list result the presenter delivers rebuilds the adapter through
 * showDeviceList. The adapter reports a row's buttons back through the ItemChangeListener methods,
 * and each of those opens another screen with the device serialized as an extra.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.DeviceQuickAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DeviceCollectionComponent;
import com.cylelin.android.gpstracker.mvp.listener.ItemChangeListener;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;

import e.d.c.f_2;

import java.util.List;

/**
 * Lists all devices the signed-in user can see, or the devices of the user passed as "data". A
 * row opens the device; its buttons open the edit form and the device's users.
 */
public class DeviceCollectionActivity extends BaseFormActivity implements DeviceListView,
        ItemChangeListener<Device> {

    /**
     * Nothing in this class assigns these fields; they are read only after injectCollection has
     * run in onCreate.
     */
    public AppStates appStates;
    public AttributesPresenter attributesPresenter;
    public CommandListPresenter commandListPresenter;
    public DeviceListPresenter deviceListPresenter;
    public PermissionPresenter permissionPresenter;
    public f_2 serializer;
    public User user;

    Toolbar toolbar;
    RecyclerView recyclerView;
    FloatingActionButton buttonAdd;
    DeviceQuickAdapter adapter;

    /**
     * The user whose devices are listed; null lists all devices.
     */
    User deviceUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        buttonAdd = findViewById(R.id.buttonAdd);

        // Injection must come before sendUserRequest and getDataExtraObject, because both read
        // injected fields (user and serializer).
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        DeviceCollectionComponent.builder()
                .setComponent(appComponent)
                .build()
                .injectCollection(this);
        sendUserRequest(appComponent, user);

        // This is null when there is no "data" extra, and onStart then loads for the signed-in
        // user instead.
        deviceUser = getDataExtraObject(serializer, User.class);
        // The user's name goes in the title: Calligraphy (ViewPump) puts back the subtitle the
        // toolbar had when inflated at its first layout, so a subtitle set here would not show.
        setupToolbar(toolbar, deviceUser != null ? "Devices of " + deviceUser.getName() : "All Devices", null, Boolean.TRUE);
        // Devices are created from the dashboard, which checks the user's points first.
        makeViewGone(buttonAdd);
        // Attaching here, before onStart calls loadUserDevices, means the view is already in place
        // when the results come back.
        deviceListPresenter.attachView(this);
    }

    /**
     * Reloads on every start, so an edit made on another screen shows on return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // A passed user is only set on the presenter. For the signed-in user a refresh is also
        // forced. Either way, the load below runs on every start.
        if (deviceUser != null) {
            deviceListPresenter.setUser(deviceUser);
        } else {
            deviceListPresenter.setUser(user);
            deviceListPresenter.setRefreshNeeded(true);
        }
        deviceListPresenter.loadUserDevices();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pairs with the load that onStart begins, so each stop ends the work of the start
        // before it.
        deviceListPresenter.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDeviceList(List<Device> devices) {
        // A new layout manager and adapter are made for every result, so the list is replaced
        // rather than appended to. This activity is passed to the adapter as its
        // ItemChangeListener.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceQuickAdapter(user, devices, this);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onDeviceClicked(baseQuickAdapter, view, position));
    }

    private void onDeviceClicked(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The device comes from the adapter field by position. Because that field always holds the
        // adapter the listener was set on, the two match.
        openActivityWithSerializedData(serializer, adapter.getItem(position), null, DeviceShowActivity.class, false);
    }

    /**
     * The unchecked callback opens the edit form, DeviceActivity, for this device.
     */
    @Override
    public void onItemUnchecked(Device device) {
        openActivityWithSerializedData(serializer, device, null, DeviceActivity.class, false);
    }

    /**
     * The checked callback opens UserCollectionActivity, which lists this device's users.
     */
    @Override
    public void onItemChecked(Device device) {
        openActivityWithSerializedData(serializer, device, null, UserCollectionActivity.class, false);
    }

    @Override
    public void showDevices(List<Device> devices) {
        showDeviceList(devices);
    }

    /**
     * This screen shows no positions, so this result is ignored.
     */
    @Override
    public void showDevicePositions(List<DeviceCumPosition> devicePositions) {
    }

    /**
     * Search, summary, filter and full-list results all replace the list the same way.
     */
    @Override
    public void showDeviceSearch(List<Device> devices) {
        showDeviceList(devices);
    }

    @Override
    public void showDeviceSummaries(List<Device> devices) {
        showDeviceList(devices);
    }

    @Override
    public void showDeviceFilter(List<Device> devices) {
        showDeviceList(devices);
    }

    @Override
    public void showDeviceAll(List<Device> devices) {
        showDeviceList(devices);
    }

    @Override
    public void showLoading() {
        // The progress dialog is shown here and closed in hideLoading.
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showError(String message) {
        showErrorToast(message);
    }

    @Override
    public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    /**
     * showMessage opens the error dialog, while showDialog opens the warning dialog.
     */
    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }
}
