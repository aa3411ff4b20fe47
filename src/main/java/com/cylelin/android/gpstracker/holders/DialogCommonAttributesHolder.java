/*
 * Drives an attribute-editing dialog: it picks the input control for an attribute, prefills it in
 * the user's units and writes each edit back to the attribute. bindAttribute and
 * bindToggleAttribute store the AttributeParser being edited and return a ViewStateLists of views
 * to hide and show, which the caller applies. inputText is called by the binding class's text
 * watcher and converts each edit back to the stored type and unit. A bind call must come before
 * any text change, because inputText reads the stored attribute.
 */
package com.cylelin.android.gpstracker.holders;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.BaseAttributesActivity;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.ViewStateLists;

public class DialogCommonAttributesHolder {
    @BindView(R.id.txtValue)
    EditText txtValue;
    @BindView(R.id.spinnerHeader)
    TextView spinnerHeader;
    @BindView(R.id.dialogHeader)
    TextView dialogHeader;
    @BindView(R.id.txtValueHeader)
    TextView txtValueHeader;
    @BindView(R.id.spinner)
    MaterialSpinner spinner;
    @BindView(R.id.spinnerValues)
    MaterialSpinner spinnerValues;
    @BindView(R.id.buttonToggle)
    JellyToggleButton buttonToggle;
    @BindView(R.id.spinnerBackground)
    LinearLayout spinnerBackground;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    /**
     * Supplies setObjectText and setSwitchChecked, which are used to put values into the views.
     */
    private final BaseAttributesActivity binder;
    private final User user;
    /**
     * The attribute being edited. Each bind call sets it, and inputText and the toggle listener
     * write to it.
     */
    private AttributeParser attribute;

    public DialogCommonAttributesHolder(BaseAttributesActivity binder, User user, View view) {
        this.user = user;
        ButterKnife.bind(this, view);
        this.binder = binder;
    }

    /**
     * The instanceof checks are mutually exclusive, so at most one assignment runs. Any other
     * type, including null, Float and String, yields 0.
     */
    private double toDouble(Object value) {
        double val = 0;
        if (value instanceof Long) {
            val = ((Long) value);
        }
        if (value instanceof Integer) {
            val = ((Integer) value);
        }
        if (value instanceof Double) {
            val = ((Double) value);
        }
        return val;
    }

    /**
     * In every case this hides the toggle and the spinner area and shows the text field.
     */
    private ViewStateLists setupTextInput(boolean isDouble, boolean isString, boolean isLong, String value) {
        ViewStateLists viewStateLists = new ViewStateLists();
        viewStateLists.getHiddenViews().add(buttonToggle);
        viewStateLists.getHiddenViews().add(spinnerBackground);

        // The input type is reset first so the type from a previous bind does not carry over. The
        // flags are then tested in the order string, long, double; if none is set, the field stays
        // at TYPE_NULL.
        txtValue.setInputType(InputType.TYPE_NULL);
        if (isString) {
            txtValue.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (isLong) {
            txtValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (isDouble) {
            // setRawInputType changes the keyboard type without swapping the text transformation,
            // allowing digits, a decimal point and a minus sign.
            txtValue.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        // The caller assigns attribute before calling this, so if writing the text fires the text
        // watcher, inputText updates the new attribute rather than the previous one.
        binder.setObjectText(txtValue, value);
        viewStateLists.getVisibleViews().add(txtValue);
        return viewStateLists;
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    /**
     * Hides both the toggle and the text field and shows the spinner area. Unlike the bind
     * methods, it leaves attribute untouched.
     */
    public ViewStateLists buildToggleState() {
        ViewStateLists viewStateLists = new ViewStateLists();
        viewStateLists.getHiddenViews().add(buttonToggle);
        viewStateLists.getHiddenViews().add(txtValue);
        viewStateLists.getVisibleViews().add(spinnerBackground);
        return viewStateLists;
    }

    public ViewStateLists bindAttribute(AttributeParser attributeParser) {
        attribute = attributeParser;
        // The default display is the raw value turned into a string, or empty for null; the unit
        // cases below may replace it.
        String text = attributeParser.getValue() != null ? attributeParser.getValue() + "" : "";

        if (attributeParser.getDataType() != null) {
            // The user's unit label for this data type; if it is null, each case falls back to its
            // own default label.
            String dataType = user.getString(attributeParser.getDataType().getName());
            // For a data type other than these three, the header keeps whatever text it already
            // had.
            switch (attributeParser.getDataType()) {
                case SPEED_UNIT:
                    double doubleSpeed =
                        (attributeParser.getValue() != null ? toDouble(attributeParser.getValue()) : 0);
                    text = UnitFormatter.formatDecimal(UnitFormatter.toUserSpeed(user, doubleSpeed));
                    // A formatted result of exactly "0", for example from a null value, is shown
                    // as an empty field. The distance case does not do this and shows whatever
                    // formatDecimal returns.
                    text = !text.equals("0") ? text : "";
                    txtValueHeader.setText("Value ( " + (dataType == null ? "kmh" : dataType) + " )");
                    break;
                case VOLUME_UNIT:
                    // Volume values are shown unconverted; only the header names the unit.
                    txtValueHeader.setText("Value ( " + (dataType != null ? dataType : "ltr") + " )");
                    break;
                case DISTANCE_UNIT:
                    double doubleDistance =
                        (attributeParser.getValue() != null ? toDouble(attributeParser.getValue()) : 0);
                    text = UnitFormatter.formatDecimal(UnitFormatter.toUserDistance(user, doubleDistance));
                    txtValueHeader.setText("Value ( " + (dataType != null ? dataType : "km") + " )");
                    break;
            }
        } else {
            txtValueHeader.setText("Value");
        }

        // DECIMAL gets a signed decimal keyboard and NUMBER a numeric one, while TEXT, COLOR and
        // any other value type get plain text input.
        switch (attributeParser.getValueType()) {
            case DECIMAL:
                return setupTextInput(true, false, false, text);
            case NUMBER:
                return setupTextInput(false, false, true, text);
            case TEXT:
                return setupTextInput(false, true, false, text);
            case COLOR:
                return setupTextInput(false, true, false, text);
            default:
                return setupTextInput(false, true, false, text);
        }
    }

    public MaterialSpinner getSpinner() {
        return spinner;
    }

    public MaterialSpinner getSpinnerValues() {
        return spinnerValues;
    }

    public ViewStateLists bindToggleAttribute(AttributeParser attributeParser) {
        attribute = attributeParser;
        ViewStateLists viewStateLists = new ViewStateLists();
        viewStateLists.getHiddenViews().add(txtValue);
        viewStateLists.getHiddenViews().add(spinnerBackground);
        viewStateLists.getVisibleViews().add(buttonToggle);
        // Stores true when the toggle ends in State.RIGHT and false for any other state.
        buttonToggle.setOnStateChangeListener((progress, state, jellyToggleButton) -> attributeParser.setValue(state.equals(State.RIGHT)));
        // The value must be a Boolean or null, or the cast throws. The listener is attached first,
        // so any state callback raised by this call already writes to attributeParser.
        binder.setSwitchChecked(buttonToggle, (Boolean) attributeParser.getValue());
        return viewStateLists;
    }

    @OnTextChanged
    void inputText(Editable editable) {
        System.out.println(editable.toString());
        // Blank or whitespace-only text sets the value to null rather than storing an empty
        // string.
        if (editable.toString().trim().isEmpty()) {
            attribute.setValue(null);
            return;
        }
        // Parsing follows the value type. A parse failure returns without writing, so the
        // attribute keeps its last valid value while the user is still typing.
        switch (attribute.getValueType()) {
            case DECIMAL:
                double doubleValue;
                try {
                    doubleValue = Double.parseDouble(editable.toString());
                } catch (NumberFormatException e) {
                    // Partial input such as "-" or "." is not a number yet
                    return;
                }
                // Only speed and distance are converted back to the stored unit. Volume is stored
                // as typed, which matches bindAttribute showing it unconverted.
                if (attribute.getDataType() != null) {
                    switch (attribute.getDataType()) {
                        case SPEED_UNIT:
                            doubleValue = UnitFormatter.convertSpeedToBase(user, doubleValue);
                            break;
                        case DISTANCE_UNIT:
                            // Distance typed in the user's unit is scaled back to the stored unit.
                            doubleValue = doubleValue / UnitFormatter.toUserDistance(user, 1.0);
                            break;
                    }
                }
                attribute.setValue(doubleValue);
                break;
            case NUMBER:
                long longValue;
                try {
                    // Long.parseLong rejects decimals such as "1.5" and values beyond the long
                    // range, so those edits are ignored.
                    longValue = Long.parseLong(editable.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                attribute.setValue(longValue);
                break;
            default:
                // Any other value type stores the untrimmed text.
                attribute.setValue(editable.toString());
                break;
        }
    }
}
