/** Replacement for CircleMenu (com.hitomi, not served): a round main button with sub-menu buttons on a circle around it. */
package com.hitomi.cmlibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main button sits in the middle; the sub-menu buttons are shown on a circle around it while
 * the menu is open. Tapping a sub-menu button reports its index and closes the menu; tapping the
 * main button opens or closes it. Member names are the ones the app calls (obfuscated copy):
 * {@code D} = setMainMenu, {@code k} = addSubMenu, {@code E} = setOnMenuSelectedListener,
 * {@code F} = setOnMenuStatusChangeListener, {@code A} = openMenu.
 */
public class CircleMenu extends ViewGroup {

    private final ImageView mainButton;
    private final List<ImageView> subButtons = new ArrayList<>();
    private int openIconRes;
    private int closeIconRes;
    private boolean open;
    private OnMenuSelectedListener selectedListener;
    private b statusListener;
    private final int buttonSize;

    public CircleMenu(Context context) {
        this(context, null);
    }

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonSize = (int) (48 * getResources().getDisplayMetrics().density);
        mainButton = roundButton(0);
        mainButton.setOnClickListener(v -> {
            if (open) {
                close();
            } else {
                A();
            }
        });
        addView(mainButton);
    }

    /**
     * Colour of the main button and its icons while closed and while open.
     */
    public CircleMenu D(int color, int openIconRes, int closeIconRes) {
        ((GradientDrawable) mainButton.getBackground()).setColor(color);
        this.openIconRes = openIconRes;
        this.closeIconRes = closeIconRes;
        mainButton.setImageResource(open ? closeIconRes : openIconRes);
        return this;
    }

    /**
     * Adds a sub-menu button; its index is the order of adding.
     */
    public CircleMenu k(int color, int iconRes) {
        ImageView button = roundButton(color);
        button.setImageResource(iconRes);
        int index = subButtons.size();
        button.setOnClickListener(v -> {
            if (selectedListener != null) {
                selectedListener.onMenuSelected(index);
            }
            close();
        });
        button.setVisibility(open ? VISIBLE : GONE);
        subButtons.add(button);
        addView(button);
        return this;
    }

    public CircleMenu E(OnMenuSelectedListener listener) {
        this.selectedListener = listener;
        return this;
    }

    public CircleMenu F(b listener) {
        this.statusListener = listener;
        return this;
    }

    /**
     * Opens the menu.
     */
    public void A() {
        if (open) {
            return;
        }
        setOpen(true);
        if (statusListener != null) {
            statusListener.b();
        }
    }

    private void close() {
        if (!open) {
            return;
        }
        setOpen(false);
        if (statusListener != null) {
            statusListener.a();
        }
    }

    private void setOpen(boolean open) {
        this.open = open;
        mainButton.setImageResource(open ? closeIconRes : openIconRes);
        for (ImageView button : subButtons) {
            button.setVisibility(open ? VISIBLE : GONE);
        }
    }

    private ImageView roundButton(int color) {
        ImageView button = new ImageView(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        button.setBackground(background);
        int padding = buttonSize / 4;
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spec = MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int size = buttonSize * 4;
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int half = buttonSize / 2;
        mainButton.layout(cx - half, cy - half, cx + half, cy + half);
        float ring = Math.min(cx, cy) - half;
        for (int i = 0; i < subButtons.size(); i++) {
            double angle = Math.toRadians(-90 + 360.0 * i / subButtons.size());
            int x = cx + (int) (Math.cos(angle) * ring);
            int y = cy + (int) (Math.sin(angle) * ring);
            subButtons.get(i).layout(x - half, y - half, x + half, y + half);
        }
    }
}
