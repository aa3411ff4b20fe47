/*
 * Binds the driver screen's recycler view and search view from the given root by id, after passing
 * the target and the root's context to the superclass constructor. A missing or wrongly typed view
 * makes Utils.findRequiredViewAsType throw.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tpgpstrack.bossgps.gpstracker.R;

public class DriverCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public DriverCollectionActivity_ViewBinding(DriverCollectionActivity target, View source) {
        super(target, source.getContext());

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
    }
}
