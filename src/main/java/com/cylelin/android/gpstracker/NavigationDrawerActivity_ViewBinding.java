/*
 * Binds the drawer layout, toolbar and navigation view of NavigationDrawerActivity by id from the
 * source view. findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.tpgpstrack.bossgps.gpstracker.R;

/**
 * Binds the drawer, its toolbar and its menu view; the parent loads the shared strings.
 */
public class NavigationDrawerActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity target, View source) {
        // The parent is given only the source view's context, not the view itself.
        super(target, source.getContext());

        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    }
}
