/** Replacement for MPAndroidChart (com.github.PhilJay, not served): a View that draws a pie (donut) chart and reports tapped slices. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Slices run clockwise from the top in entry order, sized by their values. A hole and a
 * half-transparent ring (radii in percent of the pie's) sit in the middle, with the centre text.
 * Each slice shows its label and, if the value text size is above 0, its value. The chart does
 * not rotate.
 */
public class PieChart extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pieBounds = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private float centerTextSizePx;
    private int centerTextColor = Color.BLACK;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float phaseY = 1f;
    private OnChartValueSelectedListener selectionListener;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTextSizePx = spToPx(12f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /**
     * The data last set, or null after clear().
     */
    public PieData getData() {
        return data;
    }

    /**
     * Drops the data; the chart shows only its centre text until new data is set.
     */
    public void clear() {
        this.data = null;
        invalidate();
    }

    /**
     * Values are handed to the formatter as percentages of the total.
     */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /**
     * Size in sp.
     */
    public void setCenterTextSize(float size) {
        this.centerTextSizePx = spToPx(size);
        invalidate();
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
        invalidate();
    }

    /**
     * This chart never rotates by touch, so there is nothing to turn off.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
        invalidate();
    }

    /**
     * Grows the slices from nothing over the duration.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = radius();
        // With no data this stub still draws the centre text below. MPAndroidChart instead draws
        // its no-data text in place of the whole chart, so after clear() the library shows that
        // text and not the centre text.
        if (data != null) {
            PieDataSet dataSet = data.getDataSet();
            List<PieEntry> entries = dataSet.getEntries();
            float total = total(entries);
            pieBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float angle = 270f;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = total > 0 ? entries.get(i).getValue() / total * 360f * phaseY : 0f;
                slicePaint.setColor(dataSet.getColor(i));
                canvas.drawArc(pieBounds, angle, sweep, true, slicePaint);
                angle += sweep;
            }
            slicePaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, slicePaint);
            slicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, slicePaint);
            drawSliceTexts(canvas, entries, total, cx, cy, radius);
        }
        textPaint.setColor(centerTextColor);
        textPaint.setTextSize(centerTextSizePx);
        drawLines(canvas, centerText.toString(), cx, cy);
    }

    private void drawSliceTexts(Canvas canvas, List<PieEntry> entries, float total, float cx, float cy, float radius) {
        float textRadius = radius * (1f + holeRadiusPercent / 100f) / 2f;
        float valueTextSize = data.getValueTextSize();
        ValueFormatter formatter = data.getValueFormatter();
        textPaint.setColor(Color.WHITE);
        float angle = 270f;
        for (PieEntry entry : entries) {
            float sweep = total > 0 ? entry.getValue() / total * 360f * phaseY : 0f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * textRadius;
            float y = cy + (float) Math.sin(middle) * textRadius;
            String text = entry.getLabel() == null ? "" : entry.getLabel();
            if (valueTextSize > 0) {
                float value = usePercentValues && total > 0 ? entry.getValue() / total * 100f : entry.getValue();
                String valueText = formatter == null ? String.valueOf(value) : formatter.getPieLabel(value, entry);
                text = text.isEmpty() ? valueText : valueText + "\n" + text;
            }
            textPaint.setTextSize(spToPx(valueTextSize > 0 ? valueTextSize : 12f));
            drawLines(canvas, text, x, y);
            angle += sweep;
        }
    }

    private void drawLines(Canvas canvas, String text, float x, float centerY) {
        String[] lines = text.split("\n");
        float lineHeight = textPaint.getFontSpacing();
        float y = centerY - lineHeight * (lines.length - 1) / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        for (String line : lines) {
            canvas.drawText(line, x, y, textPaint);
            y += lineHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectAt(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Tells the listener which slice lies under the point, if any.
     */
    private void selectAt(float x, float y) {
        if (selectionListener == null) {
            return;
        }
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float distance = (float) Math.hypot(dx, dy);
        float radius = radius();
        if (data != null && distance <= radius && distance >= radius * holeRadiusPercent / 100f) {
            List<PieEntry> entries = data.getDataSet().getEntries();
            float total = total(entries);
            float touchAngle = ((float) Math.toDegrees(Math.atan2(dy, dx)) + 90f + 360f) % 360f;
            float end = 0f;
            for (int i = 0; i < entries.size() && total > 0; i++) {
                end += entries.get(i).getValue() / total * 360f;
                // A tap on a slice is reported each time, and the slice is not drawn highlighted.
                // In the library a tap on the slice that is already highlighted clears the
                // highlight and calls onNothingSelected, and a highlighted slice is drawn pushed
                // outward.
                if (touchAngle < end) {
                    selectionListener.onValueSelected(entries.get(i), new Highlight(i, 0));
                    return;
                }
            }
        }
        selectionListener.onNothingSelected();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    private static float total(List<PieEntry> entries) {
        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        return total;
    }

    private float spToPx(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }
}
