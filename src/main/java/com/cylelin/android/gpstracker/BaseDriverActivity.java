package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.nightonke.jellytogglebutton.JellyToggleButton;

/**
 * Base for the single-form screens (drivers, fuel readings, group selection, password, server):
 * session, toggle and message helpers.
 */
public abstract class BaseDriverActivity extends BaseFormActivity {

    /**
     * Hands the signed-in user to the app's data component, as sendUserRequest does.
     */
    public void setupUser(AppComponent appComponent, User user) {
        sendUserRequest(appComponent, user);
    }

    /**
     * A null state shows the toggle off.
     */
    public void setToggleState(JellyToggleButton toggle, Boolean checked) {
        setSwitchChecked(toggle, checked);
    }

    public void showErrorMessage(String message) {
        showErrorToast(message);
    }

    /**
     * Called when a request ends (hideLoading); by default it only closes the progress dialog.
     */
    public void navigateBack() {
        dismissProgressDialog();
    }

    public void hideLoading() {
        navigateBack();
    }
}
