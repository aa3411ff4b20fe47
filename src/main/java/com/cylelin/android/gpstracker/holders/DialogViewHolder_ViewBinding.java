/*
 * Assigns DialogViewHolder's four view fields from the root view passed to ButterKnife.bind. It
 * writes them directly, so those fields must stay visible within the package.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogViewHolder_ViewBinding implements Unbinder {
  public DialogViewHolder_ViewBinding(DialogViewHolder target, View source) {
    // A missing id, or a view of another class, makes the lookup throw, so the dialog layout must
    // hold all four views.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditText.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }

  @Override public void unbind() { }
}
