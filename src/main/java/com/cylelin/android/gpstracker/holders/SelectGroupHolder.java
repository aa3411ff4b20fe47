package com.cylelin.android.gpstracker.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Group;

/**
 * Selectable Group row. Checkbox changes are written to the node through n and then reported to
 * the listener.
 */
public class SelectGroupHolder extends e.m.a.a.c.a.a_2<Group> {


  @BindView(R.id.arrow_icon)
  ImageView arrowView;
  @BindView(R.id.icon)
  ImageView icon;
  private OnGroupSelectedListener listener;
  @BindView(R.id.node_selector)
  CheckBox nodeSelector;
  @BindView(R.id.node_value)
  TextView tvValue;

  public SelectGroupHolder(Context context) {
    super(context);
  }

  public void setListener(OnGroupSelectedListener listener) {
    this.listener = listener;
  }

  // Hands the node to the tree view when the arrow is clicked.
  private void onArrowClick(e.m.a.a.c.a parent, View view) {
    a_4.u(parent);
  }

  /**
   * The node is updated before the listener runs, so onGroupSelected already sees the new state.
   */
  private void onNodeCheckedChanged(e.m.a.a.c.a parent, Group group, CompoundButton buttonView, boolean isChecked) {
    parent.n(isChecked);
    listener.onGroupSelected(group);
  }

  // Inflates the row for this group node and wires up its checkbox.
  @Override public View a(e.m.a.a.c.a node, Group value) {
    View view = LayoutInflater.from(e_4).inflate(R.layout.layout_selectable_header, null, false);
    ButterKnife.bind(this, view);

    tvValue.setText(value.getName());
    icon.setImageResource(R.drawable.group_blue);

    // GONE removes the arrow's space. No else branch is needed, because each call inflates a row
    // where the arrow starts visible.
    if (node.i()) {
      arrowView.setVisibility(View.GONE);
    }
    arrowView.setImageResource(R.drawable.down_black);
    arrowView.setOnClickListener((view1 -> onArrowClick(node, view1)));

    // Set before the listener is attached, so this initial state does not trigger
    // onNodeCheckedChanged.
    nodeSelector.setChecked(node.j());
    nodeSelector.setOnCheckedChangeListener((buttonView, isChecked) -> onNodeCheckedChanged(node, value, buttonView, isChecked));
    return view;
  }

  // Shows or hides the checkbox and syncs it with the node's checked state.
  @Override public void k(boolean isSelected) {
    nodeSelector.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    // The listener is attached by now, so if the value changes, onNodeCheckedChanged runs and
    // notifies the listener.
    nodeSelector.setChecked(b.j());
  }

  // Swaps the arrow icon according to the given state.
  @Override public void j(boolean expanded) {
    arrowView.setImageResource(expanded ? R.drawable.down_black : R.drawable.up_black);
  }

  public interface OnGroupSelectedListener {
    void onGroupSelected(Group value);
  }
}
