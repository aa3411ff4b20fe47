/*
 * Connects the four bound views of RecyclerViewModelFragment to the inflated layout in its
 * constructor, and detaches them in unbind, so the fragment holds no view references afterwards.
 */
package com.cylelin.android.gpstracker.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tpgpstrack.bossgps.gpstracker.R;

public class RecyclerViewModelFragment_ViewBinding implements Unbinder {
    private RecyclerViewModelFragment target;

    public RecyclerViewModelFragment_ViewBinding(RecyclerViewModelFragment recyclerViewModelFragment, View view) {
        this.target = recyclerViewModelFragment;
        // Each lookup fails with an error naming the quoted field if the id is missing or the view
        // has a different type.
        recyclerViewModelFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        recyclerViewModelFragment.heading = Utils.findRequiredViewAsType(view, R.id.heading, "field 'heading'", TextView.class);
        recyclerViewModelFragment.searchView = Utils.findRequiredViewAsType(view, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        recyclerViewModelFragment.action_up_btn = Utils.findRequiredViewAsType(view, R.id.action_up_btn, "field 'action_up_btn'", ImageButton.class);
    }

    @Override
    public void unbind() {
        RecyclerViewModelFragment recyclerViewModelFragment = this.target;
        // A second unbind finds target already null and returns, so the fields are cleared only
        // once.
        if (recyclerViewModelFragment == null) {
            return;
        }
        this.target = null;
        recyclerViewModelFragment.mRecyclerView = null;
        recyclerViewModelFragment.heading = null;
        recyclerViewModelFragment.searchView = null;
        recyclerViewModelFragment.action_up_btn = null;
    }
}
