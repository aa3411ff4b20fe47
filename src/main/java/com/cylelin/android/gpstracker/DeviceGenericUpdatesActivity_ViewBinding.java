/*
 * Assigns each of the activity's fifteen @BindView fields from the given source view by resource
 * id, passing c_2.d the id, a description naming the field and the expected view class. The
 * superclass constructor runs first with the target and the source view's context.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.b.c_2;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;

public class DeviceGenericUpdatesActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  /**
   * target is the activity whose fields are written; source is passed to every c_2.d call and
   * supplies the context for the superclass.
   */
  public DeviceGenericUpdatesActivity_ViewBinding(DeviceGenericUpdatesActivity target,
      View source) {
    super(target, source.getContext());

    target.btnUpdate = c_2.d(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    target.editSpeedLimit = c_2.d(source, R.id.editSpeedLimit, "field 'editSpeedLimit'", EditText.class);
    target.editDriverName = c_2.d(source, R.id.editDriverName, "field 'editDriverName'", EditText.class);
    target.editMileage = c_2.d(source, R.id.editMileage, "field 'editMileage'", EditText.class);
    // The field is txtVehicleName but its id is R.id.txtName, matching the @BindView on the
    // activity field.
    target.txtVehicleName = c_2.d(source, R.id.txtName, "field 'txtVehicleName'", EditText.class);
    target.textName = c_2.d(source, R.id.textName, "field 'textName'", TextView.class);
    target.textExpirationTime = c_2.d(source, R.id.textExpirationTime, "field 'textExpirationTime'", TextView.class);
    target.txtExpirationTime = c_2.d(source, R.id.txtExpirationTime, "field 'txtExpirationTime'", TextView.class);
    // Expects MaterialSpinner, the library class the activity field is declared as.
    target.spinnerCategory = c_2.d(source, R.id.spinnerCategory, "field 'spinnerCategory'", MaterialSpinner.class);
    target.txtDeviceContact = c_2.d(source, R.id.txtDeviceContact, "field 'txtDeviceContact'", EditText.class);
    target.recyclerView = c_2.d(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtIdleAlarmTime = c_2.d(source, R.id.txtIdleAlarmTime, "field 'txtIdleAlarmTime'", TextView.class);
    target.editIdleDetectTime = c_2.d(source, R.id.editIdleDetectTime, "field 'editIdleDetectTime'", EditText.class);
    target.txtOverstayAlarmTime = c_2.d(source, R.id.txtOverstayAlarmTime, "field 'txtOverstayAlarmTime'", TextView.class);
    target.editOverstayDetectTime = c_2.d(source, R.id.editOverstayDetectTime, "field 'editOverstayDetectTime'", EditText.class);
  }
}
