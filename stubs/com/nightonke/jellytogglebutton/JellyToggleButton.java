/** Replacement for JellyToggleButton (com.nightonke, not served): an on/off switch that reports each state it is set to. */
package com.nightonke.jellytogglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * A switch: checked is {@link State#RIGHT}, unchecked {@link State#LEFT}. Every setChecked, by
 * code or by a tap, is reported to the listener.
 */
public class JellyToggleButton extends Switch {

    private OnStateChangeListener onStateChangeListener;

    public interface OnStateChangeListener {
        /**
         * @param process 1 when on, 0 when off
         */
        void onStateChange(float process, State state, JellyToggleButton jtb);
    }

    public JellyToggleButton(Context context) {
        super(context);
    }

    public JellyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(checked ? 1f : 0f, checked ? State.RIGHT : State.LEFT, this);
        }
    }
}
