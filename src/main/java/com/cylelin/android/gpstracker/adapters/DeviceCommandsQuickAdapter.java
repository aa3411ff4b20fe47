/*
 * Lists Command items in the commands row layout, showing each command's description as the row's
 * only text. The adapter itself sets no click handlers on the rows.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Command;

import java.util.List;

public class DeviceCommandsQuickAdapter extends BaseQuickAdapter<Command, BaseViewHolder> {

    public DeviceCommandsQuickAdapter(List<Command> data) {
        super(R.layout.list_item_commands, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Command item) {
        helper.setText(R.id.command, item.getDescription());
    }

}
