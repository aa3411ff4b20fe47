/*
 * Assigns the six view fields of DialogMyPointsHolder when ButterKnife.bind runs in that holder's
 * constructor. There is one c_2.d call per field, taking the root view, the layout id, a field
 * description and the widget class.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogMyPointsHolder_ViewBinding implements Unbinder {


  /**
   * Each assignment writes a different field, so their order does not matter, and all five
   * non-button fields are requested as TextView to match the holder.
   */
  public DialogMyPointsHolder_ViewBinding(DialogMyPointsHolder target, View source) {
    target.dialogHeader = c_2.d(source, R.id.dialogHeader,"field 'dialogHeader'", TextView.class);
    target.txtUserMaidenPoints = c_2.d(source, R.id.txtUserMaidenPoints,"field 'txtUserMaidenPoints'", TextView.class);
    target.txtUserRenewalPoints = c_2.d(source, R.id.txtUserRenewalPoints,"field 'txtUserRenewalPoints'", TextView.class);
    target.txtDeviceMaidenPoints = c_2.d(source, R.id.txtDeviceMaidenPoints,"field 'txtDeviceMaidenPoints'", TextView.class);
    target.txtDeviceRenewalPoints = c_2.d(source, R.id.txtDeviceRenewalPoints,"field 'txtDeviceRenewalPoints'", TextView.class);
    target.btnUpdate = c_2.d(source, R.id.btnUpdate,"field 'btnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
  }

}
