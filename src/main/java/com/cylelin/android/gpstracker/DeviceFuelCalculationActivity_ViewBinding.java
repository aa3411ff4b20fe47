/*
 * Binds the activity's update button, key field, toolbar and list to their layout views by id,
 * after the parent binding has run with the source view's context.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class DeviceFuelCalculationActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public DeviceFuelCalculationActivity_ViewBinding(DeviceFuelCalculationActivity target, View source) {
        super(target, source.getContext());

        // Each lookup is required and cast to the given class; the quoted field name appears in
        // the error raised when a view is missing.
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        target.txtFuelKey = Utils.findRequiredViewAsType(source, R.id.txtFuelKey, "field 'txtFuelKey'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
