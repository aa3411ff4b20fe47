/*
 * Binds LoginActivity's views from the inflated layout. The four required lookups throw when an id
 * is missing or has the wrong type, and the one optional lookup leaves txtServerUrl null when the
 * layout lacks it. The parent binding receives the target and the view's Context.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.tpgpstrack.bossgps.gpstracker.R;

public class LoginActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super(target, source.getContext());
        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", EditText.class);
        target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", TextInputEditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.callManager = Utils.findRequiredViewAsType(source, R.id.callManager, "field 'callManager'", TextView.class);
        target.txtServerUrl = Utils.findOptionalViewAsType(source, R.id.txtServerUrl, "field 'txtServerUrl'", EditText.class);
    }

}
