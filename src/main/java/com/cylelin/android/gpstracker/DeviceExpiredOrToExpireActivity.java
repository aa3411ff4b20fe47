/*
 * Builds the expiry list once, in onCreate, with no presenter and no reload on start. After
 * injection it parses the list of Long ids from the "data" extra with the injected serializer. It
 * then matches each id against the static DashboardActivity.devicePositions and hands the devices
 * it finds to DeviceExpireAdapter.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.DeviceExpireAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerDeviceExpiryComponent;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the expiring and expired devices whose ids the dashboard passes as "data" (expiring ones
 * first). The devices are taken from the dashboard's loaded list, so nothing is requested.
 */
public class DeviceExpiredOrToExpireActivity extends BaseFormActivity {

    public AppStates appStates;
    public f_2 serializer;
    public User user;

    Toolbar toolbar;
    RecyclerView recyclerView;
    FloatingActionButton buttonAdd;
    DeviceExpireAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        buttonAdd = findViewById(R.id.buttonAdd);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        DaggerDeviceExpiryComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
        // This uses the injected user, so it has to follow inject.
        sendUserRequest(appComponent, user);

        setupToolbar(toolbar, "Device Expiry", null, Boolean.TRUE);
        // No device can be added from this screen, so the button is hidden.
        makeViewGone(buttonAdd);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // If the parsed id list is null, findDevices returns an empty list and the screen shows no
        // rows.
        adapter = new DeviceExpireAdapter(user, findDevices(getListValue(serializer, Long.class, getDataExtraString())));
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps the order of the ids; an id the dashboard has no device for is skipped.
     */
    private List<Device> findDevices(List<Long> ids) {
        List<Device> devices = new ArrayList<>();
        // When there are no ids, the empty list is returned and no lookup is made.
        if (ids == null) {
            return devices;
        }
        // The outer loop walks the ids, so their order is kept. The inner loop stops at the first
        // device that matches. Example: ids [7, 3], with devices 3, 5 and 7 loaded on the
        // dashboard, gives the devices [7, 3].
        for (Long id : ids) {
            for (DeviceCumPosition devicePosition : DashboardActivity.devicePositions) {
                if (devicePosition.getDevice().getId() == id) {
                    devices.add(devicePosition.getDevice());
                    break;
                }
            }
        }
        return devices;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
