/*
 * Provides shared helpers for form screens: EditText-to-number conversion, resource lookup by
 * name, SweetAlertDialog variants, reading string intent extras through a passed-in router, and
 * launching dialers, file viewers, web pages and a date-range picker. Two dialog fields are shared
 * state. progressDialog is created in onCreate and is later only dismissed or updated. alertDialog
 * keeps the last dialog from showErrorDialog or showAlertDialog so that the next call can dismiss
 * it first. getTimeZones caches its list and sets selectedTimeZoneIndex as a side effect, so the
 * index getter is only meaningful after that call.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aditya.filebrowser.BasicFileBrowser;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobsandgeeks.saripaar.ValidationError;
import com.tonyodev.fetch2.Download;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.TimeZoneAttribute;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.ViewModelState;
import com.cylelin.android.gpstracker.utils.SessionStorage;
import com.cylelin.android.gpstracker.utils.TimeSpinnerHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import q.c.a.e0.e_2;
import q.c.a.f_2;
import q.c.a.g_2;
import q.c.a.i0.a;

import skedgo.datetimerangepicker.DateTimeRangePickerActivity;

public class BaseFormActivity extends BaseDialogActivity {

    public interface DateTimeIntervalListener {
        void onDateTimeIntervalSelected(CustomDateTimeInterval interval);
    }

    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Created once in onCreate as a non-cancelable dialog titled "Please wait...". Nothing in this
     * class shows it; dismissProgressDialog and updateProgress act on it only while it is showing.
     */
    public SweetAlertDialog progressDialog;
    /**
     * Holds the most recent dialog from showErrorDialog or showAlertDialog. Each of those
     * dismisses the previous one first, so repeated calls replace the earlier dialog instead of
     * stacking it, unless the activity is finishing.
     */
    public SweetAlertDialog alertDialog;

    private void init() {
    }

    /**
     * Scales by densityDpi/160, the baseline density, then truncates toward zero. For example,
     * 10dp at 480 dpi gives 10 * 3.0 = 30 px, and 1.5dp at 240 dpi gives 2.25, which becomes 2.
     */
    public static int dpToPx(final Context context, final float dp) {
        return (int)(dp * (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * openFileBrowser uses this same folder as its starting directory, so downloads and browsing
     * stay in one place.
     */
    public static String getDownloadDirectory(BaseFormActivity activity) {
        return activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/GPS-Tracker";
    }

    /**
     * Falls back to the name itself. getIdentifier returns 0 for an unknown name, and getString(0)
     * then throws NotFoundException, which the catch turns into the fallback. For example, an
     * existing key returns its text, while "no_such_key" comes back unchanged.
     */
    public static String getStringByName(Context context, String aString) {
        String packageName = context.getPackageName();
        try {
            int resId = context.getResources().getIdentifier(aString, "string", packageName);
            return context.getResources().getString(resId);
        }
        catch (Resources.NotFoundException e) {
            return aString;
        }
    }

    /**
     * Reads the whole resource through readStream, which also closes the stream; returns null if
     * reading fails.
     */
    public String readRawResource(int resourceId) {
        InputStream inputStream = getResources().openRawResource(resourceId);
        return readStream(inputStream);
    }

    /**
     * An unknown name gives id 0, and openRawResource then throws NotFoundException. That
     * exception is not caught here, unlike in resolveString.
     */
    public String readRawResourceByName(String name) {
        int resourceId = getResources().getIdentifier(name, "raw", getPackageName());
        InputStream inputStream = getResources().openRawResource(resourceId);
        return readStream(inputStream);
    }

    /**
     * Same lookup and name fallback as getStringByName, using this activity as the context.
     */
    public String resolveString(String name) {
        String value;
        try {
            int resId = getResources().getIdentifier(name, "string", getPackageName());
            value = getResources().getString(resId);
        }
        catch (Resources.NotFoundException e) {
            value = name;
        }
        return value;
    }

    /**
     * Built lazily by getTimeZones and reused afterwards. Nothing here clears it, so the list
     * reflects the zones seen on the first call.
     */
    List<TimeZoneAttribute> timeZones;
    /**
     * Index in timeZones of the entry whose id matches the device's default zone. It stays 0 when
     * no id matches or before getTimeZones runs.
     */
    private int selectedTimeZoneIndex;

    /**
     * Adds one entry per id from g_2.j(), in that set's iteration order. Each entry's display name
     * is the id, ", " and the text returned by E(...), and its value is the id. Later calls return
     * the cached list without recomputing the selected index.
     */
    public List<TimeZoneAttribute> getTimeZones() {
        if (timeZones != null) return timeZones;

        timeZones = new ArrayList<TimeZoneAttribute>();

        g_2 defaultZone = g_2.i(TimeZone.getDefault());

        Set<String> zoneIds = g_2.j();
        q.c.a.i0.b f = a.d("ZZ");
        for (String id : zoneIds)
        {
            // The list size before the add equals the index this entry will receive. For example,
            // when the default zone is the fourth id seen, size is 3 and index 3 is saved.
            if (defaultZone.o().equals(id)) {
                selectedTimeZoneIndex = timeZones.size();
            }

            f.t(g_2.g(id)).g(0L);
            String timeZone = g_2.g(id).E(f_2.b());
            TimeZoneAttribute attribute = new TimeZoneAttribute();
            attribute.setShowName(id + ", " + timeZone);
            attribute.setValue(id);
            timeZones.add(attribute);
        }
        return timeZones;
    }

    /**
     * Zero counts as unset, so a real 0.0 also shows defaultValue. Other values are written
     * through string concatenation: 2.5 shows "2.5" and 3.0 shows "3.0".
     */
    public void setDoubleOrDefault(EditText editText, double value, String defaultValue) {
        if (value != 0) {
            editText.setText("" + value);
        } else {
            editText.setText(defaultValue);
        }
    }

    /**
     * Same zero-as-unset rule for ints: 0 shows defaultValue, and 7 shows "7".
     */
    public void setIntOrDefault(EditText editText, int value, String defaultValue) {
        if (value != 0) {
            editText.setText("" + value);
        } else {
            editText.setText(defaultValue);
        }
    }

    /**
     * null clears the field; any other value shows its toString() text.
     */
    public <T> void setObjectText(EditText editText, T value) {
        if (value != null) {
            editText.setText("" + value);
        } else {
            editText.setText("");
        }
    }

    /**
     * TextView form of setObjectText, with the same null-to-empty rule.
     */
    public <T> void setViewObjectText(TextView textView, T value) {
        if (value != null) {
            textView.setText("" + value);
        } else {
            textView.setText("");
        }
    }

    /**
     * Empty or whitespace-only text reads as 0. Any other text goes to Double.parseDouble, which
     * throws NumberFormatException for input such as "abc" or a lone "-".
     */
    public double getDoubleValue(EditText editText) {
        String text = getTrimmedText(editText);
        double result;
        if (text.isEmpty()) {
            result = 0;
        } else {
            result = Double.parseDouble(text);
        }

        return result;
    }

    /**
     * Integer form of getDoubleValue. It also throws for decimals such as "1.5" and for values
     * outside int range such as "3000000000".
     */
    public int getIntValue(EditText editText) {
        String text = getTrimmedText(editText);
        int result;
        if (text.isEmpty()) {
            result = 0;
        } else {
            result = Integer.parseInt(text);
        }

        return result;
    }

    /**
     * Long form with the same rule that empty text means 0. A lone "-" throws here;
     * getLongValueOrZero handles that case.
     */
    public long getLongValue(EditText editText) {
        String text = getTrimmedText(editText);
        long result;
        if (text.isEmpty()) {
            result = 0;
        } else {
            result = Long.parseLong(text);
        }

        return result;
    }

    /**
     * Also maps a lone "-", the text left after typing only a minus sign, to 0. Any other text
     * still goes to Long.parseLong and can throw.
     */
    public long getLongValueOrZero(EditText editText) {
        String text = getTrimmedText(editText);
        long result;
        if (text.isEmpty() || text.equals("-")) {
            result = 0;
        } else {
            result = Long.parseLong(text);
        }

        return result;
    }

    /**
     * Returns 0 when no raw resource has that name.
     */
    public int getRawResourceId(String name) {
        return getResources().getIdentifier(name, "raw", getPackageName());
    }

    public String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Must run after the layout holding toolbar is inflated. canGoToUp is unboxed, so it must not
     * be null. Passing false leaves any earlier up-navigation setting unchanged.
     */
    public void setupToolbar(Toolbar toolbar, String mainTitle, String subTitle, Boolean canGoToUp) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(mainTitle);
            getSupportActionBar().setSubtitle(subTitle);
            if(canGoToUp) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

    }

    /**
     * Unlike setupToolbar, this does nothing when no action bar has been set, so it can be called
     * before or without one.
     */
    public void setActionBarTexts(String mainTitle, String subTitle, Boolean canGoToUp) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(mainTitle);
            getSupportActionBar().setSubtitle(subTitle);
            if(canGoToUp) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public void setActionBarSubtitle(String subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * The cancel button calls cancel() on the dialog, and only the confirm action comes from the
     * caller. The dialog is not stored in alertDialog, so dismissAlertDialog cannot close it.
     */
    public void showCancelableDialog(String titleText, String contentText, String confirmBtnText, SweetAlertDialog.OnSweetClickListener confirmListener) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, 3);
        dialog.setTitleText(titleText);
        dialog.setContentText(contentText);
        dialog.setCancelText("Cancel");
        dialog.setConfirmText(confirmBtnText);
        dialog.showCancelButton(true);
        dialog.setConfirmClickListener(confirmListener);
        dialog.setCancelClickListener(SweetAlertDialog::cancel);
        dialog.show();
    }

    /**
     * Both button actions come from the caller unchanged. Like the other multi-button dialogs, it
     * is not tracked in alertDialog.
     */
    public void showTwoButtonDialog(String titleText, String contentText, String confirmBtnText, String cancelBtnText, SweetAlertDialog.OnSweetClickListener confirmListener, SweetAlertDialog.OnSweetClickListener cancelListener) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, 3);
        dialog.setTitleText(titleText);
        dialog.setContentText(contentText);
        dialog.setCancelText(cancelBtnText);
        dialog.setConfirmText(confirmBtnText);
        dialog.showCancelButton(true);
        dialog.setConfirmClickListener(confirmListener);
        dialog.setCancelClickListener(cancelListener);
        dialog.show();
    }

    /**
     * Adds a neutral button between confirm and cancel, each with its own caller-supplied
     * listener. The dialog is untracked.
     */
    public void showThreeButtonDialog(String titleText, String contentText, String confirmBtnText, String neutralBtnText, String cancelBtnText, SweetAlertDialog.OnSweetClickListener confirmListener, SweetAlertDialog.OnSweetClickListener neutralListener, SweetAlertDialog.OnSweetClickListener cancelListener) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, 3);
        dialog.setTitleText(titleText);
        dialog.setContentText(contentText);
        dialog.setCancelText(cancelBtnText);
        dialog.setConfirmText(confirmBtnText);
        dialog.setNeutralText(neutralBtnText);
        dialog.showCancelButton(true);
        dialog.setConfirmClickListener(confirmListener);
        dialog.setNeutralClickListener(neutralListener);
        dialog.setCancelClickListener(cancelListener);
        dialog.show();
    }

    /**
     * Uses style 2 and follows the same order as showAlertDialog: dismiss the tracked dialog,
     * record the new one, then show it.
     */
    public void showErrorDialog(String titleText, String contentText) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, 2);

        dismissAlertDialog();
        dialog.setTitleText(titleText);
        dialog.setContentText(contentText);

        alertDialog = dialog;

        dialog.show();
    }

    /**
     * As the screens do: showErrorDialog draws the success style and showInfoDialog the error one.
     */
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }

    /**
     * The title is fixed to "Error"; the style comes from showInfoDialog.
     */
    public void showError(String message) {
        showInfoDialog("Error", message);
    }

    public void showWarningDialog(String titleText, String contentText) {
        showAlertDialog(titleText, contentText, 3);
    }

    public void showInfoDialog(String titleText, String contentText) {
        showAlertDialog(titleText, contentText, 1);
    }

    /**
     * Shared body for the warning and info variants: dialogStyle goes straight to the
     * SweetAlertDialog constructor. The dialog is stored before show() so that the next call can
     * dismiss it.
     */
    public void showAlertDialog(String titleText, String contentText, int dialogStyle) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, dialogStyle);

        dismissAlertDialog();
        dialog.setTitleText(titleText);
        dialog.setContentText(contentText);

        alertDialog = dialog;

        dialog.show();
    }

    /**
     * Untracked dialog with a single "OK" button wired to the given listener.
     */
    public void showOkDialog(String titleText, String contentText, SweetAlertDialog.OnSweetClickListener sweetAlertDialog) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, 2);
        dialog.setTitleText(titleText);
        dialog.setContentText(contentText);
        dialog.setConfirmText("OK");
        dialog.setConfirmClickListener(sweetAlertDialog);
        dialog.show();
    }

    /**
     * ACTION_DIAL opens a dialer with the number filled in instead of placing the call. If no app
     * handles it, startActivity throws ActivityNotFoundException, which is not caught here.
     */
    public void dialNumber(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    /**
     * Tags the fragment with its class's simple name, which is the tag removeFragment looks up.
     * Two fragments of the same class therefore share one tag.
     */
    public <T extends DialogFragment> void addFragment(final T mFragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(mFragment, mFragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Looks up by the simple class name of the given instance, not by the instance itself, so it
     * removes whichever fragment findFragmentByTag returns for that tag.
     */
    public <T extends DialogFragment> void removeFragment(final T mFragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) return;
        if (mFragment != null) {
            DialogFragment fragment = (DialogFragment) manager.findFragmentByTag(mFragment.getClass().getSimpleName());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }

    }

    /**
     * Does nothing while the activity is finishing, and only dismisses a dialog that is currently
     * showing.
     */
    protected void dismissProgressDialog() {
        if (isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void dismissAlertDialog() {
        if (isFinishing()) return;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Calls Resources.getColor without a theme argument.
     */
    public int getColorCompat(int color) {
        return getResources().getColor(color);
    }

    /**
     * Reads the "data" string extra and passes it with classType to router.i. When the extra is
     * absent, it returns null without calling the router.
     */
    public <T> T getDataExtraObject(e.d.c.f_2 router, Class<T> classType) {
        T argExtra = null;

        String value = getDataExtraString();
        if (value != null) {
            argExtra = router.i(value, classType);
        }

        return argExtra;
    }

    /**
     * Same as getDataExtraObject but passes a Type to router.j, for targets described by a Type
     * object instead of a Class.
     */
    public <T> T getDataExtraType(e.d.c.f_2 router, Type classType) {
        T argExtra = null;

        String value = getDataExtraString();
        if (value != null) {
            argExtra = router.j(value, classType);
        }

        return argExtra;
    }

    public String getDataExtraString() {
        return getIntent().getStringExtra("data");
    }

    /**
     * Counterpart of getDataExtraObject for the "ex_data" extra.
     */
    public <T> T getSecondDataExtraObject(e.d.c.f_2 router, Class<T> classType) {
        T argExtra = null;

        String value = getSecondDataExtraString();
        if (value != null) {
            argExtra = router.i(value, classType);
        }

        return argExtra;
    }

    public <T> T getSecondDataExtraType(e.d.c.f_2 router, Type classType) {
        T argExtra = null;

        String value = getSecondDataExtraString();
        if (value != null) {
            argExtra = router.j(value, classType);
        }

        return argExtra;
    }

    public String getSecondDataExtraString() {
        return getIntent().getStringExtra("ex_data");
    }

    /**
     * Gets a Type from e.d.c.y.a.c(List.class, classType).f() and passes it with value to
     * router.j. A null value returns null without calling the router.
     */
    public <T> List<T> getListValue(e.d.c.f_2 router, Class<T> classType, String value) {
        Type type = e.d.c.y.a.c(List.class, classType).f();
        List<T> argExtra = null;

        if (value != null) {
            argExtra = router.j(value, type);
        }

        return argExtra;
    }

    /**
     * Only meaningful after getTimeZones has built the list; before that it returns 0.
     */
    public int getSelectedTimeZoneIndex() {
        return selectedTimeZoneIndex;
    }

    /**
     * init() is empty. progressDialog is built here once per activity instance, after
     * super.onCreate, so subclasses that call super first can use it in their own setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        progressDialog = new SweetAlertDialog(this, 5);
        progressDialog.getProgressHelper().setBarColor(c.g.e.a.d(this, R.color.colorAccent));
        progressDialog.setTitleText("Please wait...");
        progressDialog.setCancelable(false);
    }

    /**
     * Walks the errors in order. Each error on a view that is not an EditText has its message
     * passed to showErrorToast. The first EditText error gets the message, focus and the soft
     * keyboard, then ends the loop, so later errors are not shown. For example, errors [spinner,
     * field A, field B] give one toast for the spinner, then mark only field A.
     */
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
            } else {
                showErrorToast(message);
            }
        }
    }

    /**
     * Passes the value straight to setInstantProgress, without adding it to the current value, and
     * only while progressDialog is showing.
     */
    protected void updateProgress(float increment) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.getProgressHelper().setInstantProgress(increment);
        }
    }

    /**
     * Only forwards path to updatePath on the data component reached through mAppComponent.
     */
    public void sendStringRequest(AppComponent mAppComponent, String path) {
        mAppComponent.getDataComponent().updatePath(path);
    }

    public void sendUserRequest(AppComponent mAppComponent, User user) {
        mAppComponent.getDataComponent().updateUser(user);
    }

    /**
     * Saves null for the app states and for the user, then calls openActivityOptionallyFinish for
     * LoginActivity with true.
     */
    public void showNoData() {
        SessionStorage.saveAppStates(null);
        SessionStorage.saveUser(null);
        openActivityOptionallyFinish(LoginActivity.class, true);
    }

    /**
     * The sign of dy picks the action: positive hides the button, negative shows it, and zero
     * leaves it unchanged.
     */
    public void animateFab(FloatingActionButton fabButton, int dy) {
        if(dy > 0) {
            fabButton.hide();
        } else if(dy < 0) {
            fabButton.show();
        }
    }

    public void openFileBrowser() {
        Intent intent = new Intent(getApplicationContext(), BasicFileBrowser.class);
        intent.putExtra("INITIAL_DIRECTORY", getDownloadDirectory(this));
        startActivity(intent);
    }

    /**
     * Looks up the MIME type using the result of q.a.a.a.c_2.a on the file name as the extension.
     * When the extension is unknown, a null type is passed along. The Uri comes from c.g.e.b.e
     * with this activity, the fixed authority string and the file.
     */
    public void openDownloadedFile(Download mDownload) {
        final MimeTypeMap mime = MimeTypeMap.getSingleton();
        final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);

        File file = new File(mDownload.o1().getPath());
        String ext = q.a.a.a.c_2.a(file.getName());
        String type = mime.getMimeTypeFromExtension(ext);
        Uri uri = c.g.e.b.e(this, "com.tpgpstrack.bossgps.gpstracker.provider", file);
        intent.setDataAndType(uri, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Wraps the intent in a chooser. ActivityNotFoundException is caught and reported through
        // showErrorToast with the no_app_to_handle string.
        try {
            startActivity(Intent.createChooser(intent, "Choose an application to open with:"));
        }
        catch (ActivityNotFoundException e) {
            showErrorToast(getString(R.string.no_app_to_handle));
        }
    }

    /**
     * Configures the builder one call at a time and passes the URL in the last call, so every
     * setting is applied before the URL is handed over.
     */
    public void openWebPage(String webPageTitle, String url) {
        com.thefinestartist.finestwebview.a builder = new com.thefinestartist.finestwebview.a(this);
        builder.t(webPageTitle);
        builder.n(false);
        builder.m(false);
        builder.k(false);
        builder.l(false);
        builder.v(false);
        builder.r(R.color.finestWhite);
        builder.c(R.color.finestWhite);
        builder.g(R.color.finestWhite);
        builder.o(R.color.colorPrimaryDark);
        builder.a(0);
        builder.b(false);
        builder.x(true);
        builder.w(true);
        builder.d(R.drawable.selector_light_theme);
        builder.e(17);
        builder.f(R.dimen.defaultMenuTextPaddingLeft);
        builder.h(
                R.anim.slide_up,
                R.anim.hold,
                R.anim.hold,
                R.anim.slide_down);
        // Timestamp parameter keeps the page from being served from cache
        builder.i(url + "?dc=" + System.currentTimeMillis());
    }

    /**
     * Builds the start, end and minimum times from now through q.c.a.b calls. They reach the
     * picker as the millisecond values returned by i(), and the upper bound is computed from now
     * the same way. A null currentEndTime makes the end come from now too. The result returns
     * under DATE_RANGE_REQUEST_CODE, which onDateRangeResult checks.
     */
    protected void openDateTimeRangePicker(q.c.a.b currentEndTime) {
        q.c.a.b now = new q.c.a.b();
        e_2 startDate = now.Z(2).x0();
        q.c.a.b endDate = currentEndTime == null ? now.e0(2).x0() : currentEndTime;

        Long minDate = now.h0(1).x0().b0(1).i();

        Intent dateTimeIntent = DateTimeRangePickerActivity.t.a(this,
                TimeZone.getDefault(),
                startDate.i(),
                minDate,
                endDate.i(),
                now.h0(1).x0().i());

        startActivityForResult(dateTimeIntent, TimeSpinnerHelper.DATE_RANGE_REQUEST_CODE);
    }

    /**
     * Keeps the Calendar's instant from getTimeInMillis and pairs it with a zone looked up by the
     * Calendar's zone id.
     */
    public q.c.a.b toDateTime(Calendar endTime) {
        g_2 estTimeZone = g_2.g(endTime.getTimeZone().getID());
        return new q.c.a.b(endTime.getTimeInMillis(), estTimeZone);
    }

    /**
     * Silently ignores other request codes and results that are not OK; a null data only logs.
     * Missing time extras default to 0 millis. Both times use the zone named in "timeZone", and
     * TimeZone.getTimeZone gives GMT for an id it does not recognize.
     */
    public void onDateRangeResult(int requestCode, int resultCode, Intent data, DateTimeIntervalListener listener) {
        if (requestCode == TimeSpinnerHelper.DATE_RANGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    long startMillis = data.getLongExtra("startTimeInMillis", 0);
                    long endMillis = data.getLongExtra("endTimeInMillis", 0);
                    String timeZone = data.getStringExtra("timeZone");
                    q.c.a.b startTimeEst = new q.c.a.b(startMillis, g_2.i(TimeZone.getTimeZone(timeZone)));
                    q.c.a.b endTimeEst = new q.c.a.b(endMillis, g_2.i(TimeZone.getTimeZone(timeZone)));

                    listener.onDateTimeIntervalSelected(new CustomDateTimeInterval(startTimeEst, endTimeEst));
                } else {
                    Log.e("Time", "not come");
                }
            }
        }
    }

    /**
     * LOADING, SUCCESS and ERROR each call one method on vgProgress. ERROR passes an icon, fixed
     * texts and a click action that reads onRetryListener only when clicked. Any other state does
     * nothing.
     */
    public void showState(ProgressRelativeLayout vgProgress, OnRetryListener onRetryListener, ViewModelState state) {
        switch (state) {
            case LOADING:
                vgProgress.m();
                return;
            case SUCCESS:
                vgProgress.k();
                return;
            case ERROR:
                vgProgress.l(R.drawable.ic_error_orange_24dp, "No Connection", "We could not establish a connection with our servers or internet not available. Please try again after some time.", "Try Again", v -> onRetryListener.onRetry());
                return;
            default:
                return;
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read, then decodes it with the
     * platform default charset. An IOException returns null, and the finally block closes the
     * stream in every case.
     */
    public String readStream(InputStream is) {
        try {
            int available = is.available();
            byte[] b = new byte[available];
            is.read(b, 0, available);
            return new String(b);
        } catch (IOException ioe) {
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Instance form of dpToPx using this activity's resources, with the same truncation. For
     * example, 4dp at 420 dpi gives 4 * 2.625 = 10.5, which becomes 10.
     */
    public int dpToPixels(float dp) {
        return (int)(dp * (getResources().getDisplayMetrics().densityDpi / 160f));
    }
}
