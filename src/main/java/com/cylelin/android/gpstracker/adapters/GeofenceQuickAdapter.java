package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Geofence;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Geofence rows: the name, and beside it the name of the calendar the geofence follows.
 */
public class GeofenceQuickAdapter extends BaseQuickAdapter<Geofence, BaseViewHolder> {

    /**
     * Calendars by id, as the caller had them when the adapter was built; may be null.
     */
    private final LinkedHashMap<Long, Calendar> calendars;

    public GeofenceQuickAdapter(List<Geofence> geofences, LinkedHashMap<Long, Calendar> calendars) {
        // Reuses the name/value row of the attribute list.
        super(R.layout.list_item_attribute_parser, geofences);
        this.calendars = calendars;
    }

    /**
     * A calendar id missing from the map leaves the value empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, Geofence item) {
        Calendar calendar = calendars != null ? calendars.get(item.getCalendarId()) : null;
        helper.setText(R.id.txtName, item.getName())
                .setText(R.id.txtValue, calendar != null ? calendar.getName() : "");
    }
}
