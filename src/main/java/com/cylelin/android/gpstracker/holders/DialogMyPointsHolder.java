/*
 * Holds the header, the update button and four point-count text views of a points dialog.
 * ButterKnife binds them in the constructor, and getters hand them out so callers can fill them
 * and wire them up.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogMyPointsHolder {

	@BindView(R.id.btnUpdate)
	Button btnUpdate;

	@BindView(R.id.dialogHeader)
	TextView dialogHeader;

	/**
	 * All four point fields are plain TextViews, so this dialog only shows values, unlike
	 * DialogPointsHolder, which binds the same ids as EditTexts.
	 */
	@BindView(R.id.txtDeviceMaidenPoints)
	TextView txtDeviceMaidenPoints;

	@BindView(R.id.txtDeviceRenewalPoints)
	TextView txtDeviceRenewalPoints;

	@BindView(R.id.txtUserMaidenPoints)
	TextView txtUserMaidenPoints;

	@BindView(R.id.txtUserRenewalPoints)
	TextView txtUserRenewalPoints;

	/**
	 * Every field stays null until ButterKnife.bind returns, so no getter is useful before
	 * construction ends.
	 */
	public  DialogMyPointsHolder (View view) {
		ButterKnife.bind(this, view);
	}

	public Button getBtnUpdate() {
		return btnUpdate;
	}

	public TextView getDialogHeader() {
		return dialogHeader;
	}

	public TextView getTxtDeviceMaidenPoints() {
		return txtDeviceMaidenPoints;
	}

	public TextView getTxtDeviceRenewalPoints() {
		return txtDeviceRenewalPoints;
	}

	public TextView getTxtUserMaidenPoints() {
		return txtUserMaidenPoints;
	}

	public TextView getTxtUserRenewalPoints() {
		return txtUserRenewalPoints;
	}
	
}
