package com.cylelin.android.gpstracker.adapters;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.e_2;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.MapPerDeviceActivity;
import com.cylelin.android.gpstracker.holders.StopInfoWindowViewHolder;
import com.cylelin.android.gpstracker.mvp.model.StopInfoWindowData;

/**
 * Info window of the playback's stop markers, filled from the StopInfoWindowData each stop marker
 * carries as its tag.
 */
public class StopInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final MapPerDeviceActivity activity;

    public StopInfoWindowAdapter(MapPerDeviceActivity activity) {
        this.activity = activity;
    }

    /**
     * The default frame is kept; only the contents are replaced.
     */
    @Override
    public View getInfoWindow(e_2 marker) {
        return null;
    }

    /**
     * Markers without stop data get the default contents.
     */
    @Override
    public View getInfoContents(e_2 marker) {
        if (!(marker.c() instanceof StopInfoWindowData)) {
            return null;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.info_window_stop, null);
        new StopInfoWindowViewHolder(activity, view, (StopInfoWindowData) marker.c());
        return view;
    }
}
