/*
 * Lists all drivers and lets the user create or edit one through a two-field dialog. Each time the
 * activity starts, it clears the list presenter's filters and reloads the drivers. List, page,
 * search and filter results all rebuild the adapter through renderDrivers. Saving writes the
 * dialog's name and identifier back into the Driver object the dialog was opened with. The driver
 * presenter then saves it as new when its id is 0, or updates it otherwise.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.DriverQuickAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DriverComponentBuilder;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AlarmModule;
import com.cylelin.android.gpstracker.di.module.DriverRepositoryModule;
import com.cylelin.android.gpstracker.holders.DialogMultiTextViewHolder;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverPresenter;
import com.cylelin.android.gpstracker.mvp.view.DriverListView;
import com.cylelin.android.gpstracker.mvp.view.DriverView;

import java.util.List;
import java.util.ListIterator;

public class DriverCollectionActivity extends BaseDriverActivity implements DriverListView, DriverView {

    public DriverListPresenter driverListPresenter;
    public DriverPresenter driverPresenter;
    public User user;
    public e.d.c.f_2 navigator;
    public AppStates appStates;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    /**
     * Views of the currently open dialog; they are replaced on each open, and saveDriver reads
     * from them.
     */
    DialogMultiTextViewHolder dialogViews;
    DriverQuickAdapter driverAdapter;

    /**
     * The header reads "Create Driver" for id 0 and "Update Driver" otherwise. The save button
     * saves and closes this dialog.
     */
    private void showDriverDialog(Driver driver) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_double_txt_submit, null);
        this.dialogViews = new DialogMultiTextViewHolder(view);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setView(view);
        setViewObjectText(this.dialogViews.getTxtHeader(), "Driver Name");
        setViewObjectText(this.dialogViews.getTxtHeader1(), "Driver Identifier");
        setObjectText(this.dialogViews.getTxtName(), driver.getName());
        setObjectText(this.dialogViews.getTxtName1(), driver.getUniqueId());
        if (driver.getId() == 0) {
            setViewObjectText(this.dialogViews.getDialogHeader(), "Create Driver");
        } else {
            setViewObjectText(this.dialogViews.getDialogHeader(), "Update Driver");
        }
        this.dialogViews.getBtnUpdate().setOnClickListener(v -> {
            onSaveClicked(driver, dialog, v);
        });
        dialog.show();
    }

    private void attachPresenters() {
        driverListPresenter.attachView(this);
        driverPresenter.attachView(this);
    }

    /**
     * The fields are read into the driver before the dialog is dismissed.
     */
    private void onSaveClicked(Driver driver, AlertDialog dialog, View v) {
        saveDriver(driver);
        dialog.dismiss();
    }

    /**
     * Takes the driver from the adapter's current data at the tapped position.
     */
    private void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        showDriverDialog(driverAdapter.getItem(position));
    }

    /**
     * Creates a fresh layout manager and adapter each time, so any earlier adapter state is
     * dropped.
     */
    private void renderDrivers(List<Driver> driverList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        driverAdapter = new DriverQuickAdapter(driverList);
        driverAdapter.openLoadAnimation();
        recyclerView.setAdapter(driverAdapter);

        driverAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }

    /**
     * Mutates the passed driver. When editing, this is the adapter's own item, so the row's object
     * changes before the presenter is called.
     */
    private void saveDriver(Driver driver) {
        driver.setName(getTrimmedText(dialogViews.getTxtName()));
        driver.setUniqueId(getTrimmedText(dialogViews.getTxtName1()));
        driverPresenter.setDriver(driver);
        if (driver.getId() == 0) {
            driverPresenter.saveNewDriver();
        } else {
            driverPresenter.updateDriver();
        }
    }

    @Override
    public void showDrivers(List<Driver> driverList) {
        renderDrivers(driverList);
    }

    @Override
    public void hideLoading() {
        this.dismissProgressDialog();
    }

    @Override
    public void showDriver(Driver driver) {
        final List<Driver> drivers = driverAdapter.getData();
        ListIterator<Driver> iterator = drivers.listIterator();
        while (iterator.hasNext()) {
            Driver d = iterator.next();
            if (d.getId() == driver.getId()) {
                iterator.remove();
                break;
            }
        }
        drivers.add(driver);
        driverAdapter.setNewData(drivers);
    }

    @Override
    public void showDriverPage(List<Driver> driverList) {
        renderDrivers(driverList);
    }

    @Override
    public void showDriverSearch(List<Driver> driverList) {
        renderDrivers(driverList);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showDialog(String head, String message) {
        showWarningDialog(head, message);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_with_search);
        ButterKnife.bind(this);
        setActionBarTexts("All Drivers", null, Boolean.TRUE);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        DriverComponentBuilder.builder()
                .setComponent(appComponent)
                .setAlarmModule(new AlarmModule())
                .setDriverRepositoryModule(new DriverRepositoryModule())
                .setActivityModule(new ActivityModule2())
                .build()
                .inject(this);
        // Runs after injection, which sets user and both presenters.
        sendUserRequest(appComponent, user);
        attachPresenters();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.action_add:
                // Opens the dialog with a new Driver; whether saving creates or updates it depends
                // on its id being 0.
                showDriverDialog(new Driver());
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Filters are cleared before each load, so returning to the screen always shows the full
        // list.
        driverListPresenter.clearFilters();
        driverListPresenter.loadDrivers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels pending presenter work when the screen stops.
        driverListPresenter.cancelLoading();
        driverPresenter.cancelLoading();
    }

    @Override
    public void showDriverFilter(List<Driver> fList) {
        renderDrivers(fList);
    }

    @Override
    public void showMessage(String head, String message) {
        showErrorDialog(head, message);
    }

    @Override
    public void showDriverEdit(Driver driver) {
        // Appends the driver to the adapter without removing an existing entry with the same id,
        // unlike showDriver.
        driverAdapter.addData(driver);
    }
}
