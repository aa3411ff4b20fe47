/*
 * Assigns the range bar, header and update button of DialogRangeBarViewHolder when
 * ButterKnife.bind runs in its constructor, passing the root view, layout id, field description
 * and widget class to c_2.d for each.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.appyvet.materialrangebar.RangeBar;
import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogRangeBarViewHolder_ViewBinding implements Unbinder {
	/**
	 * rangeBar must be set here before the holder's constructor calls setFormatter on it.
	 */
	public DialogRangeBarViewHolder_ViewBinding(DialogRangeBarViewHolder target, View source) {
		target.rangeBar = c_2.d(source, R.id.rangeBar,"field 'rangeBar'", RangeBar.class);
		target.dialogHeader = c_2.d(source, R.id.dialogHeader,"field 'dialogHeader'", TextView.class);
		target.btnUpdate = c_2.d(source, R.id.btnUpdate,"field 'btnUpdate'", Button.class);
	}

	@Override
	public void unbind() {
	}

}
