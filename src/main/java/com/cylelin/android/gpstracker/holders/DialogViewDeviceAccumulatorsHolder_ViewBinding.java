/*
 * Fills the fields of a DialogViewDeviceAccumulatorsHolder with views from its dialog layout.
 * ButterKnife.bind finds this class by its name and calls the constructor with the holder and the
 * root view.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogViewDeviceAccumulatorsHolder_ViewBinding implements Unbinder {
  public DialogViewDeviceAccumulatorsHolder_ViewBinding(DialogViewDeviceAccumulatorsHolder target,
      View source) {
    // Each lookup throws if its id is missing from source or the view is of another class, so the
    // layout must hold all six views. The quoted text only names the field in that error.
    target.txtDeviceDistance = Utils.findRequiredViewAsType(source, R.id.txtDeviceDistance, "field 'txtDeviceDistance'", EditText.class);
    target.txtDeviceHours = Utils.findRequiredViewAsType(source, R.id.txtDeviceHours, "field 'txtDeviceHours'", EditText.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtHours = Utils.findRequiredViewAsType(source, R.id.txtHours, "field 'txtHours'", TextView.class);
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }

    @Override
    public void unbind() {
    }
}
