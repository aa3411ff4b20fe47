package com.cylelin.android.gpstracker.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;

import java.util.ArrayList;
import java.util.function.DoubleConsumer;

/**
 * Editable fuel calibration table: each row edits one reading's sensor value (x) and fuel
 * quantity (y) in place; its remove button asks the owner to drop the row.
 */
public class DeviceReadingAdapter extends BaseQuickAdapter<DeviceFuelReading, BaseViewHolder> {

    public interface OnRemoveListener {
        void onRemove(int position);
    }

    private final OnRemoveListener removeListener;

    public DeviceReadingAdapter(OnRemoveListener removeListener) {
        super(R.layout.list_item_fuel_reading, new ArrayList<>());
        this.removeListener = removeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceFuelReading item) {
        bindValue(helper.getView(R.id.txtReadingX), item.getX(), item::setX);
        bindValue(helper.getView(R.id.txtReadingY), item.getY(), item::setY);
        helper.getView(R.id.btnRemove).setOnClickListener(v -> removeListener.onRemove(helper.getAdapterPosition()));
    }

    /**
     * Shows the value and writes every edit back; text that is empty or not a number counts as
     * 0. The watcher of the row's previous item is removed first, since rows are recycled.
     */
    private void bindValue(EditText editText, double value, DoubleConsumer setter) {
        Object previous = editText.getTag();
        if (previous instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) previous);
        }
        editText.setText(String.valueOf(value));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                double number;
                try {
                    number = Double.parseDouble(s.toString().trim());
                } catch (NumberFormatException e) {
                    number = 0;
                }
                setter.accept(number);
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }
}
