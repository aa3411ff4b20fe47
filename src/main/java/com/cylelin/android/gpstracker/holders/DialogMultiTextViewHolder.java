/*
 * Gives typed access to the views of a dialog with two labelled text inputs, a header and an
 * update button. ButterKnife.bind assigns the package-private fields from the inflated view in the
 * constructor, and each field has a getter.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogMultiTextViewHolder {
    @BindView(R.id.txtName)
    EditText txtName;
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.txtName1)
    EditText txtName1;
    @BindView(R.id.txtHeader1)
    TextView txtHeader1;
    @BindView(R.id.dialogHeader)
    TextView dialogHeader;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    public DialogMultiTextViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public TextView getTxtHeader() {
        return txtHeader;
    }

    public TextView getTxtHeader1() {
        return txtHeader1;
    }

    public EditText getTxtName() {
        return txtName;
    }

    public EditText getTxtName1() {
        return txtName1;
    }
}
