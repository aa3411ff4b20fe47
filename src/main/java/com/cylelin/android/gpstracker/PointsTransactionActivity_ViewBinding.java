/*
 * Fills the points-transaction screen's toolbar, list and add-button fields from an inflated view
 * tree, after the base binding has been built with that tree's context. ButterKnife's required
 * lookups throw if an id is missing or the view has the wrong type, and the message names the
 * field.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tpgpstrack.bossgps.gpstracker.R;

public class PointsTransactionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public PointsTransactionActivity_ViewBinding(PointsTransactionActivity target, View source) {
    super(target, source.getContext());

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
  }
}
