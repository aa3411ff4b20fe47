package com.cylelin.android.gpstracker.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame MySupportMapFragment puts the map view in.
 */
public class MapContainerLayout extends FrameLayout {

    public MapContainerLayout(Context context) {
        super(context);
    }
}
