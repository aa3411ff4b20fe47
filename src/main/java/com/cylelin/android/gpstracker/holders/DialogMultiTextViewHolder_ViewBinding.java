/*
 * Assigns all six views of DialogMultiTextViewHolder by ID. findRequiredViewAsType fails with an
 * error naming the quoted field if a view is absent or has the wrong type.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogMultiTextViewHolder_ViewBinding implements Unbinder {
    public DialogMultiTextViewHolder_ViewBinding(DialogMultiTextViewHolder target, View view) {
        target.txtName = Utils.findRequiredViewAsType(view, R.id.txtName, "field 'txtName'", EditText.class);
        target.txtHeader = Utils.findRequiredViewAsType(view, R.id.txtHeader, "field 'txtHeader'", TextView.class);
        target.txtName1 = Utils.findRequiredViewAsType(view, R.id.txtName1, "field 'txtName1'", EditText.class);
        target.txtHeader1 = Utils.findRequiredViewAsType(view, R.id.txtHeader1, "field 'txtHeader1'", TextView.class);
        target.dialogHeader = Utils.findRequiredViewAsType(view, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
        target.btnUpdate = Utils.findRequiredViewAsType(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    }

    /**
     * No listeners were attached, so there is nothing to detach, and the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
