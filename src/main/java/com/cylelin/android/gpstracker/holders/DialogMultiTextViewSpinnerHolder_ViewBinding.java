/*
 * Fills the view fields of a DialogMultiTextViewSpinnerHolder from a dialog's root view in one
 * constructor call. ButterKnife.bind finds a class named after the holder plus the _ViewBinding
 * suffix and builds it with the holder and the root view. Each assignment passes c_2.d the root
 * view, a layout id, a field description and the expected widget class, and stores the result on
 * the target.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogMultiTextViewSpinnerHolder_ViewBinding implements Unbinder {
	/**
	 * Writes fourteen fields on the target, so the holder can use all of them as soon as this
	 * constructor returns.
	 */
	public DialogMultiTextViewSpinnerHolder_ViewBinding(DialogMultiTextViewSpinnerHolder target, View source) {
		target.polylineLinearLayout = c_2.d(source, R.id.polylineLinearLayout, "field 'polylineLinearLayout'", LinearLayout.class);
		target.txtPolylineDistance = c_2.d(source, R.id.txtPolylineDistance, "field 'txtPolylineDistance'", EditText.class);
		target.txtName = c_2.d(source, R.id.txtName,"field 'txtName'", EditText.class);

		target.txtHeader = c_2.d(source, R.id.txtHeader,"field 'txtHeader'", TextView.class);
		target.txtName1 = c_2.d(source, R.id.txtName1,"field 'txtName1'", EditText.class);
		target.txtHeader1 = c_2.d(source, R.id.txtHeader1,"field 'txtHeader1'", TextView.class);
		
		target.dialogHeader = c_2.d(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
		target.spinnerHeader = c_2.d(source, R.id.spinnerHeader, "field 'spinnerHeader'", TextView.class);
		// spinner and spinnerCalendar share the MaterialSpinner type but come from separate ids,
		// so each can carry its own items and listener.
		target.spinner = c_2.d(source, R.id.spinner, "field 'spinner'", MaterialSpinner.class);
		target.spinnerCalendar = c_2.d(source, R.id.spinnerCalendar, "field 'spinnerCalendar'", MaterialSpinner.class);

		// btnUpdate and the three numbered buttons come from distinct ids, so callers can give
		// each its own click handler.
		target.btnUpdate = c_2.d(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
		target.btn1 = c_2.d(source, R.id.btn1, "field 'btn1'", Button.class);
		target.btn2 = c_2.d(source, R.id.btn2, "field 'btn2'", Button.class);
		target.btn3 = c_2.d(source, R.id.btn3, "field 'btn3'", Button.class);
	}

	@Override
	public void unbind() {
	}

}
