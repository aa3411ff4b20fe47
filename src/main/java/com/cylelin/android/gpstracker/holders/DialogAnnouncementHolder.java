/*
 * Holds the header, auto-link text and update button of an announcement dialog layout, and
 * ButterKnife.bind fills them in from the inflated view when the holder is constructed. The fields
 * are package-private so the binding class can assign them, and only the text view and the button
 * have getters.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogAnnouncementHolder {
    @BindView(R.id.autolinkTextView)
    TextView autolinkTextView;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.dialogHeader)
    TextView dialogHeader;

    public DialogAnnouncementHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public TextView getAutolinkTextView() {
        return autolinkTextView;
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }
}
