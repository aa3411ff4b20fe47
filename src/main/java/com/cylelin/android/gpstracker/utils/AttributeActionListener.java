package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.AttributeParser;

/**
 * Actions on an attribute list: add one, edit one (tap), delete one (long press).
 */
public interface AttributeActionListener {
    void onAddAttribute();

    void onEditAttribute(AttributeParser attribute);

    void onDeleteAttribute(AttributeParser attribute);
}
