/*
 * Holds the views of a device accumulators dialog, bound by ButterKnife in the constructor and
 * exposed through getters for callers to fill and read.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogViewDeviceAccumulatorsHolder {
	@BindView(R.id.btnUpdate)
	Button btnUpdate;

	@BindView(R.id.dialogHeader)
	TextView dialogHeader;

	/**
	 * txtDistance and txtHours are display-only TextViews, while txtDeviceDistance and
	 * txtDeviceHours are EditTexts the user can change.
	 */
	@BindView(R.id.txtDistance)
	TextView txtDistance;

	@BindView(R.id.txtHours)
	TextView txtHours;

	@BindView(R.id.txtDeviceDistance)
	EditText txtDeviceDistance;

	@BindView(R.id.txtDeviceHours)
	EditText txtDeviceHours;

	/**
	 * Every field stays null until ButterKnife.bind returns, so the getters are only useful after
	 * construction.
	 */
	public  DialogViewDeviceAccumulatorsHolder (View view) {
		ButterKnife.bind(this, view);
	}

	public Button getBtnUpdate() {
		return btnUpdate;
	}

	public TextView getDialogHeader() {
		return dialogHeader;
	}

	public EditText getTxtDeviceDistance() {
		return txtDeviceDistance;
	}

	public EditText getTxtDeviceHours() {
		return txtDeviceHours;
	}

	public TextView getTxtDistance() {
		return txtDistance;
	}

	public TextView getTxtHours() {
		return txtHours;
	}
	
}
