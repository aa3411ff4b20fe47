/** Replacement for ColorPicker (com.github.dhaval2404, not served): MaterialColorPickerDialog.Builder under the obfuscated name the app uses. */
package com.github.dhaval2404.colorpicker.b;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import androidx.fragment.app.FragmentManager;

import com.github.dhaval2404.colorpicker.model.ColorShape;

/**
 * Shows a grid of material colours; tapping one reports it and closes the picker. Member names
 * are the ones the app calls (obfuscated copy): {@code b} = setColorListener, {@code c} =
 * setColorShape, {@code d} = setTitle, {@code e} = showBottomSheet.
 */
public class a {

    private static final String[] COLORS = {
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4",
            "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800", "#FF5722",
            "#795548", "#9E9E9E", "#607D8B", "#000000"
    };
    private static final int COLUMNS = 5;

    private final Context context;
    private com.github.dhaval2404.colorpicker.i.a listener;
    private ColorShape shape = ColorShape.CIRCLE;
    private String title;

    public a(Context context) {
        this.context = context;
    }

    public a b(com.github.dhaval2404.colorpicker.i.a listener) {
        this.listener = listener;
        return this;
    }

    public a c(ColorShape shape) {
        this.shape = shape;
        return this;
    }

    public a d(String title) {
        this.title = title;
        return this;
    }

    /**
     * Shows the picker. The library shows a bottom sheet through the manager; this one shows a
     * dialog on the builder's context, so it needs none.
     */
    public void e(FragmentManager fragmentManager) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        int margin = (int) (6 * density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(grid).create();
        for (String hex : COLORS) {
            int color = Color.parseColor(hex);
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(shape == ColorShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            swatch.setColor(color);
            View view = new View(context);
            view.setBackground(swatch);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.a(color, hex);
                }
                dialog.dismiss();
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(view, params);
        }
        dialog.show();
    }
}
