/*
 * ButterKnife binding for DeviceActivity's form. After the superclass loads the shared strings, it
 * finds the toolbar, the text fields, the category, device model and group spinners, the group
 * container, the expiration label and date picker, and the update, barcode and SMS controls, and
 * stores each one in the activity. Every lookup is required, so a layout that lacks any of these
 * ids or uses another view type fails here, and the error names the field.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

public class DeviceActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public DeviceActivity_ViewBinding(DeviceActivity target, View source) {
        super(target, source.getContext());

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
        target.txtDeviceContact = Utils.findRequiredViewAsType(source, R.id.txtDeviceContact, "field 'txtDeviceContact'", EditText.class);
        // txtVehicleName is bound to the txtName id. Only the names differ, and the error message
        // reports the field.
        target.txtVehicleName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtVehicleName'", EditText.class);
        target.txtIMEI = Utils.findRequiredViewAsType(source, R.id.txtIMEI, "field 'txtIMEI'", EditText.class);
        target.txtDeviceRemarks = Utils.findRequiredViewAsType(source, R.id.txtDeviceRemarks, "field 'txtDeviceRemarks'", EditText.class);
        target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDriverName, "field 'txtDriverName'", EditText.class);
        target.txtDeviceSim = Utils.findRequiredViewAsType(source, R.id.txtDeviceSim, "field 'txtDeviceSim'", EditText.class);
        target.txtDeviceApn = Utils.findRequiredViewAsType(source, R.id.txtDeviceApn, "field 'txtDeviceApn'", EditText.class);
        // Category and group use MaterialSpinner while device model uses SmartMaterialSpinner, so
        // each field's type must match the widget in the layout.
        target.spinnerCategory =
                Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", MaterialSpinner.class);
        target.spinnerDeviceModel = Utils.findRequiredViewAsType(source, R.id.spinnerDeviceModel, "field 'spinnerDeviceModel'",
                SmartMaterialSpinner.class);
        target.spinnerGroup = Utils.findRequiredViewAsType(source, R.id.spinnerGroup, "field 'spinnerGroup'", MaterialSpinner.class);
        target.groupLayout = Utils.findRequiredViewAsType(source, R.id.groupLayout, "field 'groupLayout'", LinearLayout.class);
        // textExpirationTime is a plain TextView and txtExpirationTime is a DatePickerEditText;
        // the two names differ only in their prefix.
        target.textExpirationTime = Utils.findRequiredViewAsType(source, R.id.textExpirationTime, "field 'textExpirationTime'", TextView.class);
        target.txtExpirationTime =
                Utils.findRequiredViewAsType(source, R.id.txtExpirationTime, "field 'txtExpirationTime'", DatePickerEditText.class);
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        // barcodeScan and sendSMS are ImageViews rather than Buttons, so the layout must declare
        // them as image views.
        target.barcodeScan = Utils.findRequiredViewAsType(source, R.id.barcodeScan, "field 'barcodeScan'", ImageView.class);
        target.sendSMS = Utils.findRequiredViewAsType(source, R.id.sendSMS, "field 'sendSMS'", ImageView.class);
    }
}
