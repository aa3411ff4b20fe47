/*
 * Lists devices with their latest positions for the group named in the launch intent, and lets the
 * user act on a device through a circular pop-up menu. On creation it reads that group label,
 * injects its presenters, and takes the preselected ids and already filtered positions from static
 * DashboardActivity fields. It then either renders those positions directly or asks the device
 * list presenter to load them by id. A tap on a positioned device opens the menu and stores the
 * device in selectedPosition, and each menu action then works on that shared field. Presenter
 * results arrive through the implemented view interfaces, many of which have empty bodies here.
 */
package com.cylelin.android.gpstracker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hitomi.cmlibrary.CircleMenu;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.DeviceCumPositionQuickAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DeviceCollectionComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.ApiModule;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.StorageModule;
import com.cylelin.android.gpstracker.di.module.ViewModelModule;
import com.cylelin.android.gpstracker.fragments.DeviceCommandsFragment;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareResponse;
import com.cylelin.android.gpstracker.mvp.model.POILocationPoints;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.TextWithImage;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.DeviceDetailView;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.mvp.view.PlainView;
import com.cylelin.android.gpstracker.utils.DevicePositionComparator;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.RestrictedDeviceComparator;
import com.cylelin.android.gpstracker.utils.UserRoles;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the view for six injected presenters, which are attached in attachPresenters and
 * released in onStop.
 */
public class DeviceStateWiseCollectionActivity extends BaseCollectionActivity implements DeviceListView, CommandView,
        PermissionView, AttributeView, PlainView, DeviceDetailView {

    public PermissionPresenter permissionPresenter;
    public User user;
    /**
     * Gson instance passed to openScreenWithDevice and used directly in handleMenuAction to turn a
     * Device into JSON for the next screen.
     */
    public Gson navigator;
    public AppStates appStates;
    /**
     * Rebuilt on every showDevicePositions call and null until the first one, which is why the
     * search callbacks check it before filtering.
     */
    DeviceCumPositionQuickAdapter deviceAdapter;
    public DevicePresenter devicePresenter;
    public CommandListPresenter commandListPresenter;
    public SendCommandPresenter sendCommandPresenter;
    public DeviceListPresenter deviceListPresenter;
    public AttributesPresenter attributesPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    /**
     * Positions already filtered on the dashboard; when non-empty they are shown without a network
     * load.
     */
    private List<DeviceCumPosition> cumPositions;
    private List<Long> deviceIds;
    /**
     * Device last chosen from the list; every menu action, the parking-mode dialog, sendCommand
     * and showDeviceStatus read it, so it must be set before the menu is shown.
     */
    private DeviceCumPosition selectedPosition;
    // Set when the list shows the "Expired" or "No Data" devices
    private boolean restricted = false;

    public DeviceStateWiseCollectionActivity() {
        new TypeToken<List<DeviceCumPosition>>() {}.getType();
        new TypeToken<ArrayList<Device>>() {}.getType();
    }

    /**
     * Handles a long press and returns true on every branch, so the press is always consumed.
     */
    private boolean handleLongClick(
            final List<DeviceCumPosition> devices,
            final BaseQuickAdapter adapter,
            final View view,
            final int position) {
        final DeviceCumPosition device = devices.get(position);
        if (device.getPosition() == null) {
            // A device without a position opens the user screen only in the restricted Expired/No
            // Data list and only for administrators or managers; everyone else gets a notice.
            if (this.restricted && (user.isAdministrator() || UserRoles.isManager(user))) {
                this.openScreenWithDevice(navigator, device.getDevice(), null, UserCollectionActivity.class, false);
            } else {
                this.showInfo("No Data available.");
            }
            return true;
        } else {
            if (DashboardActivity.managerDisabled) {
                if (device.getPosition() != null && !device.getPosition().getBooleanValue("blocked")) {
                    this.showInfo("Kindly contact your service provider.");
                    return true;
                }
            }
            this.openScreenWithDevice(navigator, device.getDevice(), null, MapPerDeviceActivity.class, false);
            return true;
        }
    }

    /**
     * Builds the menu entries in display order. The circle menu reports a tapped index that
     * onCommandChosen looks up in this list, so each header must match a case label in
     * handleMenuAction.
     */
    private void showPositionMenu(DeviceCumPosition device) {
        final List<TextWithImage> menus = new ArrayList<>();
        this.selectedPosition = device;
        menus.add(new TextWithImage("View On Map", R.drawable.map_yellow, "#FFFFFF"));
        if (!user.getBoolean("ui.disableReport")) {
            menus.add(new TextWithImage("Reports", R.drawable.alert_white, "#258CFF"));
            menus.add(new TextWithImage("Charts", R.drawable.ic_insert_chart_black_48dp, "#088A29"));
        }
        // The label depends on the current flag: true gives "Disable Parking Mode" and false gives
        // "Enable Parking Mode". That is why handleMenuAction matches it with contains in its
        // default branch.
        boolean mode = device.getDevice().getBoolean("parkingMode");
        menus.add(new TextWithImage((mode ? "Disable " : "Enable ") + "Parking Mode",
                mode ? R.drawable.parking_mode_on : R.drawable.parking_mode_off, "#F6F7FD"));
        if (this.selectedPosition.getDevice().getBoolean("commandPermission")) {
            // The icon follows the position's "blocked" attribute; getPosition is non-null here
            // because handleItemClick only opens the menu for positioned devices.
            menus.add(new TextWithImage("Send Commands", device.getPosition().getBooleanValue("blocked") ? R.drawable.lock_white : R.drawable.lock_open_white, "#30A400"));
        }
        if (UserRoles.canEditDevices(user) || UserRoles.isManager(user)) {
            menus.add(new TextWithImage("Send SMS", R.drawable.send_sms, "#FFFFFF"));
            menus.add(new TextWithImage("View Device", R.drawable.pencil_white, "#8A39FF"));
        }
        if (!this.user.getBoolean("ui.restrictDeviceDocuments")) {
            menus.add(new TextWithImage("Documents", R.drawable.ic_assignment_black_48dp, "#FF6A00"));
        }
        // Only a non-null contact adds this entry; callDriver still rejects a blank one.
        if (selectedPosition.getDevice().getContact() != null) {
            menus.add(new TextWithImage("Call Driver", R.drawable.call, "#F6F7FD"));
        }
        menus.add(new TextWithImage("Share Device Location", R.drawable.share, "#FF6A00"));
        showCircleMenu(device, menus);
    }

    /**
     * Opens the messaging app with an smsto URI made of the fixed prefix followed by the device
     * phone; a blank phone shows a notice instead.
     */
    private void sendSms() {
        if (ListUtils.isBlank(selectedPosition.getDevice().getPhone())) {
            showInfo("Device Phone Number is Empty");
            return;
        }
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+91" +
                selectedPosition.getDevice().getPhone())));
    }

    /**
     * Sets the search hint and icon, and sends every query change and every submit to the
     * adapter's filter.
     */
    private void setupSearch() {
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        searchView.setHint(getString(R.string.search_hint_device_end_user));
        this.findViewById(R.id.action_up_btn)
                .setOnClickListener(null);
        // The search view is cleared on a handler after a 100 ms delay rather than during setup.
        new Handler().postDelayed(
                () -> {
                    clearSearch();
                },
                100);

        searchView.setOnQueryTextListener(new MaterialSearchView.h_2() {
            @Override
            public boolean a(final String searchString) {
                // Queries typed before any positions are rendered are ignored, because the adapter
                // does not exist yet.
                if (ListUtils.isNotNull(deviceAdapter)) {
                    deviceAdapter.filter(searchString);
                }
                return true;
            }

            @Override
            public boolean b(final String searchString) {
                if (ListUtils.isNotNull(deviceAdapter)) {
                    deviceAdapter.filter(searchString);
                }
                return true;
            }
        });
    }

    /**
     * Shares a maps directions link as plain text through the system chooser. For example,
     * latitude 12.5 and longitude 77.6 give "...daddr=12.5,77.6".
     */
    private void shareLocation() {
        String url = "http://maps.google.com/maps?daddr=" + selectedPosition.getPosition().getLatitude() + "," + selectedPosition.getPosition().getLongitude();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is my location");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * Shows the action menu in a dialog titled with the device name and driver.
     */
    private void showCircleMenu(DeviceCumPosition device, List<TextWithImage> menus) {
        View view = getLayoutInflater().inflate(R.layout.dialog_device_cum_position_menu, null);
        final CircleMenu circleMenu = view.findViewById(R.id.circle_menu);
        TextView dialogHeader = view.findViewById(R.id.dialogHeader);
        dialogHeader.setText(device.getDeviceNameWithDriver());
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        circleMenu.D(Color.parseColor("#F6F7FD"), R.drawable.icon_menu, R.drawable.icon_cancel);
        for (TextWithImage menuLayout : menus) {
            // Each colour string goes through Color.parseColor, so every TextWithImage colour must
            // be a valid hex string such as "#FFFFFF".
            circleMenu.k(Color.parseColor(menuLayout.getColor()), menuLayout.getDrawable());
        }
        // The reported index is passed to onCommandChosen, which looks it up in the same menus
        // list built by showPositionMenu.
        circleMenu.E(position -> {
            onCommandChosen(menus, dialog, position);
        });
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
        // The transparent window background is set before show, so only the inflated layout is
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.b3_transparent);
        dialog.show();
    }

    /**
     * Dispatches on the exact header text from showPositionMenu. Documents, Reports and Charts
     * pass the device serialized as JSON; the map and device screens go through
     * openScreenWithDevice.
     */
    private void handleMenuAction(String action) {
        switch (action) {
            case "View On Map": {
                openScreenWithDevice(navigator, selectedPosition.getDevice(), null, MapPerDeviceActivity.class, false);
                break;
            }
            case "Send Commands": {
                // This only starts loading for the device and opens no screen; the command
                // fragment is built in showCommands.
                commandListPresenter.loadDevice(this.selectedPosition.getDevice());
                break;
            }
            case "Send SMS": {
                sendSms();
                break;
            }
            case "View Device": {
                openScreenWithDevice(navigator, selectedPosition.getDevice(), null, DeviceShowActivity.class, false);
                break;
            }
            case "Documents": {
                String s = navigator.toJson(this.selectedPosition.getDevice(), Device.class);
                openScreenWithData(s, null, DeviceGenericUpdatesActivity.class, false);
                break;
            }
            case "Share Device Location": {
                shareLocation();
                break;
            }
            case "Call Driver": {
                callDriver();
                break;
            }
            case "Reports": {
                String s = navigator.toJson(this.selectedPosition.getDevice(), Device.class);
                openScreenWithData(s, null, ReportActivity.class, false);
                break;
            }
            case "Charts": {
                String s = navigator.toJson(this.selectedPosition.getDevice(), Device.class);
                openScreenWithData(s, null, DeviceChartActivity.class, false);
                break;
            }
            default:
                // The parking entry's label varies with the current flag, so it is matched by
                // substring here instead of by a case label.
                if (action.contains("Parking Mode")) {
                    confirmParkingMode(this.selectedPosition.getDevice());
                }
                break;
        }
    }

    /**
     * A device without a position goes to the device detail screen for administrators and
     * managers, and gets a notice for everyone else. A positioned device opens the map directly
     * for tracking-only users and the action menu for others.
     */
    private void handleItemClick(final DeviceCumPosition device) {
        if (device.getPosition() == null) {
            if (user.isAdministrator() || UserRoles.isManager(user)) {
                this.openScreenWithDevice(navigator, device.getDevice(), null, DeviceShowActivity.class, false);
            } else {
                this.showInfo("No Data available.");
            }
        } else {
            if (DashboardActivity.managerDisabled) {
                if (device.getPosition() != null && !device.getPosition().getBooleanValue("blocked")) {
                    this.showInfo("Kindly contact your service provider.");
                    return;
                }
            }
            if (user.getBoolean("ui.trackingOnly")) {
                // Recorded here as well, since this path skips showPositionMenu, which would
                // otherwise set it.
                selectedPosition = device;
                this.openScreenWithDevice(navigator, device.getDevice(), null, MapPerDeviceActivity.class, false);
            } else {
                showPositionMenu(device);
            }
        }
    }

    /**
     * Dials the selected device's contact, or shows a notice when it is blank.
     */
    private void callDriver() {
        if (ListUtils.isBlank(selectedPosition.getDevice().getContact())) {
            showInfo("Device Contact Number is Empty");
            return;
        }
        dialNumber(selectedPosition.getDevice().getContact());
    }

    /**
     * Attaches the device list presenter first. Its data comes either from the dashboard's cached
     * positions, rendered at once, or from loadPositions with the preselected ids.
     */
    private void attachPresenters() {
        deviceListPresenter.attachView(this);
        if (!ListUtils.isEmpty(cumPositions)) {
            showDevicePositions(cumPositions);
        } else {
            deviceListPresenter.setDeviceIds(deviceIds);
            deviceListPresenter.loadPositions();
        }
        commandListPresenter.attachView(this);
        permissionPresenter.attachView(this);
        attributesPresenter.attachView(this);
        sendCommandPresenter.attachView(this);
        devicePresenter.attachView(this);
    }

    /**
     * Dismisses the confirmation dialog, then sends the opposite of the current flag: a mode of
     * true sends false.
     */
    private void updateParkingMode(Device device, boolean mode, SweetAlertDialog dialog) {
        dialog.dismiss();
        devicePresenter.setDevice(device);
        devicePresenter.setParkingMode(!mode);
    }

    private void clearSearch() {
        searchView.A();
        searchView.clearFocus();
    }

    /**
     * Stamps the command with the selected device's id before sending, then removes the commands
     * fragment.
     */
    private void sendCommand(final DeviceCommandsFragment fragment, final Command command) {
        command.setDeviceId(selectedPosition.getDevice().getId());
        this.sendCommandPresenter.setCommand(command);
        this.sendCommandPresenter.send();
        removeFragment(fragment);
    }

    /**
     * Runs the chosen action before closing the menu dialog.
     */
    private void onCommandChosen(List<TextWithImage> la, AlertDialog dialog, int position) {
        String action = la.get(position).getHeader();
        handleMenuAction(action);
        dialog.dismiss();
    }

    /**
     * The position indexes the same list that showDevicePositions sorted and gave to the adapter.
     */
    private void onItemClick(final List<DeviceCumPosition> devices, final BaseQuickAdapter adapter, final View view, final int position) {
        handleItemClick(devices.get(position));
    }

    @Override
    public void hideLoading() {
        this.dismissProgressDialog();
    }

    @Override
    public void showDevices(final List<Device> devices) {
    }

    @Override
    public void showDevicePositions(final List<DeviceCumPosition> devices) {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (this.restricted) {
            Collections.sort(devices, new RestrictedDeviceComparator());
        } else {
            Collections.sort(devices, new DevicePositionComparator());
        }
        deviceAdapter = new DeviceCumPositionQuickAdapter(this,
                this.user, devices);
        deviceAdapter.openLoadAnimation();
        this.recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.onItemClick(devices, adapter, view, position);
        });
        deviceAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            return handleLongClick(devices, adapter, view, position);
        });
    }

    @Override
    public void showAttributes(final List<Attribute> attributes) {
    }

    @Override
    public void showCommands(final List<Command> commands) {
        final DeviceCommandsFragment fragment = DeviceCommandsFragment
                .newInstance();
        fragment.setCommands(commands);
        fragment.setListener(command -> {
            sendCommand(fragment, command);
        });
        this.addFragment(fragment);
    }

    @Override
    public void showCommandPage(List<Command> commands) {

    }

    @Override
    public void showDeviceDetails(Device device) {

    }

    @Override
    public void showDeviceSearch(List<Device> devices) {

    }

    @Override
    public void showCommandSearch(List<Command> ListCM) {

    }

    @Override
    public void showDeviceStatus(final Device device) {
        if (selectedPosition.getDevice() != null) {
            selectedPosition.getDevice().set("parkingMode", device.getBoolean("parkingMode"));
        }
    }

    @Override
    public void showLiveShare(LiveLocationShareResponse liveLocationShareResponse) {

    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showDeviceSummaries(List<Device> deviceSummaryList) {

    }

    @Override
    public void showDeviceFilter(List<Device> fList) {

    }

    @Override
    public void showSavedCommands(List<Command> cmList) {

    }

    @Override
    public void showAttributeSearch(List<Attribute> string) {

    }

    @Override
    public void showDeviceDeleted(Device device) {

    }

    @Override
    public void showDialog(String head, String message) {
        showWarningDialog(head, message);
    }

    @Override
    public void showDeviceCreated(Device device) {

    }

    @Override
    public void showAttributePage(List<Attribute> attributes) {

    }

    /**
     * Reads the current flag from selectedPosition, not from the device argument, to title the
     * dialog "Enable" or "Disable Parking Mode?". Confirming calls updateParkingMode; Cancel only
     * dismisses.
     */
    protected void confirmParkingMode(Device device) {
        boolean mode = selectedPosition.getDevice().getBoolean("parkingMode");
        String type = mode ? "Disable" : "Enable";
        showTwoButtonDialog(type + " Parking Mode?",
                "Works only if you are eligible for it.", type, "Cancel", sDialog -> {
                    updateParkingMode(device, mode, sDialog);
                }, Dialog::dismiss);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_with_search);
        ButterKnife.bind(this);
        String type = getDataExtraString();
        // Only the "Expired" and "No Data" labels switch on restricted mode, which changes the
        // sort order and the long-press behaviour.
        if (type != null && (type.equals("Expired") || type.equals("No Data"))) {
            this.restricted = true;
        }
        setActionBarTexts(type, null, Boolean.TRUE);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        // Injection must happen before user and the presenters are used by sendUserRequest and
        // attachPresenters below.
        DeviceCollectionComponent.builder()
                .setComponent(appComponent)
                .setStorageModule(new ApiModule())
                .setNetworkModule(new PreferenceModule())
                .setUserModule(new NetworkModule())
                .setSettingsModule(new StorageModule())
                .setAppModule(new ActivityModule2())
                .setServiceModule(new ViewModelModule())
                .setDataModule(new DatabaseModule())
                .build()
                .injectStateWise(this);
        new TypeToken<ArrayList<Long>>() {}.getType();
        // Both values are static fields that the dashboard shares; they are read once here.
        deviceIds = DashboardActivity.selectedDeviceIds;
        cumPositions = DashboardActivity.filteredPositions;
        sendUserRequest(appComponent, user);
        // Presenters are attached before search setup, because positions may already be rendered
        // from the cached list.
        attachPresenters();
        setupSearch();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar's up button closes this screen.
                this.finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the presenters' work when the screen stops; the device presenter uses
        // cancelRequest instead of dispose.
        deviceListPresenter.dispose();
        commandListPresenter.dispose();
        permissionPresenter.dispose();
        attributesPresenter.dispose();
        sendCommandPresenter.dispose();
        devicePresenter.cancelRequest();
    }

    @Override
    public void showAttributeSummary(List<Attribute> attributes) {

    }

    @Override
    public void showPermission(Permission permission) {

    }

    @Override
    public void showPermissionEdit(Permission permission) {

    }

    @Override
    public void showMessage(String head, String message) {
        showErrorDialog(head, message);
    }

    @Override
    public void showPoiPoints(POILocationPoints poiLocationPoints) {

    }

    @Override
    public void showDeviceAll(List<Device> devices) {

    }
}
