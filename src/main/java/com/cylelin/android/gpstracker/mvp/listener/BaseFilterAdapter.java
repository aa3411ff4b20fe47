/*
 * Abstract base for adapters of BaseModel items that must also implement Filterable. Its
 * constructor passes null and 0 to the h_2 constructor.
 */
package com.cylelin.android.gpstracker.mvp.listener;

import android.widget.Filterable;

import androidx.appcompat.app.h_2;

import com.cylelin.android.gpstracker.mvp.model.BaseModel;

public abstract class BaseFilterAdapter<T extends BaseModel> extends h_2 implements Filterable {
    protected BaseFilterAdapter() {
        super(null, 0);
    }
}
