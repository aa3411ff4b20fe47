/*
 * Holds a dialog's header, name field, update button and second header text. ButterKnife fills
 * them once in the constructor, and the getters then read them.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogViewHolder {

  @BindView(R.id.dialogHeader)
  TextView dialogHeader;


  @BindView(R.id.txtName)
  EditText txtName;


  @BindView(R.id.btnUpdate)
  Button btnUpdate;

  @BindView(R.id.txtHeader)
  TextView txtHeader;


  public DialogViewHolder(View view) {
    // The view must contain all four ids. The fields are filled by DialogViewHolder_ViewBinding,
    // which ButterKnife finds by name.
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

  public EditText getTxtName() {
    return txtName;
  }
}
