package com.cylelin.android.gpstracker;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tpgpstrack.bossgps.gpstracker.R;

/**
 * Binds the three buttons of activity_map_for_events; the superclass binds the bottom sheet views.
 * ButterKnife.bind finds this class by the activity's name.
 */
public class MapPerEventActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {
    public MapPerEventActivity_ViewBinding(MapPerEventActivity target, View source) {
        super(target, source);

        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", FloatingActionButton.class);
        target.mapTypeButton = Utils.findRequiredViewAsType(source, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
        target.trafficButton = Utils.findRequiredViewAsType(source, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
    }
}
