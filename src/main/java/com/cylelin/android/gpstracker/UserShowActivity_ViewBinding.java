/*
 * Assigns each of UserShowActivity's thirteen @BindView fields from c_2.d. Each call passes the
 * source view, the same R.id as the field's annotation, a description naming the field and the
 * field's class.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.b.c_2;

import com.tpgpstrack.bossgps.gpstracker.R;

public class UserShowActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public UserShowActivity_ViewBinding(UserShowActivity target, View source) {
        // The base binding receives the source's Context before any field here is assigned.
        super(target, source.getContext());
        target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtFirstName = c_2.d(source, R.id.txtFirstName, "field 'txtFirstName'", TextView.class);
        target.txtLastName = c_2.d(source, R.id.txtLastName, "field 'txtLastName'", TextView.class);
        target.txtContact = c_2.d(source, R.id.txtContact, "field 'txtContact'", TextView.class);
        target.txtExpiration = c_2.d(source, R.id.txtExpiration, "field 'txtExpiration'", TextView.class);
        target.txtCreation = c_2.d(source, R.id.txtCreation, "field 'txtCreation'", TextView.class);
        target.txtEmail = c_2.d(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
        target.textUserLimit = c_2.d(source, R.id.textUserLimit, "field 'textUserLimit'", TextView.class);
        target.textDeviceLimit = c_2.d(source, R.id.textDeviceLimit, "field 'textDeviceLimit'", TextView.class);
        // Both buttons are bound as CardView, the type UserShowActivity declares and attaches
        // click listeners to.
        target.btnDelete = c_2.d(source, R.id.btnDelete, "field 'btnDelete'", CardView.class);
        target.btnEdit = c_2.d(source, R.id.btnEdit, "field 'btnEdit'", CardView.class);
        target.txtZoom = c_2.d(source, R.id.txtZoom, "field 'txtZoom'", TextView.class);
        // textTotalDevices is the field that showUserById later fills.
        target.textTotalDevices = c_2.d(source, R.id.textTotalDevices, "field 'textTotalDevices'", TextView.class);
    }
}
