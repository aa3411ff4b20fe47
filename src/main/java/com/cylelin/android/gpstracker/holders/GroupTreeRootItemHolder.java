/*
 * Builds one row of a group tree for a node whose value is a TreeNode, showing the group's name, a
 * group icon and an arrow. The base class calls a to create the row and j to swap the arrow.
 * Clicks on the add, attribute-menu and edit icons go to the listener given to setListener, and
 * arrow clicks go to a_4.u.
 */
package com.cylelin.android.gpstracker.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.TreeNode;

public class GroupTreeRootItemHolder extends e.m.a.a.c.a.a_2<TreeNode> {


  @BindView(R.id.arrow_icon)
  ImageView arrowView;
  @BindView(R.id.icon)
  ImageView icon;
  /**
   * Stays null until setListener runs. The add, menu and edit handlers call it without a check, so
   * it must be set before the row can be clicked.
   */
  private OnTreeItemActionListener listener;

  @BindView(R.id.picture_wrapper)
  LinearLayout pictureWrapper;

  @BindView(R.id.txtName)
  TextView txtName;

  @BindView(R.id.attribute_menu)
  ImageView attributeMenu;

  @BindView(R.id.add)
  ImageView add;

  @BindView(R.id.edit)
  ImageView edit;

  public GroupTreeRootItemHolder(Context context) {
    super(context);
  }

  public void setListener(OnTreeItemActionListener listener) {
    this.listener = listener;
  }

  // Hands the node to the tree view when the arrow is clicked.
  private void onArrowClick(e.m.a.a.c.a parent, View view) {
    a_4.u(parent);
  }

  private void onAddClick(e.m.a.a.c.a parent, TreeNode value, View view) {
    listener.onAdd(parent, value);
  }

  private void onAttributeMenuClick(e.m.a.a.c.a parent, TreeNode value, View view) {
    listener.onAttributeMenu(parent, value, attributeMenu);
  }

  private void onEditClick(e.m.a.a.c.a parent, TreeNode value, View view) {
    listener.onEdit(parent, value);
  }


  // Inflates the row for this node and wires up its buttons.
  @Override public View a(e.m.a.a.c.a node, TreeNode value) {
    // Inflating with no parent returns the layout's root view itself, not attached to anything, so
    // the caller decides where it goes.
    View view = LayoutInflater.from(e_4).inflate(R.layout.list_item_group_details_linear, null, false);
    // Binding runs on every call, so the fields always point at the views of the row built last.
    ButterKnife.bind(this, view);

    txtName.setText(value.getGroup().getName());

    // INVISIBLE rather than GONE keeps the arrow's space, so names stay aligned whether or not the
    // arrow shows.
    if (node.i()) {
      arrowView.setVisibility(View.INVISIBLE);
    } else {
      arrowView.setVisibility(View.VISIBLE);
    }
    // The arrow always starts as down_black. A later j(false) switches it to up_black, and j(true)
    // switches it back.
    arrowView.setImageResource(R.drawable.down_black);
    icon.setImageResource(R.drawable.group_blue);
    arrowView.setOnClickListener((view1 -> onArrowClick(node, view1)));


    add.setOnClickListener((view1 -> onAddClick(node, value, view1)));

    // The attributeMenu field, not the clicked view, is what gets passed to the listener.
    attributeMenu.setOnClickListener((view1 -> onAttributeMenuClick(node, value, view1)));

    edit.setOnClickListener((view1 -> onEditClick(node, value, view1)));

    return view;
  }

  // Swaps the arrow icon according to the given state.
  @Override public void j(boolean expanded) {
    arrowView.setImageResource(expanded ? R.drawable.down_black : R.drawable.up_black);
  }


  public interface OnTreeItemActionListener {
    void onAdd(e.m.a.a.c.a node, TreeNode value);

    void onAttributeMenu(e.m.a.a.c.a node, TreeNode value, View view);

    void onEdit(e.m.a.a.c.a node, TreeNode value);
  }
}
