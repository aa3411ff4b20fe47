/*
 * Binds MapAllDevicesActivity's own views after the parent binding has filled the fields of
 * MapBottomDetailsActivity. Each of the six lookups here is required, so a layout that lacks one
 * of these ids, or holds a view of another type, makes the constructor throw. This is why the
 * activity uses these buttons without null checks.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;
import com.tpgpstrack.bossgps.gpstracker.R;

public class MapAllDevicesActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {
    public MapAllDevicesActivity_ViewBinding(MapAllDevicesActivity target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.devicesList,"field 'recyclerView'", MultiSnapRecyclerView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", FloatingActionButton.class);
        target.currentButton = Utils.findRequiredViewAsType(source, R.id.currentButton, "field 'currentButton'", FloatingActionButton.class);
        target.mapTypeButton = Utils.findRequiredViewAsType(source, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
        target.trafficButton = Utils.findRequiredViewAsType(source, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
        target.geofenceButton = Utils.findRequiredViewAsType(source, R.id.geofenceButton, "field 'geofenceButton'", FloatingActionButton.class);
    }

}
