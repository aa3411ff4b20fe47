package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DeviceCheckComponent;
import com.cylelin.android.gpstracker.fragments.DeviceCommandsFragment;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.POILocationPoints;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.DeviceDetailView;
import com.cylelin.android.gpstracker.mvp.view.PlainView;
import com.cylelin.android.gpstracker.mvp.view.PositionView;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import e.d.c.f_2;

import java.util.List;

/**
 * Admin checks on the device passed as "data": fetch its last position, send it a saved command,
 * and delete its position and event history.
 */
public class DeviceCheckAPIActivity extends BaseFormActivity implements DeviceDetailView,
        CommandView, PositionView, PlainView {

    public AppStates appStates;
    public CommandListPresenter commandListPresenter;
    public DevicePresenter devicePresenter;
    public LiveTrackingPresenter liveTrackingPresenter;
    public SendCommandPresenter sendCommandPresenter;
    public f_2 serializer;
    public User user;

    Toolbar toolbar;
    Button btnPosition;
    Button btnCommands;
    Button btnHistory;
    TextView txtValue;
    Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_check_api);
        toolbar = findViewById(R.id.toolbar);
        btnPosition = findViewById(R.id.btn1);
        btnCommands = findViewById(R.id.btn2);
        btnHistory = findViewById(R.id.btn3);
        txtValue = findViewById(R.id.txtValue);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        DeviceCheckComponent.builder()
                .setComponent(appComponent)
                .build()
                .inject(this);
        sendUserRequest(appComponent, user);

        device = getDataExtraObject(serializer, Device.class);
        setupToolbar(toolbar, "API's", device.getName(), Boolean.TRUE);

        devicePresenter.attachView(this);
        devicePresenter.setDevice(device);
        commandListPresenter.attachView(this);
        liveTrackingPresenter.attachView(this);
        liveTrackingPresenter.setUser(user);
        liveTrackingPresenter.setDevice(device);
        sendCommandPresenter.attachView(this);

        setViewObjectText(btnPosition, "Last Position");
        setViewObjectText(btnCommands, "Send Commands");
        setViewObjectText(btnHistory, "Delete History");
        btnPosition.setOnClickListener(view -> liveTrackingPresenter.fetchDevicePosition(device, false));
        btnCommands.setOnClickListener(view -> commandListPresenter.loadDevice(device));
        btnHistory.setOnClickListener(view -> showCancelableDialog("Are you sure?",
                "Can't recover the positions and events of the device.", "Delete!", dialog -> deleteHistory(dialog)));
    }

    @Override
    protected void onStop() {
        super.onStop();
        devicePresenter.cancelRequest();
        commandListPresenter.dispose();
        liveTrackingPresenter.stopTracking();
        sendCommandPresenter.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void deleteHistory(SweetAlertDialog dialog) {
        dialog.dismiss();
        devicePresenter.deleteHistory();
    }

    /**
     * The command gets this device's id; the list closes as soon as it is sent.
     */
    private void sendCommand(DeviceCommandsFragment fragment, Command command) {
        command.setDeviceId(device.getId());
        sendCommandPresenter.setCommand(command);
        sendCommandPresenter.send();
        removeFragment(fragment);
    }

    /**
     * Null when the device has no position or the request failed.
     */
    @Override
    public void showPosition(Position position) {
        if (position == null) {
            setViewObjectText(txtValue, "No Data");
            return;
        }
        setViewObjectText(txtValue, "Last Ping: " + UnitFormatter.formatServerTime(user, position)
                + "\nLatitude: " + position.getLatitude()
                + "\nLongitude: " + position.getLongitude()
                + "\nSpeed: " + UnitFormatter.formatPositionSpeed(user, position, false)
                + "\nAddress: " + position.getAddress());
    }

    @Override
    public void showPositionUpdate(String text, Position position, boolean showNotification) {
    }

    @Override
    public void showCommands(List<Command> commands) {
        if (commands.isEmpty()) {
            showInfoToast("You don't have Commands!");
            return;
        }
        DeviceCommandsFragment fragment = DeviceCommandsFragment.newInstance();
        fragment.setCommands(commands);
        fragment.setListener(command -> sendCommand(fragment, command));
        addFragment(fragment);
    }

    @Override
    public void showSavedCommands(List<Command> commands) {
    }

    @Override
    public void showCommandPage(List<Command> commands) {
    }

    @Override
    public void showCommandSearch(List<Command> commands) {
    }

    /**
     * The reply to the history deletion; the presenter shows the message.
     */
    @Override
    public void showDeviceDetails(Device device) {
        this.device = device;
    }

    @Override
    public void showDeviceStatus(Device deviceStatus) {
    }

    @Override
    public void showLiveShare(LiveLocationShareResponse response) {
    }

    @Override
    public void showDeviceDeleted(Device device) {
    }

    @Override
    public void showDeviceCreated(Device device) {
    }

    @Override
    public void showPoiPoints(POILocationPoints pointsModel) {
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
    public void showError(String message) {
        showErrorToast(message);
    }

    @Override
    public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    /**
     * The presenter's success messages; showErrorDialog shows them with the success icon, as the
     * other screens do.
     */
    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }
}
