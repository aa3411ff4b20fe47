package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DialogViewHolder {

  @BindView
  TextView dialogHeader;


  @BindView
  EditText txtName;


  @BindView
  Button btnUpdate;

  @BindView
  TextView txtHeader;


  /**
   * All four fields are set by binding against view here, so view must contain every bound id.
   */
  public DialogViewHolder(View view) {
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
