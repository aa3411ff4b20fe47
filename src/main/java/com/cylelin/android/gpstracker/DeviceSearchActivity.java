/*
 * Lets the user find devices by typing into a search view, then either opens a chosen device or,
 * when started for a result, hands that device's position back to the caller. Typed text passes
 * through bindSearchObservable, isValidQuery and requestSearch into showSearchResults, which
 * rebuilds the list with setupAdapter. Taps and long taps go through removeDevice, which asks the
 * presenter for one device's positions; the answer arrives in showDevicePositions. DeviceEvent
 * posts keep the shown rows in step with edits and deletions made on other screens. The
 * fromCallingActivity flag, set once in onCreate, decides what every click and every position
 * result does.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.g.e.a;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.DeviceQuickAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerDeviceListComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.ApiModule;
import com.cylelin.android.gpstracker.mvp.listener.ItemChangeListener;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.DeviceEvent;
import com.cylelin.android.gpstracker.mvp.model.DeviceForGeofenceCreation;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.SearchViewObservable;
import com.cylelin.android.gpstracker.utils.UserRoles;

import e.d.c.f_2;

import i.c.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeviceSearchActivity extends BaseFormActivity implements DeviceListView, ItemChangeListener<Device> {

    private static final String TAG = DeviceSearchActivity.class.getName();
    /**
     * The public fields stay null until the Dagger inject call in onCreate fills them, so nothing
     * may use them before that call.
     */
    public DeviceListPresenter presenter;
    public User user;
    public f_2 router;
    public AppStates appStates;
    /**
     * Null until setupAdapter first runs, and replaced by a new adapter on every later run; the
     * event and query handlers check it for null before touching its data.
     */
    DeviceQuickAdapter adapter;
    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;

    @BindView(R.id.searchView)
    MaterialSearchView searchView;

    /**
     * True only when a caller started this screen for a result. A tap then sends the device's
     * position back to the caller instead of opening another screen, and a long tap does nothing.
     */
    boolean fromCallingActivity = false;

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onItemUnchecked(Device device) {
        openActivityWithSerializedData(router, device, null, DeviceActivity.class, false);
    }

    @Override
    public void showDevices(List<Device> devices) {
        setupAdapter(devices);
    }

    @Override
    public void onItemChecked(Device data) {
        openActivityWithSerializedData(router, data, null, UserCollectionActivity.class, false);
    }

    @Override
    public void showDevicePositions(List<DeviceCumPosition> deviceCumPositions) {
        // Only the first entry is read, because removeDevice always asks for the positions of a
        // single device id.
        DeviceCumPosition deviceCumPosition = deviceCumPositions.get(0);
        // With no position there is nothing to show or return, so a caller waiting for a result
        // gets RESULT_CANCELED.
        if (ListUtils.isNull(deviceCumPosition.getPosition())) {
            showInfoToast("No Data");
            if (fromCallingActivity) {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            if (fromCallingActivity) {
                Position position = deviceCumPosition.getPosition();
                // The caller receives only latitude, longitude and device id, stored under the
                // extra key result_data.
                DeviceForGeofenceCreation deviceForGeofenceCreation = new DeviceForGeofenceCreation(position.getLatitude(), position.getLongitude(), position.getDeviceId());
                final Intent intent = new Intent();
                intent.putExtra("result_data", router.r(deviceForGeofenceCreation));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Outside picking mode the position itself is not passed on; MapPerDeviceActivity
                // receives the device.
                openActivityWithSerializedData(router, deviceCumPosition.getDevice(), null, MapPerDeviceActivity.class, false);
            }
        }
    }

    /**
     * These presenter callbacks are ignored here, because search results come from the stream
     * built in bindSearchObservable.
     */
    @Override
    public void showDeviceSearch(List<Device> commands) {

    }

    @Override
    public void showDeviceAll(List<Device> commands) {

    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showDeviceSummaries(List<Device> commands) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the presenter's pending work whenever the screen stops, including a position
        // request started by a tap.
        presenter.dispose();
    }

    @Override
    public void showDeviceFilter(List<Device> commands) {
        setupAdapter(commands);
    }

    @Override
    public void showDialog(String message, String title) {
        showWarningDialog(message, title);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_online);

        ButterKnife.bind(this);
        setActionBarTexts("Search Devices", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();

        // Injection has to come first: sendUserRequest is given the injected user, and
        // attachPresenter uses the injected presenter.
        DaggerDeviceListComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule())
                .activityModule2(new ActivityModule2())
                .build()
                .inject(this);
        sendUserRequest(appComponent, user);
        attachPresenter();
        // The mode flag is set before the search stream is bound, so every adapter built from
        // results already knows which mode applies.
        checkCallingActivity();
        initSearchView();
        // Receives DeviceEvent posts, such as the DELETE that DeviceShowActivity.showDeviceDeleted
        // sends; onDestroy unregisters the activity again.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Removes every row whose id matches the event's device, and if any row matched and the
     * operation is EDIT, puts the new version back at the top. Example: rows [A(1), B(2)] with an
     * EDIT for id 2 become [B'(2), A(1)], a DELETE for id 2 leaves [A(1)], and any event for id 3
     * changes nothing, so an edited device that is not already listed is not added.
     */
    @Subscribe
    public void onMessageEvent(DeviceEvent deviceEvent) {
        // An event can arrive before any search has built the adapter.
        if (ListUtils.isNull(adapter)) {
            return;
        }
        // Removing through the iterator avoids a ConcurrentModificationException while the loop
        // walks the adapter's own list.
        Iterator<Device> iterator = adapter.getData().listIterator();
        boolean isDataChanged = false;
        while (iterator.hasNext()) {
            if (iterator.next().getId() == deviceEvent.getDevice().getId()) {
                isDataChanged = true;
                iterator.remove();
            }
        }
        if (isDataChanged) {
            if (deviceEvent.getOperation().equals(OBJECT_OPERATION.EDIT)) {
                adapter.getData().add(0, deviceEvent.getDevice());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new adapter for every list it is given rather than updating the old one.
     */
    private void setupAdapter(List<Device> list) {
        // The sort happens in place, so the caller's list is reordered too; the click listeners
        // below read rows by position from this same list object.
        Collections.sort(list, BaseModel::compareTo);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // In picking mode, null is passed as the adapter's last argument in place of this
        // activity.
        adapter = fromCallingActivity ? new DeviceQuickAdapter(user, list, null) : new DeviceQuickAdapter(user, list, this);
        adapter.openLoadAnimation();
        searchRecyclerView.setAdapter(adapter);
        // Both listeners capture list, so each position i is looked up in the list handed to this
        // call.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onDeviceClicked(list, baseQuickAdapter, view, i));
        adapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> onDeviceLongClicked(list, baseQuickAdapter, view, i));
    }

    private void initSearchView() {
        searchView.setBackIcon(a.f(this, android.R.drawable.ic_menu_search));
        searchView.setHint(getString(R.string.search_hint_device));
        findViewById(R.id.action_up_btn).setOnClickListener(null);

        // closeSearch runs about 100 ms later through the main thread's message queue, after
        // onCreate has returned.
        new Handler().postDelayed(() -> closeSearch(), 100);
        bindSearchObservable(searchView);
    }

    /**
     * Each query passes through isValidQuery and requestSearch, and results reach
     * showSearchResults. A failed request is shown by requestSearch.
     */
    private void bindSearchObservable(MaterialSearchView searchView) {
        // Any error that still reaches the end of the chain is only printed to the log and is not
        // shown to the user.
        SearchViewObservable.fromView(searchView)
                .P(1L)
                .u(s -> Log.v(TAG, "Searching: " + s))
                .W(100L, TimeUnit.MILLISECONDS)
                .p(200L, TimeUnit.MILLISECONDS)
                .H(i.c.s.b.a.a())
                .w(this::isValidQuery)
                .n(this::requestSearch)
                .u(list -> Log.v(TAG, "Got data"))
                .R(this::showSearchResults, Throwable::printStackTrace);
    }

    private void attachPresenter() {
        presenter.attachView(this);
    }

    /**
     * getCallingActivity is non-null only when this screen was started with
     * startActivityForResult, which means a caller is waiting for a picked device.
     */
    private void checkCallingActivity() {
        if (getCallingActivity() != null) {
            fromCallingActivity = true;
        }
    }

    private void openDeviceCheckScreen(Device device, SweetAlertDialog dialog) {
        dialog.dismiss();
        openActivityWithSerializedData(router, device, null, DeviceCheckAPIActivity.class, false);
    }

    /**
     * Closes the dialog, then loads the device's positions through removeDevice.
     */
    private void confirmDeviceRemoval(Device device, SweetAlertDialog dialog) {
        dialog.dismiss();
        removeDevice(device);
    }

    /**
     * Requests the positions of exactly one device, and the answer comes back through
     * showDevicePositions. For users without position access no request is made, so the tap has no
     * effect.
     */
    private void removeDevice(Device device) {
        if (UserRoles.hasPositionAccess(user)) {
            List<Long> deviceList = new ArrayList<>();
            deviceList.add(device.getId());
            presenter.setDeviceIds(deviceList);
            presenter.loadPositions();
        }
    }

    /**
     * Two-button choice for admins, reachable only outside picking mode. The first handler loads
     * positions, which leads to MapPerDeviceActivity through showDevicePositions; the second opens
     * DeviceCheckAPIActivity.
     */
    private void showDeviceActionDialog(Device device) {
        showTwoButtonDialog("Action", "Show on map or call API", "Map", "API's", dialog -> confirmDeviceRemoval(device, dialog), dialog ->
                openDeviceCheckScreen(device, dialog));
    }

    /**
     * In picking mode a tap starts the position request whose answer is returned to the caller;
     * otherwise the device's DeviceShowActivity opens.
     */
    private void onDeviceClicked(List<Device> list, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (fromCallingActivity) {
            removeDevice(list.get(i));
        } else
            openActivityWithSerializedData(router, list.get(i), null, DeviceShowActivity.class, false);
    }

    /**
     * Returns true in every case, so the long press counts as handled even in picking mode, where
     * nothing else happens.
     */
    private boolean onDeviceLongClicked(List<Device> list, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (!fromCallingActivity) {
            // Admins get the action dialog, while other users go straight to the position request.
            boolean isSuperLongClicked = UserRoles.isAdmin(user);
            Device device = list.get(i);
            if (isSuperLongClicked)
                showDeviceActionDialog(device);
            else
                removeDevice(device);
        }
        return true;
    }

    /**
     * Called once, from the delayed post in initSearchView.
     */
    private void closeSearch() {
        searchView.A();
        searchView.clearFocus();
    }


    /**
     * Serves as the query filter. Text that is null, empty or shorter than 4 characters is
     * rejected and also empties the shown list. Example: "abc" clears the rows and sends no
     * request, while "abcd" passes on to requestSearch.
     */
    private boolean isValidQuery(String s) throws Exception {
        boolean isEmpty = TextUtils.isEmpty(s) || s.length() < 4;
        if (isEmpty) {
            Log.v(TAG, "empty view");
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
        return !isEmpty;
    }

    /**
     * Every accepted query asks for page 0 with size 10, so only the first page of matches is ever
     * requested; the typed text is passed on unchanged.
     */
    private j_2<List<Device>> requestSearch(String s) throws Exception {
        Log.v(TAG, "requesting " + s);
        SearchQuery searchQuery = new SearchQuery();
        searchQuery.setPage(0);
        searchQuery.setSize(10);
        searchQuery.setSearch(s);
        // A failed search is shown and ends only this query, so the stream keeps serving later ones.
        return new i.c.i_2<>(presenter.search(searchQuery).doOnError(e -> showError(e.getMessage())).onErrorResumeNext(i.c.i_2.<List<Device>>v()));
    }

    /**
     * An empty result keeps the previous adapter and its rows and only shows a toast; a non-empty
     * result replaces the adapter through setupAdapter.
     */
    private void showSearchResults(List<Device> list) throws Exception {
        if (!list.isEmpty()) {
            setupAdapter(list);
        } else
            showToast("No result found");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow only closes the screen. In picking mode no result has been set, so the
        // caller sees RESULT_CANCELED.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
