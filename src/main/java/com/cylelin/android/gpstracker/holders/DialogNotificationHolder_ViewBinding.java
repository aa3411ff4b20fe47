/*
 * Assigns the fifteen view fields of DialogNotificationHolder when ButterKnife.bind runs in that
 * holder's constructor. There is one c_2.d call per field, taking the root view, a layout id, a
 * field description and the expected widget class. Right after bind returns, the holder registers
 * listeners on the toggles and sets their state, so every toggle field has to be assigned here
 * first.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.androidbuts.multispinnerfilter.MultiSpinner;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogNotificationHolder_ViewBinding implements Unbinder {
	/**
	 * keyNames, calendars and notification are not view fields; the holder sets them itself.
	 */
	public DialogNotificationHolder_ViewBinding(DialogNotificationHolder target, View source) {
		target.dialogHeader = c_2.d(source, R.id.dialogHeader,"field 'dialogHeader'", TextView.class);
		target.spinnerHeader = c_2.d(source, R.id.spinnerHeader,"field 'spinnerHeader'", TextView.class);
		target.spinner = c_2.d(source, R.id.spinner,"field 'spinner'", MaterialSpinner.class);
		target.alarmTypeSpinnerHeader = c_2.d(source, R.id.alarmTypeSpinnerHeader,"field 'alarmTypeSpinnerHeader'", TextView.class);
		// These are the two views the holder hides or shows depending on whether the notification
		// type is "alarm".
		target.alarmTypeSpinnerLinearLayout = c_2.d(source, R.id.alarmTypeSpinnerLinearLayout,"field 'alarmTypeSpinnerLinearLayout'", LinearLayout.class);
		target.spinnerAlarm = c_2.d(source, R.id.spinnerAlarm,"field 'spinnerAlarm'", MultiSpinner.class);
		// The seven toggles all bind as JellyToggleButton, and the holder's onStateChange tells
		// them apart by these same ids.
		target.notificationAlwaysToggle = c_2.d(source, R.id.notificationAlwaysToggle,"field 'notificationAlwaysToggle'", JellyToggleButton.class);
		target.notificationWebToggle = c_2.d(source, R.id.notificationWebToggle,"field 'notificationWebToggle'", JellyToggleButton.class);
		target.notificationMailToggle = c_2.d(source, R.id.notificationMailToggle,"field 'notificationMailToggle'", JellyToggleButton.class);
		target.notificationSmsToggle = c_2.d(source, R.id.notificationSmsToggle,"field 'notificationSmsToggle'", JellyToggleButton.class);
		target.notificationFirebaseToggle = c_2.d(source, R.id.notificationFirebaseToggle,"field 'notificationFirebaseToggle'", JellyToggleButton.class);
		target.vendorToggle = c_2.d(source, R.id.vendorToggle,"field 'vendorToggle'", JellyToggleButton.class);
		target.consumerToggle = c_2.d(source, R.id.consumerToggle,"field 'consumerToggle'", JellyToggleButton.class);
		target.spinnerCalendar = c_2.d(source, R.id.spinnerCalendar,"field 'spinnerCalendar'", MaterialSpinner.class);
		target.btnUpdate = c_2.d(source, R.id.btnUpdate,"field 'btnUpdate'", Button.class);
	}

	@Override
	public void unbind() {
	}

}
