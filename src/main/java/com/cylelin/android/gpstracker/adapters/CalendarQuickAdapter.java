/*
 * Shows the app's own Calendar model objects, not java.util.Calendar, as rows of the devices list
 * layout, filling only the name text view with each calendar's name.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Calendar;

import java.util.List;

public class CalendarQuickAdapter extends BaseQuickAdapter<Calendar, BaseViewHolder> {


    public CalendarQuickAdapter(List<Calendar> calendars) {
        super(R.layout.list_item_devices, calendars);
    }

    @Override
    protected void convert(BaseViewHolder helper, Calendar item) {
        helper
                .setText(R.id.txtName, item.getName());
    }


}
