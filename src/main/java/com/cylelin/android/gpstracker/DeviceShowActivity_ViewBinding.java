/*
 * Looks up each of the fourteen bound views of the device detail screen by id and assigns it to
 * the matching activity field, so all of them are set once ButterKnife.bind returns in onCreate.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class DeviceShowActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  /**
   * ButterKnife.bind(this) finds this class from the activity's class name and calls this
   * constructor with the window's decor view as source.
   */
  public DeviceShowActivity_ViewBinding(DeviceShowActivity target, View source) {
    super(target, source.getContext());

    // Each lookup throws if the content view lacks the id or holds a view of another type, and the
    // field-name string appears in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txtContact, "field 'txtContact'", TextView.class);
    target.txtDeviceContact = Utils.findRequiredViewAsType(source, R.id.txtDeviceContact, "field 'txtDeviceContact'", TextView.class);
    target.txtDeviceModel = Utils.findRequiredViewAsType(source, R.id.txtDeviceModel, "field 'txtDeviceModel'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", CardView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", CardView.class);
    target.txtZoom = Utils.findRequiredViewAsType(source, R.id.txtZoom, "field 'txtZoom'", TextView.class);
    target.txtIMEI = Utils.findRequiredViewAsType(source, R.id.txtIMEI, "field 'txtIMEI'", TextView.class);
    target.txtVehicleCategory = Utils.findRequiredViewAsType(source, R.id.txtVehicleCategory, "field 'txtVehicleCategory'", TextView.class);
    target.lastPingTime = Utils.findRequiredViewAsType(source, R.id.lastPingTime, "field 'lastPingTime'", TextView.class);
    target.userProperties = Utils.findRequiredViewAsType(source, R.id.userProperties, "field 'userProperties'", LinearLayout.class);
    target.txtExpiration = Utils.findRequiredViewAsType(source, R.id.txtExpiration, "field 'txtExpiration'", TextView.class);
    target.txtCreation = Utils.findRequiredViewAsType(source, R.id.txtCreation, "field 'txtCreation'", TextView.class);
  }
}
