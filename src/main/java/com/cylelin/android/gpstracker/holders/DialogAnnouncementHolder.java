package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Binding happens in the constructor. dialogHeader is bound but has no getter.
 */
public class DialogAnnouncementHolder {
    @BindView
    TextView autolinkTextView;
    @BindView
    Button btnUpdate;
    @BindView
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
