/*
 * Assigns StopInfoWindowViewHolder's five text views from the view that holder passes to
 * ButterKnife.bind, before its constructor writes any text into them.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class StopInfoWindowViewHolder_ViewBinding implements Unbinder {
  public StopInfoWindowViewHolder_ViewBinding(StopInfoWindowViewHolder target, View source) {
    // Each lookup throws if its id is missing or the view is not a TextView, so the info window
    // layout must hold all five.
    target.txtStopTime = Utils.findRequiredViewAsType(source, R.id.txtStopTime, "field 'txtStopTime'", TextView.class);
    target.txtStopAddress = Utils.findRequiredViewAsType(source, R.id.txtStopAddress, "field 'txtStopAddress'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtStopDuration = Utils.findRequiredViewAsType(source, R.id.txtStopDuration, "field 'txtStopDuration'", TextView.class);
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
  }

    @Override
    public void unbind() {
    }
}
