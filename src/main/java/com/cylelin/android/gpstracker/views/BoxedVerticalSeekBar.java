package com.cylelin.android.gpstracker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar picking a value from 0 to max in steps: the box fills from the bottom up to the
 * value. Dragging reports the value to the listener; setValue by code reports nothing.
 */
public class BoxedVerticalSeekBar extends View {

    public interface OnBoxedPointsChangeListener {
        /**
         * The value where the finger was lifted.
         */
        void onPointsSelected(BoxedVerticalSeekBar seekBar, int points);

        void onPointsChanged(BoxedVerticalSeekBar seekBar, int points);

        void onTrackingStarted(BoxedVerticalSeekBar seekBar);

        void onTrackingStopped(BoxedVerticalSeekBar seekBar);
    }

    private final Paint boxPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private int max = 100;
    private int step = 1;
    private int value;
    private OnBoxedPointsChangeListener listener;

    public BoxedVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.DKGRAY);
    }

    /**
     * A max below 0 counts as 0; the value is kept within the new range.
     */
    public void setMax(int max) {
        this.max = Math.max(0, max);
        setValue(value);
    }

    /**
     * Values snap to multiples of step; a step below 1 counts as 1.
     */
    public void setStep(int step) {
        this.step = Math.max(1, step);
    }

    public void setValue(int value) {
        this.value = Math.max(0, Math.min(max, value));
        invalidate();
    }

    public void setOnBoxedPointsChangeListener(OnBoxedPointsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), boxPaint);
        float top = max == 0 ? getHeight() : getHeight() * (1f - (float) value / max);
        canvas.drawRect(0, top, getWidth(), getHeight(), fillPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onTrackingStarted(this);
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(event.getY());
                if (listener != null) {
                    listener.onPointsSelected(this, value);
                    listener.onTrackingStopped(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onTrackingStopped(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // The top edge is max and the bottom edge 0; the value is rounded to the nearest step.
    private void moveTo(float y) {
        int height = getHeight();
        float fraction = height == 0 ? 0f : 1f - Math.max(0f, Math.min(height, y)) / height;
        int points = Math.round(fraction * max / step) * step;
        if (points != value) {
            setValue(points);
            if (listener != null) listener.onPointsChanged(this, value);
        }
    }
}
