/*
 * Drives a dialog for adjusting a user's four point balances. Under each point input, a label
 * shows the current balance, the entered change and the resulting total, and it is redrawn on
 * every edit. The constructor binds views, stores the user and activity, and then wires each point
 * input through bindPointsField, which renders once and then attaches a TextWatcher. Parsing and
 * text setting go through UserActivity's getLongFromEditText and setTextToView. The rate and
 * remarks inputs and the save button are only exposed through getters for callers to read and
 * handle.
 */
package com.cylelin.android.gpstracker.holders;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.UserActivity;
import com.cylelin.android.gpstracker.mvp.model.User;

public class DialogPointsHolder {

  @BindView(R.id.btnUpdate)
  Button btnUpdate;

  @BindView(R.id.dialogHeader)
  TextView dialogHeader;

  @BindView(R.id.txtUserMaidenPoints)
  EditText txtUserMaidenPoints;

  @BindView(R.id.txtUserRenewalPoints)
  EditText txtUserRenewalPoints;

  @BindView(R.id.txtDeviceMaidenPoints)
  EditText txtDeviceMaidenPoints;

  @BindView(R.id.txtDeviceRenewalPoints)
  EditText txtDeviceRenewalPoints;

  @BindView(R.id.txtUserMaidenRate)
  EditText txtUserMaidenRate;

  @BindView(R.id.txtUserRenewalRate)
  EditText txtUserRenewalRate;

  @BindView(R.id.txtDeviceMaidenRate)
  EditText txtDeviceMaidenRate;

  @BindView(R.id.txtDeviceRenewalRate)
  EditText txtDeviceRenewalRate;

  @BindView(R.id.txtRemarks)
  EditText txtRemarks;

  @BindView(R.id.textUserMaidenPoints)
  TextView textUserMaidenPoints;

  @BindView(R.id.textUserRenewalPoints)
  TextView textUserRenewalPoints;

  @BindView(R.id.textDeviceMaidenPoints)
  TextView textDeviceMaidenPoints;

  @BindView(R.id.textDeviceRenewalPoints)
  TextView textDeviceRenewalPoints;

  /**
   * activity supplies the label strings, number parsing and text updates, and must be set before
   * bindAllFields runs.
   */
  private UserActivity activity;
  private User user;
  private boolean numericInput;

  public DialogPointsHolder(View view, User user, UserActivity activity, boolean numericInput) {
    ButterKnife.bind(this, view);
    this.activity = activity;
    this.user = user;
    // bindAllFields comes last because updatePointsText needs activity and user, which are
    // assigned just above.
    this.numericInput = numericInput;
    bindAllFields();
  }

  private void attachWatcher(EditText input, TextView view, long value, String label) {
    // Signed numeric input lets the user type negative changes such as -30; when numericInput is
    // false, the input type set by the layout stays.
    if (numericInput) {
      input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }
    input.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // value is the balance captured at bind time, so each edit recomputes against that
        // original balance rather than adding up earlier edits.
        updatePointsText(input, view, value, label);
      }
    });
  }

  private void bindPointsField(EditText editText, TextView textView, long points, String label) {
    // Rendering before attaching the watcher shows the label with the current balance before the
    // user types anything.
    updatePointsText(editText, textView, points, label);
    attachWatcher(editText, textView, points, label);
  }

  private void bindAllFields() {
    // The renewal rows take their balances from the user's revival-point getters.
    bindPointsField(txtUserMaidenPoints, textUserMaidenPoints, user.getUserMaidenPoints(), activity.getString(R.string.user_maiden_points));
    bindPointsField(txtUserRenewalPoints, textUserRenewalPoints, user.getUserRevivalPoints(), activity.getString(R.string.user_renewal_points));
    bindPointsField(txtDeviceMaidenPoints, textDeviceMaidenPoints, user.getDeviceMaidenPoints(), activity.getString(R.string.device_maiden_points));
    bindPointsField(txtDeviceRenewalPoints, textDeviceRenewalPoints, user.getDeviceRevivalPoints(), activity.getString(R.string.device_renewal_points));
  }

  // Shows "label ( current [+|- change = total] ) " for the entered change.
  private void updatePointsText(EditText editText, TextView textView, long points, String label) {
    // Example: points 100 with entry -30 renders "label ( 100 - 30 = 70 ) ", entry 25 gives "label
    // ( 100 + 25 = 125 ) ", and a change of 0 gives "label ( 100 ) ".
    long deltaPoints = activity.getLongFromEditText(editText);
    StringBuilder labelBuilder = new StringBuilder(label);
    labelBuilder.append(" ( ");
    labelBuilder.append(points);
    if (deltaPoints > 0) {
      labelBuilder.append(" + ");
      labelBuilder.append(deltaPoints);
      labelBuilder.append(" = ");
      labelBuilder.append(points + deltaPoints);
    } else if (deltaPoints < 0) {
      labelBuilder.append(" - ");
      // The sign is written separately, so the magnitude is negated to show "- 30" instead of "-
      // -30".
      labelBuilder.append(-deltaPoints);
      labelBuilder.append(" = ");
      labelBuilder.append(points + deltaPoints);
    }
    labelBuilder.append(" ) ");
    activity.setTextToView(textView, labelBuilder);
  }

  public Button getSaveButton() {
    return btnUpdate;
  }

  public TextView getTitleView() {
    return dialogHeader;
  }

  public EditText getDeviceMaidenPointsText() {
    return txtDeviceMaidenPoints;
  }

  /**
   * The rate inputs get no watcher and no preview label, so only callers read their contents.
   */
  public EditText getDeviceMaidenRateText() {
    return txtDeviceMaidenRate;
  }

  /**
   * The Revival getters return the renewal-point inputs.
   */
  public EditText getDeviceRevivalPointsText() {
    return txtDeviceRenewalPoints;
  }

  public EditText getDeviceRevivalRateText() {
    return txtDeviceRenewalRate;
  }

  public EditText getRemarksText() {
    return txtRemarks;
  }

  public EditText getUserMaidenPointsText() {
    return txtUserMaidenPoints;
  }

  public EditText getUserMaidenRateText() {
    return txtUserMaidenRate;
  }

  public EditText getUserRevivalPointsText() {
    return txtUserRenewalPoints;
  }

  public EditText getUserRevivalRateText() {
    return txtUserRenewalRate;
  }
}
