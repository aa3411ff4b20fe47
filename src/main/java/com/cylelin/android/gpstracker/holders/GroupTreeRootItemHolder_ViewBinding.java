/*
 * Fills GroupTreeRootItemHolder's seven view fields from a row's root view when ButterKnife.bind
 * runs inside that holder's a method.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class GroupTreeRootItemHolder_ViewBinding implements Unbinder {
  public GroupTreeRootItemHolder_ViewBinding(GroupTreeRootItemHolder target, View source) {
    // Each lookup throws when its id is missing or the view has another class, so the inflated row
    // layout must hold every view named here.
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowView'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.attributeMenu = Utils.findRequiredViewAsType(source, R.id.attribute_menu, "field 'attributeMenu'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    // The icon id is read from butterknife.R, not from the app's R class that the other lookups
    // use.
    target.icon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'icon'", ImageView.class);
    target.pictureWrapper = Utils.findRequiredViewAsType(source, R.id.picture_wrapper, "field 'pictureWrapper'", LinearLayout.class);
  }

    @Override
    public void unbind() {
    }
}
