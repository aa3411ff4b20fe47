/*
 * Collects a user name and password, checks them with Saripaar annotations and hands the
 * credential to LoginPresenter, which reports back through the LoginView callbacks. onCreate binds
 * the views, injects dependencies through Dagger, attaches this activity to the presenter and may
 * jump straight to DashboardActivity. A login click, or Enter on the password field, runs the
 * validator. On success, the optional server field is merged into the configured server URL before
 * the credential is sent. showLoggedInUser stores the user and a login flag and opens the
 * dashboard, and onStop disposes the presenter.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerLoginBuilder;
import com.cylelin.android.gpstracker.di.module.LoginModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.LoginPresenter;
import com.cylelin.android.gpstracker.mvp.view.LoginView;
import com.cylelin.android.gpstracker.utils.EmailValidator;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.SessionStorage;

import e.d.c.f_2;

import java.util.List;

public class LoginActivity extends FormValidationActivity implements Validator.ValidationListener,
        LoginView {
    /**
     * Saripaar accepts any kind of character here but needs at least five of them.
     */
    @BindView(R.id.txtPassword)
    @Password(min = 5, scheme = Password.Scheme.ANY)
    TextInputEditText txtPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    /**
     * Saripaar checks these rules in sequence order: the empty check (1) comes before the email
     * rule (2).
     */
    @BindView(R.id.txtUserName)
    @NotEmpty(messageResId = R.string.prompt_email_empty, sequence = 1)
    @EmailValidator(messageResId = R.string.error_invalid_email, sequence = 2)
    EditText txtUserName;
    @BindView(R.id.callManager)
    TextView callManager;
    /**
     * Nullable because the layout may lack this field; the binding looks it up as optional, and
     * each use below checks for null first.
     */
    @Nullable
    @BindView(R.id.txtServerUrl)
    EditText txtServerUrl;
    /**
     * loginPresenter and currentUser are never assigned in this class, so they depend on the
     * Dagger inject call in onCreate.
     */
    public LoginPresenter loginPresenter;
    public f_2 appNavigator;
    AppComponent appComponent;
    User currentUser;
    AppStates appStates;
    /**
     * Created in onCreate with this activity as its listener, so validate() ends in
     * onValidationSucceeded or onValidationFailed.
     */
    Validator validator;
    LoginCredential loginCredential;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        // Must come before sendUserRequest, attachPresenter and the appStates check, because all
        // three read injected fields.
        DaggerLoginBuilder.builder().appComponent(appComponent).loginModule(new LoginModule()).userModule(new UserModule()).build().inject(this);
        sendUserRequest(appComponent, currentUser);
        attachPresenter();
        // showLoggedInUser saves this flag, so a later start goes straight to the dashboard.
        if (appStates.isLoginDisplayed()) {
            openActivityOptionallyFinish(DashboardActivity.class, true);
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupUserNameFilter();

        btnLogin.setOnClickListener(view -> onLoginClicked(view));
        txtPassword.setOnKeyListener((view, i, event) -> onPasswordKey(view, i, event));
        String number = SessionStorage.getManagerContact();
        // With no stored manager contact the call view is hidden; otherwise the number read here
        // is captured by the click listener and not re-read later.
        if (number == null)
            makeViewGone(callManager);
        else
            callManager.setOnClickListener(view -> onCallManagerClicked(number, view));

        if (txtServerUrl != null) {
            // Keeps the text between "//" and the first dot. For example, with "//" at index 5 and
            // the first dot at index 12, substring(7, 12) yields the five characters of the first
            // host label.
            String prefix = AppConstants.SERVER_URL.substring(AppConstants.SERVER_URL.indexOf("//") + 2, AppConstants.SERVER_URL.indexOf("."));
            txtServerUrl.setText(prefix);
        }
        requestAutoStartPermission();
    }

    private void requestAutoStartPermission() {
        if (e.e.a.a.j().k(this)) {
            // The handled flag is set and saved before i(this) is called, so the call is skipped
            // whenever the injected AppStates already reports it handled.
            if (!appStates.isAutoStartPermissionHandled()) {
                appStates.setAutoStartPermissionHandled(true);
                SessionStorage.saveAppStates(appStates);
                e.e.a.a.j().i(this);
            }
        }
    }

    private void setupUserNameFilter() {
        // Each inserted chunk is kept only if it is made up entirely of letters or digits.
        // Returning "" drops the whole chunk, so pasting "ab-1" inserts nothing, while deletions
        // pass because their source is empty.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (source.equals(""))
                return source;
            if (source.toString().matches("[a-zA-Z0-9]+"))
                return source;
            return "";
        };
        txtUserName.setFilters(new InputFilter[]{filter});
    }

    private void attachPresenter() {
        loginPresenter.setView(this);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showLoggedInUser(User user) {
        SessionStorage.saveUser(user);
        // A fresh AppStates replaces the injected one, so what is saved is this new object with
        // only loginDisplayed set here.
        appStates = new AppStates();
        appStates.setLoginDisplayed(true);
        SessionStorage.saveAppStates(appStates);
        openActivityOptionallyFinish(DashboardActivity.class, true);
    }

    @Override
    public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop; a later start goes back through onCreate only if the activity is
        // recreated.
        loginPresenter.dispose();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    /**
     * Called by the validator only after every annotated field has passed.
     */
    @Override
    public void onValidationSucceeded() {
        if (txtServerUrl != null) {
            String str = getTrimmedText(txtServerUrl);
            // A blank server name stops here with a toast, and no login request is sent.
            if (ListUtils.isBlank(str)) {
                showErrorToast("Please Enter valid server name!");
                return;
            }
            // startUrl keeps everything up to and including "//", and endUrl keeps everything from
            // the first dot, so the typed name replaces only the first host label. The result is
            // saved and set in AppConstants before the login call.
            String startUrl = AppConstants.SERVER_URL.substring(0, AppConstants.SERVER_URL.indexOf("//") + 2);
            String endUrl = AppConstants.SERVER_URL.substring(AppConstants.SERVER_URL.indexOf("."));
            String serverUrl = startUrl + str + endUrl;
            SessionStorage.saveServerUrl(serverUrl);
            AppConstants.setServerUrl(serverUrl);
            sendStringRequest(appComponent, serverUrl);
        }
        loginCredential = new LoginCredential();
        loginCredential.setUsername(getTrimmedText(txtUserName));
        // The password is trimmed here by hand, while the user name goes through getTrimmedText.
        loginCredential.setPassword(txtPassword.getText().toString().trim());
        loginPresenter.loginWithCredential(loginCredential);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    private void onLoginClicked(View view) {
        validator.validate();
    }

    private boolean onPasswordKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down of Enter runs validation and is consumed; its key-up and all other
        // keys return false and reach the field as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            validator.validate();
            return true;
        }
        return false;
    }

    private void onCallManagerClicked(String number, View view) {
        dialNumber(number);
    }
}
