/*
 * Screen for entering a fuel key and a list of fuel readings, then asking the presenter to load
 * fuel readings from them. onCreate lays out and binds the views, injects its dependencies from
 * the application's component, attaches itself as the presenter's view and seeds the list with
 * three zero readings. Pressing Update runs the form validator. Only when the key field passes its
 * @NotEmpty rule does onValidationSucceeded pass the trimmed key and the adapter's rows to the
 * presenter, which reports back through the ServerView callbacks for loading and dialogs. Rows are
 * added from the toolbar menu and removed through the adapter's callback, and any pending request
 * is cancelled when the screen stops.
 */
package com.cylelin.android.gpstracker;

import android.content.ClipData;
import android.content.ClipboardManager;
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

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.presenter.SettingsPresenter;
import com.cylelin.android.gpstracker.mvp.view.ServerView;
import com.cylelin.android.gpstracker.adapters.DeviceReadingAdapter;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.UpdateCallbacks;
import com.cylelin.android.gpstracker.utils.TimeoutConstants;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerServerFuelComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.ContextModule;

import e.d.c.f_2;

import java.util.List;

import javax.inject.Inject;

public class FuelCalculationActivity extends BaseFormActivity implements Validator.ValidationListener, ServerView {

    /**
     * Set by the component built in onCreate; none of these injected fields has a value before
     * injectFuelCalculation runs.
     */
    @Inject
    public f_2 preferences;
    @Inject
    public AppStates appStates;
    @Inject
    public User user;

    @Inject
    public SettingsPresenter presenter;

    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.txtFuelKey) @NotEmpty
    EditText txtFuelKey;
    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Validator validator;
    /**
     * Created in setupRecyclerView, so it is null until then; addEmptyReadings and
     * onValidationSucceeded both read it.
     */
    DeviceReadingAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_calculations);
        // Binding must follow setContentView, because the bound views are taken from the inflated
        // layout.
        ButterKnife.bind(this);

        setupToolbar(toolbar, "Fuel Calculations", null, true);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        DaggerServerFuelComponent.ServerFuelComponentBuilder builder = DaggerServerFuelComponent.builder();
        builder.setAppComponent(appComponent);
        builder.setFuelServerModule(new ContextModule());
        builder.setCommonModule(new ActivityModule2());
        // Injection has to come before sendUserRequest and attachPresenter, which read the
        // injected user and presenter.
        builder.build().injectFuelCalculation(this);
        sendUserRequest(appComponent, user);
        validator = new Validator(this);
        validator.setValidationListener(this);
        btnUpdate.setOnClickListener(this::onUpdateClicked);
        attachPresenter();
        setupRecyclerView();
        // setupRecyclerView must already have run, since this dereferences its adapter; with an
        // empty adapter the three blank rows land at indices 0, 1 and 2.
        addEmptyReadings(3);
    }

    private void addEmptyReadings(int count) {
        for (int i = 0; i < count; i++) {
            // Inserting at the current size appends: with three rows present, one call adds the
            // new row at index 3. Each new row starts at 0.0, 0.0.
            adapter.addData(adapter.getData().size(),new DeviceFuelReading(0.0,0.0));
        }
    }

    private void attachPresenter() {
        presenter.setView(this);
    }

    private void onUpdateClicked(View view) {
        validator.validate();
    }

    /**
     * Given to the adapter's constructor in setupRecyclerView, so the adapter supplies the index
     * of the row to drop.
     */
    private void removeReading(int index){
        adapter.remove(index);
    }
    private void setupRecyclerView() {
        // The list never scrolls vertically on its own, whatever its row count.
        recyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new DeviceReadingAdapter(this::removeReading);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void  showLoading() {
        progressDialog.show();
    }

    @Override
    public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    @Override
    public void showServerError(String message) {

    }

    @Override
    public void showServer(Server server) {

    }

    @Override
    public void setServerLoading( boolean onService) {

    }

    @Override
    public void showMessage( String title, String attribute) {
        // The dialog shows the attribute, and the callback's onStop copies that same text to the
        // clipboard as plain text labelled "Attribute"; the other two callbacks do nothing.
        showCustomDialog("Attribute: " + attribute, "Copy", null, "Cancel", false, 0, new UpdateCallbacks() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Attribute", attribute);
                clipboard.setPrimaryClip(clip);
            }

            @Override
            public void onReset() {

            }
        }, TimeoutConstants.TIMEOUT_MS);

    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showServerName(String message) {

    }

    // No ServerView method matches this one; nothing calls it.
    public void onActionCompleted() {

    }

    @Override
    public void showServerPorts(List<ModelWithPort> models) {

    }

    @Override
    public void showServerEdit(Server server) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fuel_calculations, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the screen, the add action appends one blank reading, and any other item
        // goes to the base class.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add:
                addEmptyReadings(1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Runs only after validation passes; the trimmed key and the adapter's current rows,
        // including any still at 0.0, go to the presenter with the flag set to true.
        presenter.loadFuelReadings(getTrimmedText(txtFuelKey), true, adapter.getData());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any presenter request when the screen stops; pressing Update again after
        // returning starts a new one.
        presenter.cancelRequest();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Showing the errors is left to the base form activity.
        super.onValidationFailed(errors);
    }
}
