/*
 * Fills UserSearchActivity's fields for the filter icon, user chip cloud, search view, results
 * list and filter sheet. Each comes from c_2.d, called with the source view, a layout id, a
 * description naming the field and the expected class.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.b.c_2;

import com.adroitandroid.chipcloud.ChipCloud;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tpgpstrack.bossgps.gpstracker.R;

public class UserSearchActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public UserSearchActivity_ViewBinding(UserSearchActivity target, View source) {
        // The base binding receives only the source's Context, not the view itself.
        super(target, source.getContext());
        target.userFilter = c_2.d(source, R.id.userFilter, "field 'userFilter'", ImageView.class);
        target.usersChipCloud = c_2.d(source, R.id.usersChipCloud, "field 'usersChipCloud'", ChipCloud.class);
        target.searchView = c_2.d(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.searchRecyclerView = c_2.d(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
        target.users_filter_sheet = c_2.d(source, R.id.users_filter_sheet, "field 'users_filter_sheet'", NestedScrollView.class);
    }
}
