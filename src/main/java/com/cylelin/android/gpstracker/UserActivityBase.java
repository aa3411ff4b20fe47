package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.UpdateCallbacks;
import com.nightonke.jellytogglebutton.JellyToggleButton;

import e.d.c.f_2;

import java.util.List;

/**
 * Base of the user form: the attribute list comes from loadAttributeParsers, the rest are the
 * form's view and dialog helpers.
 */
public abstract class UserActivityBase extends BaseAttributesActivity {

    /**
     * Filled by loadAttributeParsers; the attribute editor lists these.
     */
    List<AttributeParser> attributeParsers;

    /**
     * The progress dialog, shown while a request runs.
     */
    SweetAlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = progressDialog;
    }

    /**
     * Sets attributeParsers to the attributes the edited user can have.
     */
    public abstract void loadAttributeParsers();

    /**
     * Runs before loadAttributes reads the attribute list, so the list is loaded fresh each time.
     */
    @Override
    public void onLoadingStarted() {
        loadAttributeParsers();
        attributes = attributeParsers;
    }

    /**
     * Hands the signed-in user to the app's data component, as sendUserRequest does.
     */
    public void injectComponents(AppComponent appComponent, User user) {
        sendUserRequest(appComponent, user);
    }

    public void attachPhoneDialer(String number) {
        dialNumber(number);
    }

    /**
     * What the date pickers are shown with: this screen's fragment manager.
     */
    public FragmentManager getPickerTheme() {
        return getSupportFragmentManager();
    }

    /**
     * Opens targetClass with data and exData as JSON extras, as openActivityWithSerializedData.
     */
    public <T, V> void openActivity(f_2 router, T data, V exData, Class targetClass, boolean finish) {
        openActivityWithSerializedData(router, data, exData, targetClass, finish);
    }

    public void setToggleState(JellyToggleButton toggle, boolean checked) {
        setSwitchChecked(toggle, checked);
    }

    public void setViewsVisible(List<View> views) {
        makeViewsVisible(views);
    }

    /**
     * Same arguments as showCustomDialog: buttons with null text are left out.
     */
    public void showActionDialog(String titleText, String btnTextOne, String btnTextTwo, String btnTextThree,
                                 boolean cancellable, int imageRes, UpdateCallbacks callbacks, int dialogType) {
        showCustomDialog(titleText, btnTextOne, btnTextTwo, btnTextThree, cancellable, imageRes, callbacks, dialogType);
    }

    public void showInfoMessage(String message) {
        showInfoToast(message);
    }

    /**
     * An error dialog with its own title (BaseView's showError takes only the message).
     */
    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    public void showWarning(String title, String message) {
        showWarningDialog(title, message);
    }

    /**
     * BaseView's dialog is shown as a warning.
     */
    public void showDialog(String title, String message) {
        showWarning(title, message);
    }

    public void showViewTitle(TextView view, String title) {
        view.setText(title);
    }

    /**
     * Empty text and a lone "-" read as 0, so a field being typed into can be read at any time.
     */
    public long getLongFromEditText(EditText editText) {
        return getLongValueOrZero(editText);
    }

    public void setTextToView(TextView view, CharSequence text) {
        view.setText(text);
    }
}
