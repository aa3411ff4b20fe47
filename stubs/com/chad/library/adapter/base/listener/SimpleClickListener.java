/** Replacement for BaseRecyclerViewAdapterHelper 2.x (not served): the app uses only its log tag. */
package com.chad.library.adapter.base.listener;

public abstract class SimpleClickListener {
    public static final String TAG = "SimpleClickListener";
}
