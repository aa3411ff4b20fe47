/*
 * Fills a stop's info window once, in the constructor. The header, address and stop time are
 * always shown, while the start time and duration appear only when the data has them. Times are
 * formatted in the data's own time zone.
 */
package com.cylelin.android.gpstracker.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.StopInfoWindowData;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

public class StopInfoWindowViewHolder {


  @BindView(R.id.dialogHeader)
  TextView dialogHeader;


  @BindView(R.id.txtStartTime)
  TextView txtStartTime;
  @BindView(R.id.txtStopAddress)
  TextView txtStopAddress;
  @BindView(R.id.txtStopTime)
  TextView txtStopTime;
  @BindView(R.id.txtStopDuration)
  TextView txtStopDuration;


  /**
   * The stop position must be non-null here, but the start position may be null.
   */
  public StopInfoWindowViewHolder(Context context, View view, StopInfoWindowData data) {
    ButterKnife.bind(this, view);

    dialogHeader.setText(data.getHeader());
    txtStopAddress.setText(data.getStopPosition().getAddress());
    // getText returns a CharSequence, and joining it with strings keeps only its plain text.
    txtStopTime.setText(
      context.getResources().getText(R.string.stop)
        + ": "
        + UnitFormatter.formatTimeInZone(
        data.getTimeZone(),
        data.getStopPosition().getFixTime()));

    // Any non-zero difference shows the duration row. With 0 the row is hidden with GONE and takes
    // no space.
    if (data.getTimeDifference() != 0) {
      txtStopDuration.setVisibility(View.VISIBLE);
      txtStopDuration.setText(
        context.getResources().getText(R.string.duration)
          + ": "
          + UnitFormatter.formatDuration(data.getTimeDifference()));
    } else {
      txtStopDuration.setVisibility(View.GONE);
    }

    // A null start position hides the start row instead of failing on getFixTime.
    if (data.getStartPosition() != null) {
      txtStartTime.setVisibility(View.VISIBLE);
      txtStartTime.setText(
        context.getResources().getText(R.string.start)
          + ": "
          + UnitFormatter.formatTimeInZone(
          data.getTimeZone(),
          data.getStartPosition().getFixTime()));
    } else {
      txtStartTime.setVisibility(View.GONE);
    }
  }
}
