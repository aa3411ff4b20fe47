/*
 * Shows a device's attributes in a list fragment and edits them through a spinner dialog.
 * loadAttributes runs prepareAttributes over the attributes field to set display names and
 * time-zone options, then loadAttributesAndShow closes the progress dialog and attaches the list.
 * Add and edit open showAttributeDialog, which copies the device's current values into every
 * parser; bindParser then shapes the dialog for the chosen parser's value type. The update button
 * writes selectedAttribute back to the device and calls onAttributeUpdated, and attributesHolder
 * and selectedAttribute always belong to the dialog opened last.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.holders.DialogCommonAttributesHolder;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.ExtendedModel;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.TimeZoneAttribute;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.AttributeActionListener;
import com.cylelin.android.gpstracker.utils.ViewStateLists;

import e.d.c.f_2;

import i.c.i_2;
import i.c.j_2;
import i.c.s.b.a;

import java.util.List;

public abstract class BaseAttributesActivity extends FragmentHostActivity {

    /**
     * Holds what the chain built in loadAttributes returns; it stays null until that method runs,
     * which onStop checks for.
     */
    i.c.t.b subscription;
    /**
     * Replaced on each showAttributeDialog call, so spinner callbacks bind into the views of the
     * newest dialog.
     */
    DialogCommonAttributesHolder attributesHolder;
    /**
     * Set in showAttributeList; the listener callbacks read this field when they fire rather than
     * a list captured earlier.
     */
    List<AttributeParser> attributes;
    /**
     * The parser the update button saves; set when the dialog opens and again on each spinner
     * pick.
     */
    AttributeParser selectedAttribute = null;

    /**
     * Chooses the dialog's input views from the parser's value type. For drop-downs it also fills
     * the spinner and writes the shown option back into the parser at once, so the parser holds an
     * option value before any user pick.
     */
    private void bindParser(AttributeParser parser, DialogCommonAttributesHolder holder) {
        ViewStateLists stateLists;
        switch (parser.getValueType()) {
            case TEXT:
            case COLOR:
            case DECIMAL:
            case NUMBER:
                stateLists = holder.bindAttribute(parser);
                break;
            case BOOLEAN:
                stateLists = holder.bindToggleAttribute(parser);
                break;
            case DROP_DOWN:
                // Index 0 is the fallback when the parser has no value or no option matches it.
                int currentIndex = 0;
                stateLists = holder.buildToggleState();
                // Both time-zone keys use the options prepareAttributes attached through
                // getTimeZones, which is why they are cast to TimeZoneAttribute here.
                if (parser.getKey().equals("timezone") || parser.getKey().equals("decoder.timezone")) {
                    holder.getSpinnerValues().setItems(parser.getOptions());
                    // For time zones the fallback is getSelectedTimeZoneIndex rather than 0; a
                    // matching stored value still wins.
                    currentIndex = getSelectedTimeZoneIndex();

                    if (parser.getValue() != null) {
                        for (int i = 0, size = parser.getOptions().size(); i < size; i++) {
                            if (((TimeZoneAttribute) parser.getOptions().get(i)).getValue().equals(parser.getValue())) {
                                currentIndex = i;
                                break;
                            }
                        }
                    }

                    holder.getSpinnerValues().setSelectedIndex(currentIndex);
                    // Writes the shown zone back, so a stored value that matched nothing becomes
                    // the fallback zone if the user saves.
                    parser.setValue(((TimeZoneAttribute) parser.getOptions().get(currentIndex)).getValue());
                    holder.getSpinnerValues().setOnItemSelectedListener((view, position, id, item) ->
                            parser.setValue(((TimeZoneAttribute) item).getValue()));
                    break;
                }

                f_2 gson = new f_2();

                // Options come from a raw resource named by the lowercased key and are parsed into
                // KeyName entries; each display name is then resolved through resolveString.
                List<KeyName> names = getListValue(gson, KeyName.class, readRawResourceByName(parser.getKey().toLowerCase()));
                for (KeyName option : names) {
                    option.setShowName(resolveString(option.getName()));
                }

                parser.setOptions((List) names);
                holder.getSpinnerValues().setItems(parser.getOptions());

                // Strings match keys by equals; Long or Double values match by double value, so a
                // stored Long 2 selects an option whose key is the number 2.0.
                if (parser.getValue() != null) {
                    for (int i = 0, size = names.size(); i < size; i++) {
                        if ((parser.getValue() instanceof String && parser.getValue().equals(names.get(i).getKey())) ||
                                ((parser.getValue() instanceof Double || parser.getValue() instanceof Long) && toDoubleValue(parser.getValue()) == toDoubleValue(names.get(i).getKey()))) {
                            currentIndex = i;
                            break;
                        }
                    }
                }

                holder.getSpinnerValues().setSelectedIndex(currentIndex);
                // The option list must be non-empty, since the entry at the chosen index is read
                // here; the listener then keeps the parser's value equal to the picked key, not
                // its display name.
                parser.setValue(names.get(currentIndex).getKey());
                holder.getSpinnerValues().setOnItemSelectedListener((view, position, id, item) ->
                        parser.setValue(((KeyName) item).getKey()));
                break;
            default:
                stateLists = new ViewStateLists();
                break;
        }

        // Hiding runs before showing, so for a view named in both lists the second call has the
        // last word.
        makeViewsGone(stateLists.getGoneViews());
        makeViewsVisible(stateLists.getVisibleViews());
    }

    /**
     * Stores the list before attaching it so the callbacks, which read the field, see the same
     * list; add opens the dialog with no selection, edit with the tapped parser.
     */
    private void showAttributeList(List<AttributeParser> attributes, User user, ExtendedModel device) {
        this.attributes = attributes;
        showAttributeFragment("Attributes");
        attachAttributeList(attributeFragment, device, this.attributes, new AttributeActionListener() {
            @Override
            public void onAddAttribute() {
                showAttributeDialog(user, device, BaseAttributesActivity.this.attributes, null);
            }

            @Override
            public void onDeleteAttribute(AttributeParser parser) {
                // After confirmation this only removes the key from the device's attributes and
                // refreshes the fragment; unlike a save, it does not call onAttributeUpdated.
                showCancelableDialog("Are you sure?", "Can't recover the attribute.", "Delete!", (dialog) -> {
                    device.getAttributes().remove(parser.getKey());
                    if (attributeFragment != null) {
                        attributeFragment.updateAttributes(filterAttributes(device, BaseAttributesActivity.this.attributes));
                    }
                    dialog.dismissWithAnimation();
                });
            }

            @Override
            public void onEditAttribute(AttributeParser parser) {
                showAttributeDialog(user, device, BaseAttributesActivity.this.attributes, parser);
            }
        });
    }

    private double toDoubleValue(Object value) {
        // Casts to Number, so it accepts only numeric values such as Long, Double or numeric
        // option keys.
        return ((Number) value).doubleValue();
    }

    /**
     * Copies each parser's value from the device by key, so the dialog starts from the device's
     * current state rather than from edits left by an earlier dialog.
     */
    private void refreshParserValues(ExtendedModel device, List<AttributeParser> attributes) {
        for (AttributeParser parser : attributes) {
            parser.setValue(device.getAttributes().get(parser.getKey()));
        }
    }

    /**
     * The picked parser becomes the one the update button saves, and the dialog's views are
     * rebound for its type.
     */
    private void onParserSelected(MaterialSpinner view, int position, long id, Object item) {
        selectedAttribute = (AttributeParser) item;
        bindParser((AttributeParser) item, attributesHolder);
    }

    private void onAttributeSaved(ExtendedModel device, List attributes, AlertDialog dialog, View view) {
        // A parser with no value blocks the save and leaves the dialog open.
        if (selectedAttribute.getValue() == null) {
            showWarningToast("Value not selected!");
            return;
        }

        // The runtime type picks the typed device.set overload; a value of any other type writes
        // nothing, yet the steps below still refresh, dismiss and notify.
        if (selectedAttribute.getValue() instanceof String) {
            device.set(selectedAttribute.getKey(), (String) selectedAttribute.getValue());
        } else if (selectedAttribute.getValue() instanceof Long) {
            device.set(selectedAttribute.getKey(), (Long) selectedAttribute.getValue());
        } else if (selectedAttribute.getValue() instanceof Double) {
            device.set(selectedAttribute.getKey(), (Double) selectedAttribute.getValue());
        } else if (selectedAttribute.getValue() instanceof Boolean) {
            device.set(selectedAttribute.getKey(), (Boolean) selectedAttribute.getValue());
        }

        if (attributeFragment != null) {
            attributeFragment.updateAttributes(filterAttributes(device, attributes));
        }

        dialog.dismiss();
        onAttributeUpdated();
    }

    public abstract void onAttributeUpdated();

    /**
     * Runs over the whole list before display: resolves each display name and, for any key
     * containing timezone, attaches the time-zone options that bindParser later reads.
     */
    private j_2<List> prepareAttributes(List attributes) throws Exception {
        for (AttributeParser parser : (List<AttributeParser>) attributes) {
            parser.setShowName(resolveString(parser.getName()));
            if (parser.getKey().contains("timezone")) {
                parser.setOptions(getTimeZones());
            }
        }
        return i_2.F(attributes);
    }

    private void loadAttributesAndShow(User user, ExtendedModel device, List attributes) throws Exception {
        // The progress dialog shown by loadAttributes closes before the list appears.
        dismissProgressDialog();
        showAttributeList(attributes, user, device);
    }

    /**
     * attributes must be non-empty, since the entry at the chosen position is read; a null or
     * unmatched selected falls back to position 0.
     */
    public void showAttributeDialog(User user, ExtendedModel device, List<AttributeParser> attributes, AttributeParser selected) {
        refreshParserValues(device, attributes);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_common_attributes_selection, null);
        attributesHolder = new DialogCommonAttributesHolder(this, user, dialogView);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .create();

        dialog.setView(dialogView);

        setViewObjectText(attributesHolder.getDialogHeader(), "Attributes");
        attributesHolder.getSpinner().setItems((List) attributes);

        int position = 0;

        if (selected != null) {
            for (int i = 0, size = attributes.size(); i < size; i++) {
                // Matches by key, so a parser passed in from the list fragment selects its entry
                // even if it is a different object; a selected parser with the key of entry 2
                // opens the spinner at index 2.
                if (attributes.get(i).getKey().equals(selected.getKey())) {
                    position = i;
                    break;
                }
            }

        }

        // The first binding runs here directly, before the spinner listener is set, so the initial
        // setup does not pass through onParserSelected.
        selectedAttribute = attributes.get(position);
        attributesHolder.getSpinner().setSelectedIndex(position);
        bindParser(selectedAttribute, attributesHolder);

        attributesHolder.getSpinner().setOnItemSelectedListener((view, position1, id, item) -> onParserSelected(view, position1, id, item));

        // The button saves selectedAttribute as it stands at click time, which may differ from the
        // parser first shown.
        attributesHolder.getBtnUpdate().setOnClickListener(v1 -> onAttributeSaved(device, attributes, dialog, v1));

        dialog.show();
    }

    public void loadAttributes(User user, ExtendedModel device) {
        // Subclass hook, then the progress dialog that loadAttributesAndShow later dismisses.
        onLoadingStarted();
        progressDialog.show();
        // Starts from the attributes field, passes it through prepareAttributes and hands the
        // result to loadAttributesAndShow; the returned object is kept for onStop.
        subscription = i_2.F(attributes)
                .U(i.c.z.a.a())
                .x(attributes -> prepareAttributes(attributes))
                .H(a.a())
                .Q(attributes -> loadAttributesAndShow(user, device, attributes));
    }

    public abstract void onLoadingStarted();

    @Override
    protected void onStop() {
        // Skipped when loadAttributes never ran and when g() already reports true.
        if (subscription != null && !subscription.g()) {
            subscription.f();
        }
        super.onStop();
    }
}
