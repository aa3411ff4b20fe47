/*
 * Edits a list of document expiry entries in place. Each row lets the user change a document's
 * name, its expiration date and two alert day counts, and every change is written straight back
 * into the row's DocumentExpireModel. convert hands the item to the row's ViewHolder and then
 * calls bindData, which fills the widgets from the model and attaches listeners. Row holders are
 * created through createBaseViewHolder, so they are this adapter's own ViewHolder type with its
 * AppViewHolder helpers.
 */
package com.cylelin.android.gpstracker.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.DocumentExpireModel;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import it.sephiroth.android.library.numberpicker.NumberPicker;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import q.c.a.b;

public class DeviceDocumentAttributesAdapter extends BaseQuickAdapter<DocumentExpireModel, DeviceDocumentAttributesAdapter.ViewHolder> {

    /**
     * Handed to every row's date picker setup; the inner ViewHolder reads it from the adapter.
     */
    private FragmentManager fragmentManager;

    public DeviceDocumentAttributesAdapter(List<DocumentExpireModel> data, FragmentManager fragmentManager) {
        super(R.layout.list_item_device_document_attributes, data);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(ViewHolder helper, DocumentExpireModel item) {
        // The document must be set before bindData runs, because bindData reads it and its
        // listeners write to it.
        helper.setDocument(item);
        helper.bindData();
    }

    @Override
    protected ViewHolder createBaseViewHolder(View view){
        return new ViewHolder(view);
    }

    /**
     * Declared as an inner, non-static class so it can read the adapter's fragmentManager and
     * mContext.
     */
    class ViewHolder extends AppViewHolder{
        @BindView(R.id.editName)
        EditText editName;

        @BindView(R.id.expirationDatePicker)
        DatePickerEditText expirationDatePicker;

        @BindView(R.id.beforeDayPicker)
        NumberPicker beforeDayPicker;

        @BindView(R.id.afterDayPicker)
        NumberPicker afterDayPicker;

        @BindView(R.id.cancel)
        Button cancel;
        /**
         * The model this holder currently shows; it is replaced on each rebind, and the listeners
         * read this field when they fire, so they always write to the current row's item.
         */
        DocumentExpireModel document;

        /**
         * Kept so the previous watcher can be removed before the row is rebound; otherwise
         * watchers would pile up on a recycled EditText.
         */
        TextWatcher nameWatcher;

        TextWatcher dateWatcher;

        /**
         * The annotated fields are bound through ButterKnife right after the base holder is built.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Clearing the text also fires the name watcher, which then sets the document name to
         * null.
         */
        private void clearName(View view) {
            editName.setText(null);
        }

        public void setDocument(DocumentExpireModel item) {
            this.document = item;
        }

        public void bindData() {
            // Removing the watcher first keeps watchers from piling up across rebinds, and stops
            // the setText below from firing one.
            editName.removeTextChangedListener(nameWatcher);
            editName.setText(document.getName());
            editName.addTextChangedListener(nameWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field is stored as a null name, not as an empty string.
                    if(s.length() != 0)
                        document.setName(s.toString());
                    else
                        document.setName(null);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The picker starts at the stored days-before count, and the listener's b callback
            // writes each new progress value back into the document.
            beforeDayPicker.setProgress(document.getAlertDaysBefore());
            beforeDayPicker.setNumberPickerChangeListener(new NumberPicker.a() {
                @Override
                public void a(NumberPicker view) {

                }

                @Override
                public void b(NumberPicker view, int progress, boolean fromUser) {

                    document.setAlertDaysBefore(progress);
                }

                @Override
                public void c(NumberPicker view) {

                }
            });

            // The days-after picker follows the same pattern, writing into the alert days after.
            afterDayPicker.setProgress(document.getAlertDaysAfter());
            afterDayPicker.setNumberPickerChangeListener(new NumberPicker.a() {
                @Override
                public void a(NumberPicker view) {

                }

                @Override
                public void b(NumberPicker view, int progress, boolean fromUser) {

                    document.setAlertDaysAfter(progress);
                }

                @Override
                public void c(NumberPicker view) {
                }
            });

            // The date watcher is detached while the picker is set up, so no text change during
            // setup is parsed into the model.
            expirationDatePicker.removeTextChangedListener(dateWatcher);
            setupDatePicker(fragmentManager, mContext, document.getExpirationTime(), expirationDatePicker);
            // Stores the picker's date in the model right after setup, so even a row the user
            // never touches holds the date the picker was set up with.
            document.setExpirationTime(toDateTime(expirationDatePicker.getDate()));
            expirationDatePicker.addTextChangedListener(dateWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text is parsed with the same medium date format the picker was given;
                    // text that does not parse sets the expiration time to null.
                    try {
                        Date date = DateFormat.getMediumDateFormat(mContext).parse(s.toString());
                        document.setExpirationTime(new b(date.getTime()));
                    } catch (ParseException e) {
                        document.setExpirationTime(null);
                    }
                }
            });

            // The cancel button empties the name field, which through the watcher nulls the
            // document name.
            cancel.setOnClickListener(this::clearName);
        }
    }
}
