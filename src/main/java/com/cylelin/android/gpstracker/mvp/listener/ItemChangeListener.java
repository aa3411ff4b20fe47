/*
 * Callback pair for a model being checked or unchecked, with that model passed in each case.
 */
package com.cylelin.android.gpstracker.mvp.listener;

public interface ItemChangeListener<T> {

    void onItemChecked(T model);

    void onItemUnchecked(T model);
}
