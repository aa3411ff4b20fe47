/*
 * Callbacks for a tap, a long press and a child-view tap on a list row. Each receives the adapter,
 * the row's model and its position, and child taps also get the view id.
 */
package com.cylelin.android.gpstracker.mvp.listener;

public interface ItemChildClickListener<T> {
    void onItemClick(BaseFilterAdapter adapter, T model, int position);

    void onItemLongClick(BaseFilterAdapter adapter, T model, int position);

    void onChildViewClick(BaseFilterAdapter adapter, T model, int viewId, int position);
}
