/** Replacement for MaterialRangeBar (com.appyvet, not served): a single-pin bar over ticks, with the pin's value written above it. */
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Ticks run from 1 to 5 in steps of 1; the pin rests on one of them. The tick value, passed
 * through the formatter, is drawn above the pin. Only the right pin exists, so the left index is
 * always 0.
 */
public class RangeBar extends SeekBar {

    private static final int TICK_START = 1;
    private static final int TICK_END = 5;

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IRangeBarFormatter formatter;
    private OnRangeBarChangeListener listener;

    public interface IRangeBarFormatter {
        String format(String value);
    }

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(TICK_END - TICK_START);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) labelPaint.getFontSpacing(), getPaddingRight(), getPaddingBottom());
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onRangeChangeListener(RangeBar.this, 0, progress,
                            String.valueOf(TICK_START), String.valueOf(TICK_START + progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setFormatter(IRangeBarFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the pin on the tick with this index (0 = the first).
     */
    public void setSeekPinByIndex(int index) {
        setProgress(index);
    }

    /**
     * Draws the bar, then the label in the space kept above it.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String value = String.valueOf(TICK_START + getProgress());
        String label = formatter == null ? value : formatter.format(value);
        Rect thumb = getThumb() == null ? null : getThumb().getBounds();
        float x = thumb == null ? getWidth() / 2f : getPaddingLeft() - getThumbOffset() + thumb.exactCenterX();
        canvas.drawText(label, x, getPaddingTop() - labelPaint.descent(), labelPaint);
    }
}
