/*
 * Drives the notification list through three presenters that call back into this class in a chain.
 * onStart resets and refreshes calendarPresenter. showCalendarPage then asks
 * notificationCrudPresenter for the types, and showNotificationTypes asks
 * notificationListPresenter for the list. Creates, updates and deletes also go through
 * notificationCrudPresenter; their results arrive as showNotificationEdit, showNotificationRead
 * and showNotification, which change the adapter's data in place.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerNotificationCollectionComponent;
import com.cylelin.android.gpstracker.holders.DialogNotificationHolder;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.NotificationParser;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.mvp.view.NotificationView;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationCrudPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.utils.ColorHelper;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.UserRoles;

import e.d.c.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Lists the user's notification rules and creates, edits and deletes them. Calendars load first,
 * then the notification types, then the list, so the edit dialog always has both.
 */
public class NotificationCollectionActivity extends BaseFormActivity implements NotificationListView,
        NotificationView, CalendarView {

    /**
     * Nothing in this class assigns these fields; they are read only after inject runs in
     * onCreate.
     */
    public AppStates appStates;
    public CalendarPresenter calendarPresenter;
    public f_2 gson;
    public NotificationCrudPresenter notificationCrudPresenter;
    public NotificationListPresenter notificationListPresenter;
    public User user;

    Toolbar toolbar;
    RecyclerView recyclerView;
    FloatingActionButton buttonAdd;
    BaseQuickAdapter<Notification, BaseViewHolder> adapter;

    /**
     * Index 0 is the "No Value" calendar (id 0).
     */
    List<Calendar> calendars;
    /**
     * This stays null until showNotificationTypes runs, and until then showNotificationDialog
     * returns without opening anything.
     */
    List<NotificationParser> notificationParsers;
    /**
     * These are parsed once from R.raw.alarm_items, and each is given its shown name in onCreate.
     * The same list is handed to every dialog holder.
     */
    List<KeyName> alarms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        buttonAdd = findViewById(R.id.buttonAdd);
        setupToolbar(toolbar, "All Notifications", null, Boolean.TRUE);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        DaggerNotificationCollectionComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
        sendUserRequest(appComponent, user);

        // All three presenters are attached before onStart starts the calendar load, because each
        // presenter's callback starts the next one.
        calendarPresenter.attachView(this);
        notificationListPresenter.attachView(this);
        notificationCrudPresenter.attachView(this);

        // Each alarm's name is passed through resolveString, and the result becomes its shown
        // name.
        alarms = getListValue(gson, KeyName.class, readRawResource(R.raw.alarm_items));
        for (KeyName alarm : alarms) {
            alarm.setShowName(resolveString(alarm.getName()));
        }

        // A read-only user gets no add button, but tapping a row still opens the edit dialog.
        if (UserRoles.isReadOnly(user)) {
            makeViewGone(buttonAdd);
        } else {
            buttonAdd.setOnClickListener(view -> showNotificationDialog(new Notification()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resetting on every start means each return to the screen reruns the whole chain, from
        // the calendars down to the list.
        calendarPresenter.reset();
        calendarPresenter.setUser(user);
        calendarPresenter.refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // All three presenters were attached in onCreate, so all three are disposed here.
        calendarPresenter.dispose();
        notificationListPresenter.dispose();
        notificationCrudPresenter.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The shown name of a type, e.g. "ignitionOn" gives the text of eventIgnitionOn.
     */
    private String typeName(String type) {
        // When ListUtils.isEmpty reports the type empty, the empty string is returned and no
        // lookup is made.
        if (ListUtils.isEmpty(type)) {
            return "";
        }
        return resolveString(ColorHelper.toEventKey(type));
    }

    private void renderNotifications(List<Notification> notifications) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built for every list result. Each row reuses the device row layout and
        // shows only the type's shown name.
        adapter = new BaseQuickAdapter<Notification, BaseViewHolder>(R.layout.list_item_devices, notifications) {
            @Override
            protected void convert(BaseViewHolder helper, Notification item) {
                helper.setText(R.id.txtName, typeName(item.getType()));
            }
        };
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        // The row's notification is taken from the adapter field, which is the same list the
        // create, update and delete callbacks later change.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> showNotificationDialog(adapter.getItem(position)));
        adapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> onItemLongClicked(position));
    }

    private boolean onItemLongClicked(int position) {
        // Nothing is deleted until the dialog's confirm button is pressed, and deleteNotification
        // also closes the dialog.
        showCancelableDialog("Are you sure?", "Can't recover the Notification.", "Delete!",
                dialog -> deleteNotification(adapter.getItem(position), dialog));
        return true;
    }

    private void deleteNotification(Notification notification, SweetAlertDialog dialog) {
        // The crud presenter works on one current notification, so it is set before each call.
        notificationCrudPresenter.setNotification(notification);
        notificationCrudPresenter.deleteNotification();
        dialog.dismiss();
    }

    /**
     * The dialog edits the notification in place. A new one starts with the first type, which is
     * what the type spinner shows. Nothing opens before the calendars and types have arrived.
     */
    private void showNotificationDialog(Notification notification) {
        if (calendars == null || notificationParsers == null) {
            return;
        }
        // Only a notification with no type gets the first type, and only when some types exist. An
        // existing notification keeps its own type.
        if (notification.getType() == null && !notificationParsers.isEmpty()) {
            notification.setType(notificationParsers.get(0).getKey());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_notification, null);
        DialogNotificationHolder holder = new DialogNotificationHolder(notification, view, calendars);
        holder.setKeyNames(alarms);
        holder.setupTypeSpinner(notificationParsers);
        holder.setupCalendarSpinner();
        // Id 0 marks an unsaved notification; saveNotification uses the same test to choose
        // between create and update.
        setViewObjectText(holder.getDialogHeader(), notification.getId() == 0 ? "Create Notification" : "Update Notification");

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        // Saving passes on the same object that the dialog edited.
        holder.getBtnUpdate().setOnClickListener(v -> saveNotification(notification, dialog));
        dialog.show();
    }

    private void saveNotification(Notification notification, AlertDialog dialog) {
        notificationCrudPresenter.setNotification(notification);
        // Id 0 means create; any other id means update.
        if (notification.getId() == 0) {
            notificationCrudPresenter.createNotification();
        } else {
            notificationCrudPresenter.updateNotification();
        }
        dialog.dismiss();
    }

    /**
     * Removes the first entry with the same id from the shown list.
     */
    private void removeFromList(Notification notification) {
        // This changes the adapter's backing list directly, so both callers call
        // notifyDataSetChanged afterwards. If no id matches, nothing is removed.
        ListIterator<Notification> iterator = adapter.getData().listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == notification.getId()) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * The result must be mutable: the "No Value" calendar is put first. The types load next.
     */
    @Override
    public void showCalendarPage(List<Calendar> result) {
        // The placeholder is given only a name before it goes to the front of the list.
        Calendar zeroCalendar = new Calendar();
        zeroCalendar.setName("No Value");
        result.add(0, zeroCalendar);
        calendars = result;
        // Next step of the chain: once the calendars are stored, the types are requested.
        notificationCrudPresenter.loadTypes();
    }

    @Override
    public void showCalendars(List<Calendar> calendars) {
    }

    /**
     * The list loads once the types are known.
     */
    @Override
    public void showNotificationTypes(List<Typed> types) {
        // The parser list is rebuilt on each result. Each parser pairs the raw type key with the
        // name typeName gives for it.
        notificationParsers = new ArrayList<>();
        for (Typed typed : types) {
            notificationParsers.add(new NotificationParser(typed.getType(), typeName(typed.getType())));
        }
        // The list is filtered to the signed-in user before it loads.
        notificationListPresenter.filterByUser(user);
        notificationListPresenter.loadNotifications();
    }

    @Override
    public void showNotificationPage(List<Notification> page) {
        renderNotifications(page);
    }

    @Override
    public void showNotifications(List<Notification> notifications) {
        renderNotifications(notifications);
    }

    @Override
    public void showNotificationSearch(List<Notification> notifications) {
        renderNotifications(notifications);
    }

    @Override
    public void showNotificationFilter(List<Notification> notifications) {
        renderNotifications(notifications);
    }

    /**
     * A created notification is added at the end.
     */
    @Override
    public void showNotificationEdit(Notification notification) {
        adapter.addData(notification);
    }

    /**
     * An updated notification replaces the shown one.
     */
    @Override
    public void showNotificationRead(Notification notification) {
        // Removing and then re-adding moves an updated notification to the end of the list instead
        // of keeping its place.
        removeFromList(notification);
        adapter.notifyDataSetChanged();
        adapter.addData(notification);
    }

    /**
     * A deleted notification leaves the list.
     */
    @Override
    public void showNotification(Notification notification) {
        // If no id matches, the list stays the same but is still redrawn.
        removeFromList(notification);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The progress dialog is shown here and closed in hideLoading.
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showError(String message) {
        showErrorToast(message);
    }

    @Override
    public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    /**
     * showMessage opens the error dialog, while showDialog opens the warning dialog.
     */
    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }
}
