/*
 * Collects typed references to a dialog layout with two text inputs, three extra buttons, a
 * polyline distance input in its own layout, two spinners, headers and an update button. The
 * constructor fills the package-private fields through ButterKnife.bind on the inflated view. The
 * class has no logic of its own: callers reach the views through getters, and every field has one
 * except spinnerHeader.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogMultiTextViewSpinnerHolder {
    @BindView(R.id.txtName)
    EditText txtName;
    @BindView(R.id.txtName1)
    EditText txtName1;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.btn3)
    Button btn3;
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.txtHeader1)
    TextView txtHeader1;
    @BindView(R.id.spinner)
    MaterialSpinner spinner;
    @BindView(R.id.polylineLinearLayout)
    LinearLayout polylineLinearLayout;
    @BindView(R.id.txtPolylineDistance)
    EditText txtPolylineDistance;
    @BindView(R.id.spinnerCalendar)
    MaterialSpinner spinnerCalendar;
    @BindView(R.id.spinnerHeader)
    TextView spinnerHeader;
    @BindView(R.id.dialogHeader)
    TextView dialogHeader;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    public DialogMultiTextViewSpinnerHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public Button getBtn1() {
        return btn1;
    }

    public Button getBtn2() {
        return btn2;
    }

    public Button getBtn3() {
        return btn3;
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public LinearLayout getPolylineLinearLayout() {
        return polylineLinearLayout;
    }

    public MaterialSpinner getSpinner() {
        return spinner;
    }

    public MaterialSpinner getSpinnerCalendar() {
        return spinnerCalendar;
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

    public EditText getTxtPolylineDistance() {
        return txtPolylineDistance;
    }
}
