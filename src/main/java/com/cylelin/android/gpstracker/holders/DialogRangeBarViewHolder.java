/*
 * Holds the range bar, header and update button of a dialog, binds them with ButterKnife and gives
 * the bar a label formatter.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appyvet.materialrangebar.RangeBar;
import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogRangeBarViewHolder {

	@BindView(R.id.rangeBar)
	RangeBar rangeBar;

	@BindView(R.id.btnUpdate)
	Button btnUpdate;

	@BindView(R.id.dialogHeader)
	TextView dialogHeader;

	public DialogRangeBarViewHolder (View view) {
		ButterKnife.bind(this, view);
		// Pin labels show the value followed by "x", so a value of 3 reads "3x"; this needs
		// rangeBar already bound.
		rangeBar.setFormatter(i -> i + "x");
	}

	public Button getBtnUpdate() {
		return btnUpdate;
	}

	public TextView getDialogHeader() {
		return dialogHeader;
	}

	public RangeBar getRangeBar() {
		return rangeBar;
	}
	
}
