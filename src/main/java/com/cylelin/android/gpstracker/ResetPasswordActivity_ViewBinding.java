/*
 * Binds the password screen's toolbar, three password fields and submit button into the activity,
 * using required lookups that throw and name the field if a view is missing.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class ResetPasswordActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    super(target, source.getContext());

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    // Layout ids and field names differ here: txtNewPassword fills newTxtPassword, and
    // txtConfirmPassword fills confirmNewTxtPassword.
    target.newTxtPassword = Utils.findRequiredViewAsType(source, R.id.txtNewPassword, "field 'newTxtPassword'", EditText.class);
    target.confirmNewTxtPassword = Utils.findRequiredViewAsType(source, R.id.txtConfirmPassword, "field 'confirmNewTxtPassword'", EditText.class);
    // The btnUpdate view becomes btnSubmit.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnSubmit'", Button.class);
  }
}
