/*
 * Shows the live-location sharing options as rows, each displaying the option's title.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareTime;

import java.util.List;

public class DeviceLiveLocationOptionsQuickAdapter extends BaseQuickAdapter<LiveLocationShareTime, BaseViewHolder> {

    public DeviceLiveLocationOptionsQuickAdapter(List<LiveLocationShareTime> data) {
        super(R.layout.list_item_location_share_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveLocationShareTime item) {
        // The id is taken from butterknife.R rather than the app's R class, so the row layout's
        // title view must carry that same id name.
        helper.setText(butterknife.R.id.title, item.getTitle());
    }
}
