/*
 * Binds the five views of a document-attribute row into the matching fields of
 * DeviceDocumentAttributesAdapter.ViewHolder. Each field gets the result of c_2.d, called with the
 * row view, the view's resource id, a field description and the expected view class.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.tpgpstrack.bossgps.gpstracker.R;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import it.sephiroth.android.library.numberpicker.NumberPicker;

public class DeviceDocumentAttributesAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Because this class writes the fields directly, the ViewHolder fields must stay visible
     * within this package.
     */
    public DeviceDocumentAttributesAdapter$ViewHolder_ViewBinding(DeviceDocumentAttributesAdapter.ViewHolder viewHolder, View view) {
        viewHolder.editName = c_2.d(view, R.id.editName, "field 'editName'", EditText.class);
        viewHolder.expirationDatePicker = c_2.d(view, R.id.expirationDatePicker, "field 'expirationDatePicker'", DatePickerEditText.class);
        viewHolder.beforeDayPicker = c_2.d(view, R.id.beforeDayPicker, "field 'beforeDayPicker'", NumberPicker.class);
        viewHolder.afterDayPicker = c_2.d(view, R.id.afterDayPicker, "field 'afterDayPicker'", NumberPicker.class);
        viewHolder.cancel = c_2.d(view, R.id.cancel, "field 'cancel'", Button.class);
    }

    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
