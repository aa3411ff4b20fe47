/** Replacement for ChipCloud (com.adroitandroid, not served): text chips in wrapping rows that can be selected. */
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lays its chips out left to right, wrapping into new rows. A tap toggles a chip. In SINGLE mode
 * (the default) selecting a chip deselects the selected one; in MULTI any number may be selected;
 * in NONE nothing is selected.
 */
public class ChipCloud extends ViewGroup {

    public enum Mode {
        SINGLE, MULTI, NONE
    }

    private static final int SELECTED_COLOR = Color.parseColor("#3F51B5");
    private static final int UNSELECTED_COLOR = Color.parseColor("#E0E0E0");

    private Mode mode = Mode.SINGLE;
    private ChipListener chipListener;
    private final int gap;

    public ChipCloud(Context context) {
        this(context, null);
    }

    /**
     * The layout may set the mode with {@code app:selectMode} (single, multi or none).
     */
    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (6 * getResources().getDisplayMetrics().density);
        int selectMode = getResources().getIdentifier("selectMode", "attr", context.getPackageName());
        if (attrs != null && selectMode != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{selectMode});
            mode = Mode.values()[values.getInt(0, Mode.SINGLE.ordinal())];
            values.recycle();
        }
    }

    public void setChipListener(ChipListener listener) {
        this.chipListener = listener;
    }

    /**
     * Changing the mode deselects every chip without telling the listener.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        for (int i = 0; i < getChildCount(); i++) {
            show(i, false);
        }
    }

    /**
     * Adds one chip per label, after the existing ones.
     */
    public void addChips(String[] labels) {
        for (String label : labels) {
            TextView chip = new TextView(getContext());
            chip.setText(label);
            chip.setPadding(gap * 2, gap, gap * 2, gap);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(gap * 3);
            chip.setBackground(background);
            int index = getChildCount();
            chip.setOnClickListener(v -> toggle(index));
            addView(chip);
            show(index, false);
        }
    }

    /**
     * Same as {@link #addChips} (the name some callers use).
     */
    public void d(String[] labels) {
        addChips(labels);
    }

    /**
     * Selects the chip as a tap would, telling the listener.
     */
    public void setSelectedChip(int index) {
        if (!getChildAt(index).isSelected()) {
            toggle(index);
        }
    }

    private void toggle(int index) {
        if (mode == Mode.NONE) {
            return;
        }
        if (getChildAt(index).isSelected()) {
            show(index, false);
            if (chipListener != null) {
                chipListener.a(index);
            }
            return;
        }
        if (mode == Mode.SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i != index && getChildAt(i).isSelected()) {
                    show(i, false);
                    if (chipListener != null) {
                        chipListener.a(i);
                    }
                }
            }
        }
        show(index, true);
        if (chipListener != null) {
            chipListener.b(index);
        }
    }

    private void show(int index, boolean selected) {
        TextView chip = (TextView) getChildAt(index);
        chip.setSelected(selected);
        ((GradientDrawable) chip.getBackground()).setColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        chip.setTextColor(selected ? Color.WHITE : Color.BLACK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            width = Math.max(width, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                y += rowHeight + gap;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
