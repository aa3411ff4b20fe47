/*
 * Fills GeofenceCollectionActivity's three @BindView fields, each from the view that source holds
 * under the matching R.id.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.b.c_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tpgpstrack.bossgps.gpstracker.R;

public class GeofenceCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public GeofenceCollectionActivity_ViewBinding(GeofenceCollectionActivity target, View source) {
    // The superclass binding is set up first, with source's context.
    super(target, source.getContext());

    target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = c_2.d(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buttonAdd = c_2.d(source, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
  }
}
