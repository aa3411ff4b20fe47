/** Replacement for MPAndroidChart (com.github.PhilJay, not served): a View that draws one line of points with its label. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Scales the points to fill the view (y from 0, or from the lowest value if below 0) and joins
 * them in steps or in smooth curves, as the data set's mode says; the label is written at the
 * top left.
 */
public class LineChart extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.rgb(33, 150, 243));
        axisPaint.setColor(Color.GRAY);
        axisPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * The data shown, or null before any.
     */
    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        LineDataSet dataSet = data.getDataSet();
        List<Entry> entries = dataSet.getEntries();
        float pad = axisPaint.getTextSize() * 1.5f;
        float left = pad;
        float top = pad;
        float right = getWidth() - pad;
        float bottom = getHeight() - pad;
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        canvas.drawLine(left, top, left, bottom, axisPaint);
        if (dataSet.getLabel() != null) {
            canvas.drawText(dataSet.getLabel(), left, top - axisPaint.descent(), axisPaint);
        }
        if (entries.isEmpty()) {
            return;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = 0f;
        float maxY = 0f;
        for (Entry entry : entries) {
            minX = Math.min(minX, entry.getX());
            maxX = Math.max(maxX, entry.getX());
            minY = Math.min(minY, entry.getY());
            maxY = Math.max(maxY, entry.getY());
        }
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > minY ? maxY - minY : 1f;
        path.reset();
        float lastX = 0f;
        float lastY = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float x = left + (entries.get(i).getX() - minX) / spanX * (right - left);
            float y = bottom - (entries.get(i).getY() - minY) / spanY * (bottom - top);
            if (i == 0) {
                path.moveTo(x, y);
            } else if (dataSet.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, lastY);
                path.lineTo(x, y);
            } else {
                // Every mode other than STEPPED is drawn here as a smooth cubic curve, unlike
                // MPAndroidChart, where the default LINEAR mode joins points with straight
                // segments and only the bezier modes curve.
                float midX = (lastX + x) / 2f;
                path.cubicTo(midX, lastY, midX, y, x, y);
            }
            lastX = x;
            lastY = y;
        }
        // Only the path is drawn: no circles at the points and no value texts, unlike the library,
        // whose line data sets draw both by default.
        canvas.drawPath(path, linePaint);
    }
}
