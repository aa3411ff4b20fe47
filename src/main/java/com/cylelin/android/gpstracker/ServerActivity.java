/*
 * Edits the settings held in a Server object. The presenter loads a Server, the screen copies it
 * into text fields, six toggles and two spinners, and user edits flow back into that same object
 * before it is saved. Toggle and spinner changes are written into the Server as they happen, while
 * the text fields are copied only after validation of the map URL succeeds. Spinner choices come
 * from two raw resources that are loaded before the presenter is asked to load, and loaded server
 * data is also stored in AppConstants.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.SettingsPresenter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerServerFuelComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.ContextModule;
import com.cylelin.android.gpstracker.mvp.view.ServerView;

import java.util.List;

import javax.inject.Inject;

/**
 * One onStateChange callback serves all six toggles and tells them apart by view id.
 */
public class ServerActivity extends BaseDriverActivity implements Validator.ValidationListener, ServerView, JellyToggleButton.OnStateChangeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.serverRegistrationToggle)
    JellyToggleButton serverRegistrationToggle;
    @BindView(R.id.twelveToggle)
    JellyToggleButton twelveToggle;
    @BindView(R.id.readOnlyToggle)
    JellyToggleButton readOnlyToggle;
    @BindView(R.id.serverForceSettingsToggle)
    JellyToggleButton serverForceSettingsToggle;
    @BindView(R.id.limitCommandsToggle)
    JellyToggleButton limitCommandsToggle;
    @BindView(R.id.deviceReadOnlyToggle)
    JellyToggleButton deviceReadOnlyToggle;
    @BindView(R.id.spinnerMapLayer)
    MaterialSpinner spinnerMapLayer;
    @BindView(R.id.spinnerCoordinates)
    MaterialSpinner spinnerCoordinates;
    @BindView(R.id.txtLatitude)
    EditText txtLatitude;
    @BindView(R.id.txtLongitude)
    EditText txtLongitude;
    @BindView(R.id.txtZoom)
    EditText txtZoom;
    @BindView(R.id.txtMapBingKey)
    EditText txtMapBingKey;
    /**
     * The map URL is the only field under validation, so empty latitude, longitude or zoom fields
     * still pass.
     */
    @BindView(R.id.txtMapUrl)
    @NotEmpty
    EditText txtMapUrl;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    /**
     * Choices for the map-layer spinner: each entry's key is the value stored in the Server, and
     * its name is resolved into a display name.
     */
    List<KeyName> mapLayerItems;

    List<KeyName> coordinateItems;

    @Inject
    public SettingsPresenter presenter;

    @Inject
    public User user;

    @Inject
    public AppStates appState;

    @Inject
    public e.d.c.f_2 preferences;

    Validator validator;

    //Server Settings
    Server server;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        ButterKnife.bind(this);

        setupToolbar(toolbar, "Server Settings", null, true);

        final AppComponent appComponent =
                ((GPSTrackerApplication) getApplication()).getComponent();

        // Injection runs first because the calls that follow need user, presenter and preferences.
        DaggerServerFuelComponent
                .builder()
                .setAppComponent(appComponent)
                .setFuelServerModule(new ContextModule())
                .setCommonModule(new ActivityModule2())
                .build()
                .inject(this);
        sendUserRequest(appComponent, user);
        validator = new Validator(this);
        validator.setValidationListener(this);

        btnUpdate.setOnClickListener(v -> onUpdateClicked(v));

        // Both spinner lists are loaded before attachPresenter, because showServer indexes them
        // and may be called as soon as loading starts.
        loadSpinnerItems();
        attachPresenter();
    }

    private void loadSpinnerItems() {
        // getListValue turns the raw resource text into KeyName entries, and each entry's name is
        // then resolved through resolveString into its shown name.
        mapLayerItems = getListValue(preferences, KeyName.class, readRawResource(R.raw.map_layer_items));
        for(KeyName items:mapLayerItems){
            items.setShowName(resolveString(items.getName()));
        }
        coordinateItems = getListValue(preferences, KeyName.class, readRawResource(R.raw.coordinate_items));
        for(KeyName items:coordinateItems){
            items.setShowName(resolveString(items.getName()));
        }
    }


    private void attachPresenter() {
        // The view must be set before loadServer so that results can reach showServer.
        presenter.setView(this);
        presenter.loadServer();
    }


    private void onUpdateClicked(View v) {
        validator.validate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any pending server request is cancelled when the screen stops, and attachPresenter does
        // not run again on restart, so no reload happens then.
        presenter.cancelRequest();
    }

    /**
     * These methods are left empty, so the loading and error callbacks change nothing on screen.
     */
    @Override
    public void setServerLoading(boolean loading) {

    }

    @Override
    public void showServerError(String msg) {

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
    public void showNoData() {
    }

    /**
     * Messages from the presenter are shown as error dialogs, while showDialog uses a warning
     * dialog.
     */
    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }


    /**
     * Spinner picks are written straight into server and are sent with the next successful update.
     */
    private void onMapLayerSelected(MaterialSpinner spinner, int i, long l, Object item) {
        KeyName mapTypeItem = (KeyName) item;
        server.setMap((String) mapTypeItem.getKey());
    }

    private void onCoordinateSelected(MaterialSpinner spinner, int i, long l, Object item) {
        KeyName mapTypeItem = (KeyName) item;
        server.setCoordinateFormat((String) mapTypeItem.getKey());
    }

    @Override
    public void showServer(Server server) {
        //Put the Server Data into AppConstants
        AppConstants.setServer(server);
        // AppConstants receives the value as passed, possibly null; only this activity's copy is
        // swapped for an empty Server.
        this.server = server;
        if(server == null)
         this.server = new Server();
        bindServerToViews();
        // Listeners are attached only here, after server is non-null and the toggles hold its
        // values, because onStateChange writes into server.
        twelveToggle.setOnStateChangeListener(this);
        readOnlyToggle.setOnStateChangeListener(this);
        serverForceSettingsToggle.setOnStateChangeListener(this);
        serverRegistrationToggle.setOnStateChangeListener(this);
        deviceReadOnlyToggle.setOnStateChangeListener(this);
        limitCommandsToggle.setOnStateChangeListener(this);
        // Index 0 is the fallback when the stored value is null or matches no item key.
        int selectedMapLayerIndex = 0;
        int selectedCoordinateIndex = 0;

        // A linear search finds the first item whose key equals the stored map value; for example,
        // a value equal to the third item's key gives index 2.
        if(this.server.getMap() != null){
            for(int i = 0, j = mapLayerItems.size(); i < j; i++){
                if(this.server.getMap().equals(mapLayerItems.get(i).getKey())){
                    selectedMapLayerIndex = i;
                    break;
                }
            }
        }
        if(this.server.getCoordinateFormat() != null){
            for(int i = 0, j = coordinateItems.size(); i < j; i++){
                if(this.server.getCoordinateFormat().equals(coordinateItems.get(i).getKey())){
                    selectedCoordinateIndex = i;
                    break;
                }
            }
        }
        // Items must be set before the selected index, because the index refers into them.
        spinnerMapLayer.setItems(mapLayerItems);
        spinnerMapLayer.setSelectedIndex(selectedMapLayerIndex);
        spinnerMapLayer.setOnItemSelectedListener((materialSpinner, position, id, item) -> onMapLayerSelected(materialSpinner, position, id, item));
        // The server's value is overwritten with the selected item's key, so a stored value that
        // is not in the list becomes the first item's key on the next save. Both lists must be
        // non-empty, or get throws here.
        this.server.setMap((String) mapLayerItems.get(selectedMapLayerIndex).getKey());
        spinnerCoordinates.setItems(coordinateItems);
        spinnerCoordinates.setSelectedIndex(selectedCoordinateIndex);
        spinnerCoordinates.setOnItemSelectedListener((materialSpinner, position, id, item) -> onCoordinateSelected(materialSpinner, position, id, item));
        this.server.setCoordinateFormat((String) coordinateItems.get(selectedCoordinateIndex).getKey());


    }

    private void bindServerToViews() {
        // Text fields and toggle states are filled from server, and when this runs from showServer
        // the toggle listeners are not attached yet.
        setObjectText(txtMapBingKey, server.getBingKey());
        setObjectText(txtMapUrl, server.getMapUrl());
        setObjectText(txtLatitude, server.getLatitude());
        setObjectText(txtLongitude, server.getLongitude());
        setObjectText(txtZoom, server.getZoom());
        setToggleState(twelveToggle, server.getTwelveHourFormat());
        setToggleState(serverForceSettingsToggle, server.getForceSettings());
        setToggleState(serverRegistrationToggle, server.getRegistration());
        setToggleState(readOnlyToggle, server.getReadonly());
        setToggleState(deviceReadOnlyToggle, server.getDeviceReadonly());
        setToggleState(limitCommandsToggle, server.getLimitCommands());
    }


    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onValidationSucceeded() {
        // The text fields are copied here, since flags and spinner choices were written as they
        // changed. Saving waits for the @NotEmpty check on the map URL.
        if (server == null) {
            // Nothing is saved if no server has been loaded yet.
            return;
        }
        server.setMapUrl(getTrimmedText(txtMapUrl));
        server.setBingKey(getTrimmedText(txtMapBingKey));
        server.setLatitude(getDoubleValue(txtLatitude));
        server.setLongitude(getDoubleValue(txtLongitude));
        server.setZoom(getIntValue(txtZoom));
        // saveServer takes no argument, so updateServer must come first to give the presenter the
        // edited object.
        presenter.updateServer(server);
        presenter.saveServer();
    }

    @Override
    public void onStateChange(float progress, State state, JellyToggleButton jtb) {
        // RIGHT means on and any other state stores false, while a view whose id is not listed is
        // ignored.
        switch (jtb.getId()) {

            case R.id.twelveToggle:
                server.setTwelveHourFormat(state.equals(State.RIGHT));
                break;
            case R.id.readOnlyToggle:
                server.setReadonly(state.equals(State.RIGHT));
                break;
            case R.id.serverForceSettingsToggle:
                server.setForceSettings(state.equals(State.RIGHT));
                break;
            case R.id.serverRegistrationToggle:
                server.setRegistration(state.equals(State.RIGHT));
                break;
            case R.id.deviceReadOnlyToggle:
                server.setDeviceReadonly(state.equals(State.RIGHT));
                break;
            case R.id.limitCommandsToggle:
                server.setLimitCommands(state.equals(State.RIGHT));
                break;
        }
    }
    @Override
    public void showServerPorts(List<ModelWithPort> modelWithPorts) {
        // The port list is only stored in AppConstants, and nothing on this screen shows it.
        AppConstants.setModelWithPortList(modelWithPorts);
    }

    @Override
    public void showServerEdit(Server server) {
        // An edited server is stored in AppConstants without rebinding the views or replacing
        // this.server.
        AppConstants.setServer(server);
    }
    @Override
    public void showServerName(String title) {

    }

    @Override
    public void showDialog(String title, String msg) {
        showWarningDialog(title, msg);
    }
}
