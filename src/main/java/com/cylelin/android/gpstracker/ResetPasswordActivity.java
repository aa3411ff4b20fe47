/*
 * Lets the user change their own password. Three password fields are checked by Saripaar
 * annotations and then compared with each other, and the current and new values go to an injected
 * presenter that performs the reset. onCreate binds views, injects dependencies, attaches the
 * presenter, and then wires the submit button and the Enter key to validation, in that order.
 * Results come back through the ProfileView callbacks: a message dialog closes the screen when it
 * is dismissed, while warning dialogs leave the screen open.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.ResetPasswordPresenter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerResetPasswordComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.ResetPasswordModule;
import com.cylelin.android.gpstracker.mvp.view.ProfileView;

import java.util.List;

import javax.inject.Inject;

public class ResetPasswordActivity extends BaseDriverActivity implements Validator.ValidationListener, ProfileView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Each password field must be non-empty and at least five characters of any kind, and the
     * validator reads these annotations from the bound fields.
     */
    @BindView(R.id.txtPassword)
    @NotEmpty
    @Password(min = 5, scheme = Password.Scheme.ANY)
    EditText txtPassword;
    @BindView(R.id.txtNewPassword)
    @NotEmpty
    @Password(min = 5, scheme = Password.Scheme.ANY)
    EditText newTxtPassword;
    @BindView(R.id.txtConfirmPassword)
    @NotEmpty
    @Password(min = 5, scheme = Password.Scheme.ANY)
    EditText confirmNewTxtPassword;
    @BindView(R.id.btnUpdate)
    Button btnSubmit;

    @Inject
    public e.d.c.f_2 preferences;

    User user;

    Validator validator;

    @Inject
    public ResetPasswordPresenter presenter;

    AppStates appState;
    ResetOwnPasswordData resetPasswordData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);

        setupToolbar(toolbar, "Change Password", null, true);


        final AppComponent component =
                ((GPSTrackerApplication) getApplication()).getComponent();

        // Injection must come before sendUserRequest and attachPresenter, because presenter is
        // null until inject runs.
        DaggerResetPasswordComponent
                .builder()
                .setAppComponent(component)
                .setResetPasswordModule(new ResetPasswordModule())
                .setCommonModule(new ActivityModule2())
                .build()
                .inject(this);

        sendUserRequest(component, user);

        attachPresenter();

        // The validator checks this activity's annotated fields and reports back through
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        btnSubmit.setOnClickListener(v -> onSubmitClicked(v));
        // Pressing Enter in any of the three fields starts the same validation as the submit
        // button.
        setEnterKeyListener(txtPassword);
        setEnterKeyListener(newTxtPassword);
        setEnterKeyListener(confirmNewTxtPassword);

    }

    private void attachPresenter() {
        presenter.attachView(this);
    }

    private void onSubmitClicked(View v) {
        validator.validate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        // The presenter is disposed on every stop, and because attachPresenter runs only in
        // onCreate, the view is not re-attached when the screen restarts.
        super.onStop();
        presenter.dispose();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showMessage(String title, String msg) {
        // Dismissing this dialog also finishes the activity and returns to the previous screen.
        showOkDialog(title, msg, (sdl) -> onAlertDismissed(sdl));
    }

    private void onAlertDismissed(SweetAlertDialog sdl) {
        sdl.dismiss();
        finish();
    }

    @Override
    public void showDialog(String title, String msg) {
        showWarningDialog(title, msg);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onValidationSucceeded() {

        resetPasswordData = new ResetOwnPasswordData();

        String newPassword = getTrimmedText(newTxtPassword) ;
        String confirmPassword = getTrimmedText(confirmNewTxtPassword) ;
        // The check uses trimmed text, so trailing spaces cause no mismatch: 'abcde ' and 'abcde'
        // match, while 'abcde' and 'abcdf' show an error and nothing is sent.
        if (!newPassword.equals(confirmPassword)) {
            showErrorMessage("Password don't match!");
            return;
        }else {
            resetPasswordData.setPassword(getTrimmedText(txtPassword));
            resetPasswordData.setNewPassword(newPassword);
        }

        presenter.setResetData(resetPasswordData);
        presenter.setUser(user);
        presenter.resetPassword();
    }

    private void setEnterKeyListener(EditText v) {
        v.setOnKeyListener((v1, keyCode, event) -> onEnterKeyPressed(v1, keyCode, event));
    }

    /**
     * Only the key-down half of Enter is handled, so one press validates once. Returning true
     * consumes it, while every other key returns false and reaches the field as usual.
     */
    private boolean onEnterKeyPressed(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            validator.validate();
            return true;
        }
        return false;
    }

    @Override
    public void showProfile(User user) {
        showNoData();
    }
}
