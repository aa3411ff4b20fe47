/*
 * Fills the widget fields of a UserActivity from its inflated layout, then copies three map
 * default strings from the app's resources into it. The parent binding gets the target and the
 * layout's context first. After that, each field is assigned in turn by passing the source view, a
 * layout id, a field label and the widget class the field expects to c_2.d, so every id named here
 * is tied to the layout the activity inflated.
 */
package com.cylelin.android.gpstracker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.b.c_2;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.tpgpstrack.bossgps.gpstracker.R;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

public class UserActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  /**
   * Every assignment below writes straight into a package-visible field of the activity, so
   * renaming or retyping one of those fields, or changing its view id, means changing the matching
   * line here too.
   */
  public UserActivity_ViewBinding(UserActivity target, View source) {
    super(target, source.getContext());

    // The label string repeats the field name and the class argument repeats the field's declared
    // type, Toolbar here; keep both in step with the field when editing it.
    target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adminToggle = c_2.d(source, R.id.adminToggle, "field 'adminToggle'", JellyToggleButton.class);
    target.prepaidToggle = c_2.d(source, R.id.prepaidToggle, "field 'prepaidToggle'", JellyToggleButton.class);
    target.twelveToggle = c_2.d(source, R.id.twelveToggle, "field 'twelveToggle'", JellyToggleButton.class);
    target.readOnlyToggle = c_2.d(source, R.id.readOnlyToggle, "field 'readOnlyToggle'", JellyToggleButton.class);
    target.disabledToggle = c_2.d(source, R.id.disabledToggle, "field 'disabledToggle'", JellyToggleButton.class);
    target.deviceReadOnlyToggle = c_2.d(source, R.id.deviceReadOnlyToggle, "field 'deviceReadOnlyToggle'", JellyToggleButton.class);
    target.limitCommandsToggle = c_2.d(source, R.id.limitCommandsToggle, "field 'limitCommandsToggle'", JellyToggleButton.class);
    target.distributorToggle = c_2.d(source, R.id.distributorToggle, "field 'distributorToggle'", JellyToggleButton.class);
    target.spinnerMapLayer = c_2.d(source, R.id.spinnerMapLayer, "field 'spinnerMapLayer'", MaterialSpinner.class);
    target.spinnerCoordinates = c_2.d(source, R.id.spinnerCoordinates, "field 'spinnerCoordinates'", MaterialSpinner.class);
    // The expiration field is bound as a DatePickerEditText, not a plain EditText, so its class
    // argument differs from the neighbouring text fields.
    target.txtExpirationTime = c_2.d(source, R.id.txtExpirationTime, "field 'txtExpirationTime'", DatePickerEditText.class);
    target.txtMobileNumber = c_2.d(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
    target.txtName = c_2.d(source, R.id.txtName, "field 'txtName'", EditText.class);
    target.txtUserName = c_2.d(source, R.id.txtUserName, "field 'txtUserName'", EditText.class);
    target.txtLatitude = c_2.d(source, R.id.txtLatitude, "field 'txtLatitude'", EditText.class);
    target.txtLongitude = c_2.d(source, R.id.txtLongitude, "field 'txtLongitude'", EditText.class);
    target.txtZoom = c_2.d(source, R.id.txtZoom, "field 'txtZoom'", EditText.class);
    target.textAdmin = c_2.d(source, R.id.textAdmin, "field 'textAdmin'", TextView.class);
    target.textPrepaid = c_2.d(source, R.id.textPrepaid, "field 'textPrepaid'", TextView.class);
    target.textDistributor = c_2.d(source, R.id.textDistributor, "field 'textDistributor'", TextView.class);
    target.textDeviceLimit = c_2.d(source, R.id.textDeviceLimit, "field 'textDeviceLimit'", TextView.class);
    target.textUserLimit = c_2.d(source, R.id.textUserLimit, "field 'textUserLimit'", TextView.class);
    target.textExpirationTime = c_2.d(source, R.id.textExpirationTime, "field 'textExpirationTime'", TextView.class);
    target.txtUserLimit = c_2.d(source, R.id.txtUserLimit, "field 'txtUserLimit'", EditText.class);
    target.txtDeviceLimit = c_2.d(source, R.id.txtDeviceLimit, "field 'txtDeviceLimit'", EditText.class);
    // The password field is a TextInputEditText from the material library, a subclass of EditText,
    // and is bound with that narrower class.
    target.txtPassword = c_2.d(source, R.id.txtPassword, "field 'txtPassword'", TextInputEditText.class);
    target.expansionLayout = c_2.d(source, R.id.expansionLayout, "field 'expansionLayout'", ExpansionLayout.class);
    target.nestedScrollView = c_2.d(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.btnUpdate = c_2.d(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    target.callUser = c_2.d(source, R.id.callUser, "field 'callUser'", ImageView.class);
    target.txtEmail = c_2.d(source, R.id.txtEmail, "field 'txtEmail'", EditText.class);

    // The resources come from the source view's context, the same context handed to the parent
    // constructor above.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The latitude, longitude and zoom defaults are kept as raw strings and nothing here parses
    // them into numbers; getString throws Resources.NotFoundException if a string id is absent.
    target.defaultLatitude = res.getString(R.string.defaultLatitude);
    target.defaultLongitude = res.getString(R.string.defaultLongitude);
    target.defaultZoom = res.getString(R.string.defaultZoom);
  }
}
