/** Stand-in for android-maps-utils: ui.IconGenerator under its obfuscated name b, making text bubbles for markers. */
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * Draws a text in a rounded bubble into a bitmap.
 */
public class b {
    /**
     * Renders a label in a rounded bubble padded 8 dp sideways and 4 dp vertically into a bitmap.
     */
    private final TextView text;
    private final GradientDrawable background = new GradientDrawable();

    public b(Context context) {
        text = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        background.setCornerRadius(padding);
        background.setColor(Color.WHITE);
        text.setBackground(background);
    }

    /** makeIcon. */
    public Bitmap d(CharSequence label) {
        text.setText(label);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        text.measure(unspecified, unspecified);
        // At least 1 pixel, since Bitmap.createBitmap rejects zero sizes.
        int width = Math.max(1, text.getMeasuredWidth());
        int height = Math.max(1, text.getMeasuredHeight());
        text.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** setColor: the bubble's colour. */
    public void f(int color) {
        background.setColor(color);
    }

    /** setTextAppearance. */
    public void i(int resId) {
        TextViewCompat.setTextAppearance(text, resId);
    }
}
