/*
 * Assigns the two bound views of RecyclerViewAttributeFragment from the inflated view. Each lookup
 * checks that the id exists and has the expected type, and the quoted field name is used in the
 * error raised when the check fails. unbind does nothing, so the fragment keeps its view
 * references.
 */
package com.cylelin.android.gpstracker.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class RecyclerViewAttributeFragment_ViewBinding implements Unbinder {
    public RecyclerViewAttributeFragment_ViewBinding(RecyclerViewAttributeFragment recyclerViewAttributeFragment, View view) {
        recyclerViewAttributeFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        recyclerViewAttributeFragment.heading = Utils.findRequiredViewAsType(view, R.id.heading, "field 'heading'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
