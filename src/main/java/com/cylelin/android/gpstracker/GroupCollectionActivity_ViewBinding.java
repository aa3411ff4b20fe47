/*
 * Connects GroupCollectionActivity's toolbar and container fields to their views in the given
 * source view. Utils.findRequiredViewAsType throws if a required view is missing or has the wrong
 * type.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class GroupCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public GroupCollectionActivity_ViewBinding(GroupCollectionActivity target, View source) {
        // The parent binding is built with the source's context before the two fields are looked
        // up.
        super(target, source.getContext());

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    }
}
