/*
 * Fills SelectGroupHolder's checkbox, arrow, icon and name views from the root view passed to
 * ButterKnife.bind. Each lookup throws if its id is missing or the view has another class.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class SelectGroupHolder_ViewBinding implements Unbinder {
  public SelectGroupHolder_ViewBinding(SelectGroupHolder target, View source) {
    target.nodeSelector = Utils.findRequiredViewAsType(source, R.id.node_selector, "field 'nodeSelector'", CheckBox.class);
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowView'", ImageView.class);
    // The icon id comes from butterknife.R, unlike the three app R ids above.
    target.icon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'icon'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.node_value, "field 'tvValue'", TextView.class);
  }

    @Override
    public void unbind() {
    }
}
