/*
 * Renders date intervals in one of two row styles, chosen by the item's mode. Custom intervals
 * show a single indented description. Every other mode shows the description plus a from–to time
 * line, with a separator line also made visible.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.DATE_INTERVAL_MODE;

import java.util.List;

public class DateIntervalQuickAdapter extends BaseQuickAdapter<CustomDateTimeInterval, BaseViewHolder> {

    public DateIntervalQuickAdapter(List<CustomDateTimeInterval> data) {
        super(R.layout.list_item_date_intervals, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomDateTimeInterval item) {
        // Each branch sets the visibility of all four views it touches, because rows are recycled
        // and a row last bound in the other mode would otherwise keep its views shown or hidden.
        if (item.getDateIntervalMode().equals(DATE_INTERVAL_MODE.CUSTOM)) {
            helper.getView(R.id.txtTimeDesc).setVisibility(View.GONE);
            helper.getView(R.id.horizontal_line_1).setVisibility(View.GONE);
            helper.getView(R.id.txtDescription).setVisibility(View.GONE);
            helper.getView(R.id.txtDescriptionWithMargin).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtDescriptionWithMargin, item.getDescription());
        } else {
            helper.setText(R.id.txtDescription, item.getDescription());
            helper.getView(R.id.txtTimeDesc).setVisibility(View.VISIBLE);
            helper.getView(R.id.txtDescription).setVisibility(View.VISIBLE);
            helper.getView(R.id.txtDescriptionWithMargin).setVisibility(View.GONE);
            helper.getView(R.id.horizontal_line_1).setVisibility(View.VISIBLE);
            // The time line joins the two descriptions with a spaced dash, so a from text of 08:00
            // and a to text of 18:00 give 08:00 - 18:00.
            helper.setText(R.id.txtTimeDesc, item.getFromDesc() + " - " + item.getToDesc());
        }
    }
}
