/*
 * ButterKnife view binding for AttributeCollectionActivity. The superclass constructor first fills
 * the shared strings, then the toolbar, add button and list are looked up by id in the inflated
 * layout and stored in the activity's fields.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tpgpstrack.bossgps.gpstracker.R;

public class AttributeCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public AttributeCollectionActivity_ViewBinding(AttributeCollectionActivity target, View source) {
    super(target, source.getContext());

    // findRequiredViewAsType fails if the id is missing or the view has another type, and its
    // error message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
