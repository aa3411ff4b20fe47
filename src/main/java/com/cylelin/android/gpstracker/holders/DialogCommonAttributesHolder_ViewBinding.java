/*
 * Wires DialogCommonAttributesHolder to its layout. It assigns each bound view by ID and attaches
 * a text watcher to the value field that forwards each completed change to the holder's inputText.
 * The watcher and its view are kept in fields so unbind can detach that same watcher.
 */
package com.cylelin.android.gpstracker.holders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogCommonAttributesHolder_ViewBinding implements Unbinder {
    private TextWatcher textWatcher;
    private View txtValueView;

    public DialogCommonAttributesHolder_ViewBinding(DialogCommonAttributesHolder target, View view) {
        View view1;
        // findRequiredView fails if the view is absent, and castView then checks that it is an
        // EditText. The error messages name the field and the method that depend on this view.
        view1 = Utils.findRequiredView(view, R.id.txtValue, "field 'txtValue' and method 'inputText'");
        target.txtValue = Utils
                .castView(view1, R.id.txtValue, "field 'txtValue'", EditText.class);
        // Only afterTextChanged forwards, so inputText sees the full text after each change; the
        // other two callbacks do nothing.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.inputText(editable);
            }
        };
        ((TextView) view1).addTextChangedListener(textWatcher);
        // Kept so unbind can reach the view the watcher was added to.
        txtValueView = view1;
        target.txtValueHeader = Utils.findRequiredViewAsType(view, R.id.txtValueHeader, "field 'txtValueHeader'", TextView.class);
        target.dialogHeader = Utils.findRequiredViewAsType(view, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
        target.spinnerHeader = Utils.findRequiredViewAsType(view, R.id.spinnerHeader, "field 'spinnerHeader'", TextView.class);
        target.spinner = Utils.findRequiredViewAsType(view, R.id.spinner, "field 'spinner'", MaterialSpinner.class);
        target.spinnerValues = Utils.findRequiredViewAsType(view, R.id.spinnerValues, "field 'spinnerValues'", MaterialSpinner.class);
        target.buttonToggle = Utils.findRequiredViewAsType(view, R.id.buttonToggle, "field 'buttonToggle'", JellyToggleButton.class);
        target.spinnerBackground = Utils.findRequiredViewAsType(view, R.id.spinnerBackground, "field 'spinnerBackground'", LinearLayout.class);
        target.btnUpdate = Utils.findRequiredViewAsType(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    }

    /**
     * Removes the watcher so later text changes no longer reach the holder; the assigned view
     * fields are left in place.
     */
    @Override
    public void unbind() {
        ((TextView) txtValueView).removeTextChangedListener(textWatcher);
    }
}
