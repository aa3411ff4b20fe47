/*
 * Edits a Notification through a dialog: toggles, a type spinner, a calendar spinner and a
 * multi-select alarm spinner each write straight into the Notification given to the constructor.
 * The constructor binds views, copies the notification's flags onto seven toggles, and handles all
 * of them in onStateChange. Call setKeyNames before setupTypeSpinner, because setupTypeSpinner
 * calls updateAlarmVisibility, which walks keyNames when the type is "alarm". Both setup methods
 * preselect the stored value before attaching their listener. The alarm list appears only for type
 * "alarm", and its selection is kept as a joined key string under the "alarms" attribute.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidbuts.multispinnerfilter.MultiSpinner;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.NotificationParser;
import com.cylelin.android.gpstracker.utils.ListJoiner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class DialogNotificationHolder implements JellyToggleButton.OnStateChangeListener {

	@BindView(R.id.btnUpdate)
	Button btnUpdate;

	@BindView(R.id.dialogHeader)
	TextView dialogHeader;

	@BindView(R.id.spinnerHeader)
	TextView spinnerHeader;

	@BindView(R.id.alarmTypeSpinnerHeader)
	TextView alarmTypeSpinnerHeader;

	/**
	 * Alarm choices in display order, where position i matches position i of the boolean array
	 * passed to saveAlarmSelection; stays null until setKeyNames is called.
	 */
	List<KeyName> keyNames;

	@BindView(R.id.alarmTypeSpinnerLinearLayout)
	LinearLayout alarmTypeSpinnerLinearLayout;

	@BindView(R.id.vendorToggle)
	JellyToggleButton vendorToggle;

	@BindView(R.id.consumerToggle)
	JellyToggleButton consumerToggle;

	@BindView(R.id.spinnerAlarm)
	MultiSpinner spinnerAlarm;

	@BindView(R.id.spinner)
	MaterialSpinner spinner;

	@BindView(R.id.spinnerCalendar)
	MaterialSpinner spinnerCalendar;

	@BindView(R.id.notificationAlwaysToggle)
	JellyToggleButton notificationAlwaysToggle;

	@BindView(R.id.notificationMailToggle)
	JellyToggleButton notificationMailToggle;

	@BindView(R.id.notificationSmsToggle)
	JellyToggleButton notificationSmsToggle;

	@BindView(R.id.notificationWebToggle)
	JellyToggleButton notificationWebToggle;

	@BindView(R.id.notificationFirebaseToggle)
	JellyToggleButton notificationFirebaseToggle;

	/**
	 * calendars fills the calendar spinner, and notification is the object every listener here
	 * writes into, shared with whoever built this holder.
	 */
	List<Calendar> calendars;
	Notification notification;

	public DialogNotificationHolder(Notification notification, View view, List<Calendar> calendars) {
		this.notification = notification;
		this.calendars = calendars;
		ButterKnife.bind(this, view);
		// Listeners are attached before the initial setChecked calls, so any change event those
		// calls raise goes through onStateChange and writes the same value back.
		notificationAlwaysToggle.setOnStateChangeListener(this);
		notificationMailToggle.setOnStateChangeListener(this);
		notificationSmsToggle.setOnStateChangeListener(this);
		notificationWebToggle.setOnStateChangeListener(this);
		notificationFirebaseToggle.setOnStateChangeListener(this);
		vendorToggle.setOnStateChangeListener(this);
		consumerToggle.setOnStateChangeListener(this);
		notificationAlwaysToggle.setChecked(notification.getAlways());
		notificationMailToggle.setChecked(notification.getMail());
		notificationSmsToggle.setChecked(notification.getSms());
		notificationWebToggle.setChecked(notification.getWeb());
		notificationFirebaseToggle.setChecked(notification.getFirebase());
		consumerToggle.setChecked(notification.getConsumer());
		vendorToggle.setChecked(notification.getVendor());
	}

	// Stores the selected alarm keys as a comma-separated list.
	private void saveAlarmSelection(boolean[] selected) {
		// The positions come from the LinkedHashMap built in updateAlarmVisibility, which keeps
		// keyNames order, so selected[i] refers to keyNames.get(i).
		List<String> keys = new ArrayList<>();
		for (int i=0; i<selected.length; i++) {
			if (selected[i]) {
				keys.add((String) keyNames.get(i).getKey());
			}
		}
		String joinedKeys = ListJoiner.join(keys, ",");
		// A null join result leaves any earlier "alarms" value as it was.
		if (joinedKeys != null) {
			notification.set("alarms", joinedKeys);
		}
	}

	private void onCalendarSelected(MaterialSpinner view, int position, long id, Object item) {
		// The cast to Calendar holds because setupCalendarSpinner fills this spinner from the
		// calendars list.
		notification.setCalendarId(((Calendar) item).getId());
	}

	private void onTypeSelected(MaterialSpinner view, int position, long id, Object item) {
		// Changing the type runs updateAlarmVisibility again, so moving away from "alarm" removes
		// the stored alarms, and moving back rebuilds the choices from whatever "alarms" then
		// holds.
		notification.setType(((NotificationParser) item).getKey());
		updateAlarmVisibility();
	}

	private void showAlarmOptions(LinkedHashMap<String, Boolean> options) {
		// Each change passes the spinner's full boolean array, so the stored string is rebuilt
		// from the whole selection rather than patched.
		spinnerAlarm.setItems(options, selected -> saveAlarmSelection(selected));
	}

	// Alarm choices are only shown for the "alarm" type; other types drop the stored alarms.
	private void updateAlarmVisibility() {
		// A null type is handled the same way as any type other than "alarm".
		if (notification.getType() == null || !notification.getType().equals("alarm")) {
			alarmTypeSpinnerHeader.setVisibility(View.GONE);
			alarmTypeSpinnerLinearLayout.setVisibility(View.GONE);
			notification.getAttributes().remove("alarms");
			return;
		}
		alarmTypeSpinnerHeader.setVisibility(View.VISIBLE);
		alarmTypeSpinnerLinearLayout.setVisibility(View.VISIBLE);
		String previousAlarms = notification.getString("alarms");
		LinkedHashMap<String, Boolean> options = new LinkedHashMap<>();
		// Example: a stored "a,bc" marks key "bc" checked and key "b" unchecked, and with nothing
		// stored every choice starts unchecked.
		for (KeyName keyName : keyNames) {
			if (previousAlarms == null) {
				options.put(keyName.getShowName(), false);
			} else {
				// The joined string is split on commas, so only whole keys count as selected.
				options.put(keyName.getShowName(), Arrays.asList(previousAlarms.split(",")).contains((String) keyName.getKey()));
			}
		}
		showAlarmOptions(options);
	}

	@Override
	public void onStateChange(float progress, State toggleState, JellyToggleButton jellyToggleButton) {
		// State.RIGHT counts as on and any other state as off; a toggle id not listed in the
		// switch changes nothing.
		boolean checked = toggleState.equals(State.RIGHT);
		switch (jellyToggleButton.getId()) {
			case R.id.notificationAlwaysToggle:
				notification.setAlways(checked);
				break;
			case R.id.notificationMailToggle:
				notification.setMail(checked);
				break;
			case R.id.notificationSmsToggle:
				notification.setSms(checked);
				break;
			case R.id.notificationWebToggle:
				notification.setWeb(checked);
				break;
			case R.id.notificationFirebaseToggle:
				notification.setFirebase(checked);
				break;
			case R.id.consumerToggle:
				notification.setConsumer(checked);
				break;
			case R.id.vendorToggle:
				notification.setVendor(checked);
				break;
		}
	}

	public Button getBtnUpdate() {
		return btnUpdate;
	}

	public TextView getDialogHeader() {
		return dialogHeader;
	}

	/**
	 * Must be called before setupTypeSpinner or any switch to type "alarm", since
	 * updateAlarmVisibility iterates this list.
	 */
	public void setKeyNames(List<KeyName> keyNames) {
		this.keyNames = keyNames;
	}

	public void setupCalendarSpinner() {
		// A calendarId of 0 means none is set and index 0 is preselected; an id that matches no
		// calendar also falls back to index 0 without changing the notification.
		int selected = 0;
		if (notification.getCalendarId() != 0) {
			int size = calendars.size();
			for (int i=0; i<size; i++) {
				if (calendars.get(i).getId() == notification.getCalendarId()) {
					selected = i;
					break;
				}
			}
		}
		spinnerCalendar.setItems(calendars);
		// The listener is attached only after setSelectedIndex, so the preselection cannot go
		// through onCalendarSelected.
		spinnerCalendar.setSelectedIndex(selected);
		spinnerCalendar.setOnItemSelectedListener((view, position, id, item) -> onCalendarSelected(view, position, id, item));
	}

	public void setupTypeSpinner(List<NotificationParser> notificationParsers) {
		// Runs before the spinner is filled, so the alarm section matches the stored type from the
		// start.
		updateAlarmVisibility();
		String selectedKey = notification.getType();
		// Example: a stored type matching the key at position 2 of notificationParsers preselects
		// 2, while a null or unmatched type preselects 0 and leaves the stored type as it was.
		int selected = 0;
		if (selectedKey != null) {
			int size = notificationParsers.size();
			for (int i=0; i<size; i++) {
				if (notificationParsers.get(i).getKey().equals(notification.getType())) {
					selected = i;
					break;
				}
			}
		}
		spinner.setItems(notificationParsers);
		spinner.setSelectedIndex(selected);
		// As with the calendar spinner, the listener is set after setSelectedIndex, so the
		// preselection does not pass through onTypeSelected.
		spinner.setOnItemSelectedListener((view, position, id, item) -> onTypeSelected(view, position, id, item));
	}
}
