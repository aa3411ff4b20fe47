/*
 * Assigns the fifteen view fields of DialogPointsHolder when ButterKnife.bind runs at the start of
 * that holder's constructor. There is one c_2.d call per field, taking the root view, the layout
 * id, a field description and the widget class. The holder's bindAllFields reads and watches the
 * point inputs right afterwards, so these assignments must finish before it runs.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogPointsHolder_ViewBinding implements Unbinder {

  /**
   * The txt ids are editable EditText inputs, while the text ids are TextView labels that the
   * holder rewrites on each edit of the matching input.
   */
  public DialogPointsHolder_ViewBinding(DialogPointsHolder target, View source) {
    target.dialogHeader = c_2.d(source, R.id.dialogHeader,"field 'dialogHeader'", TextView.class);
    target.textUserMaidenPoints = c_2.d(source, R.id.textUserMaidenPoints,"field 'textUserMaidenPoints'", TextView.class);
    target.textUserRenewalPoints = c_2.d(source, R.id.textUserRenewalPoints,"field 'textUserRenewalPoints'", TextView.class);
    target.textDeviceMaidenPoints = c_2.d(source, R.id.textDeviceMaidenPoints,"field 'textDeviceMaidenPoints'", TextView.class);
    target.textDeviceRenewalPoints = c_2.d(source, R.id.textDeviceRenewalPoints,"field 'textDeviceRenewalPoints'", TextView.class);
    target.txtUserMaidenPoints = c_2.d(source, R.id.txtUserMaidenPoints,"field 'txtUserMaidenPoints'", EditText.class);
    target.txtUserRenewalPoints = c_2.d(source, R.id.txtUserRenewalPoints,"field 'txtUserRenewalPoints'", EditText.class);
    target.txtDeviceMaidenPoints = c_2.d(source, R.id.txtDeviceMaidenPoints,"field 'txtDeviceMaidenPoints'", EditText.class);
    target.txtDeviceRenewalPoints = c_2.d(source, R.id.txtDeviceRenewalPoints,"field 'txtDeviceRenewalPoints'", EditText.class);
    // The four rate inputs and txtRemarks are bound here, but the holder attaches no watcher to
    // them.
    target.txtUserMaidenRate = c_2.d(source, R.id.txtUserMaidenRate,"field 'txtUserMaidenRate'", EditText.class);
    target.txtUserRenewalRate = c_2.d(source, R.id.txtUserRenewalRate,"field 'txtUserRenewalRate'", EditText.class);
    target.txtDeviceMaidenRate = c_2.d(source, R.id.txtDeviceMaidenRate,"field 'txtDeviceMaidenRate'", EditText.class);
    target.txtDeviceRenewalRate = c_2.d(source, R.id.txtDeviceRenewalRate,"field 'txtDeviceRenewalRate'", EditText.class);
    target.txtRemarks = c_2.d(source, R.id.txtRemarks,"field 'txtRemarks'", EditText.class);
    target.btnUpdate = c_2.d(source, R.id.btnUpdate,"field 'btnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
  }

}
