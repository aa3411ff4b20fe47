/*
 * Binds GroupActivity's toolbar, name field, group spinner and update button to views under the
 * given root. Each lookup is required, so a missing id or a view of another type throws during
 * binding.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;

public class GroupActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public GroupActivity_ViewBinding(GroupActivity target, View source) {
        // The superclass binding runs first with the root's context, before these fields are
        // assigned.
        super(target, source.getContext());

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txtGroupName, "field 'txtGroupName'", EditText.class);
        target.spinnerGroup = Utils.findRequiredViewAsType(source, R.id.spinnerGroup, "field 'spinnerGroup'", MaterialSpinner.class);
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    }
}
