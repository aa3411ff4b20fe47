/*
 * Binds every view of the server-settings screen into the matching activity field: the toolbar,
 * six toggles, two spinners, five text fields and the update button. Each lookup is required, so a
 * missing id or a view of another type throws at that point with the field named in the message.
 * No click listeners are set here.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.tpgpstrack.bossgps.gpstracker.R;

public class ServerActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public ServerActivity_ViewBinding(ServerActivity target, View source) {
    // The base binding is built from the source view's context before any field is filled.
    super(target, source.getContext());

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each id is found on its own, so the order of these lookups does not change which view each
    // field receives.
    target.serverRegistrationToggle = Utils.findRequiredViewAsType(source, R.id.serverRegistrationToggle, "field 'serverRegistrationToggle'", JellyToggleButton.class);
    target.twelveToggle = Utils.findRequiredViewAsType(source, R.id.twelveToggle, "field 'twelveToggle'", JellyToggleButton.class);
    target.readOnlyToggle = Utils.findRequiredViewAsType(source, R.id.readOnlyToggle, "field 'readOnlyToggle'", JellyToggleButton.class);
    target.serverForceSettingsToggle = Utils.findRequiredViewAsType(source, R.id.serverForceSettingsToggle, "field 'serverForceSettingsToggle'", JellyToggleButton.class);
    target.limitCommandsToggle = Utils.findRequiredViewAsType(source, R.id.limitCommandsToggle, "field 'limitCommandsToggle'", JellyToggleButton.class);
    target.deviceReadOnlyToggle = Utils.findRequiredViewAsType(source, R.id.deviceReadOnlyToggle, "field 'deviceReadOnlyToggle'", JellyToggleButton.class);
    target.spinnerMapLayer = Utils.findRequiredViewAsType(source, R.id.spinnerMapLayer, "field 'spinnerMapLayer'", MaterialSpinner.class);
    target.spinnerCoordinates = Utils.findRequiredViewAsType(source, R.id.spinnerCoordinates, "field 'spinnerCoordinates'", MaterialSpinner.class);
    target.txtLatitude = Utils.findRequiredViewAsType(source, R.id.txtLatitude, "field 'txtLatitude'", EditText.class);
    target.txtLongitude = Utils.findRequiredViewAsType(source, R.id.txtLongitude, "field 'txtLongitude'", EditText.class);
    target.txtZoom = Utils.findRequiredViewAsType(source, R.id.txtZoom, "field 'txtZoom'", EditText.class);
    target.txtMapBingKey = Utils.findRequiredViewAsType(source, R.id.txtMapBingKey, "field 'txtMapBingKey'", EditText.class);
    // txtMapUrl is the field that the activity's @NotEmpty rule checks later.
    target.txtMapUrl = Utils.findRequiredViewAsType(source, R.id.txtMapUrl, "field 'txtMapUrl'", EditText.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }
}
