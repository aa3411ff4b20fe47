/*
 * Binds GeofenceViewActivity's toolbar and map view to views under the given root, after the
 * superclass binding runs with that root's context; a missing or wrongly typed view throws.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.tpgpstrack.bossgps.gpstracker.R;

public class GeofenceViewActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public GeofenceViewActivity_ViewBinding(GeofenceViewActivity target, View source) {
        super(target, source.getContext());

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mMap = Utils.findRequiredViewAsType(source, R.id.mapLite, "field 'mMap'", MapView.class);
    }
}
