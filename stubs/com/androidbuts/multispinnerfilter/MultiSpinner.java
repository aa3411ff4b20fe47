/** Replacement for MultiSpinnerFilter (com.androidbuts, not served): a field that picks several items in a check-list dialog. */
package com.androidbuts.multispinnerfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the checked items' names; a tap opens a check list of all items, and OK reports which
 * are checked, in item order.
 */
public class MultiSpinner extends TextView {

    private final List<String> names = new ArrayList<>();
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    public MultiSpinner(Context context) {
        this(context, null);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showChoices());
    }

    /**
     * The map's keys are the names in order; its values say which start checked.
     */
    public void setItems(LinkedHashMap<String, Boolean> items, MultiSpinnerListener listener) {
        this.listener = listener;
        names.clear();
        selected = new boolean[items.size()];
        int i = 0;
        for (Map.Entry<String, Boolean> item : items.entrySet()) {
            names.add(item.getKey());
            selected[i++] = Boolean.TRUE.equals(item.getValue());
        }
        showSelection();
    }

    private void showChoices() {
        boolean[] checked = selected.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(names.toArray(new String[0]), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    selected = checked;
                    showSelection();
                    if (listener != null) {
                        listener.onItemsSelected(selected.clone());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (selected[i]) {
                text.append(text.length() == 0 ? "" : ", ").append(names.get(i));
            }
        }
        setText(text);
    }
}
