/*
 * Binds the per-device map screen. It first runs the bottom-sheet binding on the same root view,
 * then looks up the screen's navigation rows, floating action buttons, seek bar and header texts.
 * Every lookup here is required, so a missing id or a wrong class throws from the constructor. The
 * speed dial is the only view that also gets a click handler, which sends taps to the activity's
 * onViewClicked.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialView;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.views.BoxedVerticalSeekBar;

public class MapPerDeviceActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {

    /**
     * target is final because the anonymous listener below captures it. The speed dial view keeps
     * a reference to the activity for as long as it holds that listener.
     */
    public MapPerDeviceActivity_ViewBinding(final MapPerDeviceActivity target, View source) {
        // The shared sheet fields are bound before the fields of this screen. A failure in the
        // parent binding stops the constructor before any lookup below runs.
        super(target, source);

        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", LinearLayout.class);
        target.radarLocButton = Utils.findRequiredViewAsType(source, R.id.radarLocButton, "field 'radarLocButton'", LinearLayout.class);
        target.pathButton = Utils.findRequiredViewAsType(source, R.id.pathButton, "field 'pathButton'", FloatingActionButton.class);
        target.pathSpeedButton = Utils.findRequiredViewAsType(source, R.id.pathSpeedButton, "field 'pathSpeedButton'", FloatingActionButton.class);
        target.currentButton = Utils.findRequiredViewAsType(source, R.id.currentButton, "field 'currentButton'", FloatingActionButton.class);
        target.pathAnimationButton = Utils.findRequiredViewAsType(source, R.id.pathAnimationButton, "field 'pathAnimationButton'", FloatingActionButton.class);
        target.mapTypeButton = Utils.findRequiredViewAsType(source, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
        target.shareLocationButton = Utils.findRequiredViewAsType(source, R.id.shareLocationButton, "field 'shareLocationButton'", FloatingActionButton.class);
        target.trafficButton = Utils.findRequiredViewAsType(source, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
        target.fetchCommandsButton = Utils.findRequiredViewAsType(source, R.id.fetchCommandsButton, "field 'fetchCommandsButton'", FloatingActionButton.class);
        target.eventButton = Utils.findRequiredViewAsType(source, R.id.eventButton, "field 'eventButton'", FloatingActionButton.class);
        target.parkingButton = Utils.findRequiredViewAsType(source, R.id.parkingButton, "field 'parkingButton'", FloatingActionButton.class);
        target.pathBoxedVerticalSeekBar = Utils.findRequiredViewAsType(source, R.id.pathBoxedVerticalSeekBar, "field 'pathBoxedVerticalSeekBar'", BoxedVerticalSeekBar.class);
        target.totalDistance = Utils.findRequiredViewAsType(source, R.id.totalDistance, "field 'totalDistance'", TextView.class);
        target.lastPingAddress = Utils.findRequiredViewAsType(source, R.id.lastPingAddress, "field 'lastPingAddress'", TextView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);

        View view;
        // The lookup returns an untyped View so that one reference can be cast into the field and
        // also receive the listener. The description names both the field and the method, so an
        // error message points at both.
        view = Utils.findRequiredView(source, R.id.speedDial, "field 'speedDial' and method 'onViewClicked'");
        target.speedDial = Utils.castView(view, R.id.speedDial, "field 'speedDial'", SpeedDialView.class);
        // ButterKnife's debouncing listener drops a quick repeat click that arrives before its
        // re-enable step has run, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is ignored, because onViewClicked takes no arguments.
                target.onViewClicked();
            }
        });
    }
}
