/*
 * Assigns the four view fields of a UserCollectionActivity (list, search view, type chips and
 * filter sheet) after giving the target and the source's context to the parent binding. Each line
 * passes c_2.d the source view, a layout id, a field label and the field's widget class.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.b.c_2;

import com.adroitandroid.chipcloud.ChipCloud;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tpgpstrack.bossgps.gpstracker.R;

public class UserCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public UserCollectionActivity_ViewBinding(UserCollectionActivity target, View source) {
    super(target, source.getContext());

    target.recyclerView = c_2.d(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = c_2.d(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
    target.usersChipCloud = c_2.d(source, R.id.usersChipCloud, "field 'usersChipCloud'", ChipCloud.class);
    target.users_filter_sheet = c_2.d(source, R.id.users_filter_sheet, "field 'users_filter_sheet'", NestedScrollView.class);
  }
}
