package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Holds two text inputs, three extra buttons, two spinners and a polyline section with a distance
 * input. Fields stay package-private for the binding class.
 */
public class DialogMultiTextViewSpinnerHolder {
    @BindView
    EditText txtName;
    @BindView
    EditText txtName1;
    @BindView
    Button btn1;
    @BindView
    Button btn2;
    @BindView
    Button btn3;
    @BindView
    TextView txtHeader;
    @BindView
    TextView txtHeader1;
    @BindView
    MaterialSpinner spinner;
    @BindView
    LinearLayout polylineLinearLayout;
    @BindView
    EditText txtPolylineDistance;
    @BindView
    MaterialSpinner spinnerCalendar;
    /**
     * The only bound view without a getter.
     */
    @BindView
    TextView spinnerHeader;
    @BindView
    TextView dialogHeader;
    @BindView
    Button btnUpdate;

    /**
     * Binding runs in the constructor, so the getters return the bound views as soon as the holder
     * exists.
     */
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
