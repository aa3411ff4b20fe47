/*
 * ButterKnife binding for CalendarCollectionActivity. After the superclass fills the shared
 * strings, it looks up the toolbar, add button and list by id and assigns them to the activity's
 * fields.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tpgpstrack.bossgps.gpstracker.R;

public class CalendarCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public CalendarCollectionActivity_ViewBinding(CalendarCollectionActivity target, View source) {
    super(target, source.getContext());

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain all three views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
