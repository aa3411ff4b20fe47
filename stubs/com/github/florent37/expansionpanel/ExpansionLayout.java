/** Replacement for ExpansionPanel (com.github.florent37, not served): a panel whose first child is a header that opens and closes the rest. */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical panel. The first child is always shown and a tap on it expands or collapses the
 * other children; the panel starts collapsed. Member names are the ones the app calls
 * (obfuscated copy): {@code W} = addIndicatorListener, {@code X} = addListener.
 */
public class ExpansionLayout extends LinearLayout {

    private final List<IndicatorListener> indicatorListeners = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private boolean expanded;

    /**
     * Told just before the panel opens (true) or closes (false).
     */
    public interface IndicatorListener {
        void onStartedExpand(ExpansionLayout expansionLayout, boolean willExpand);
    }

    /**
     * Told once the panel has opened (true) or closed (false).
     */
    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

    public ExpansionLayout(Context context) {
        this(context, null);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (getChildCount() == 1) {
            child.setOnClickListener(v -> toggle());
        } else if (!expanded) {
            child.setVisibility(GONE);
        }
    }

    public void W(IndicatorListener listener) {
        indicatorListeners.add(listener);
    }

    public void X(Listener listener) {
        listeners.add(listener);
    }

    private void toggle() {
        boolean expand = !expanded;
        for (IndicatorListener listener : indicatorListeners) {
            listener.onStartedExpand(this, expand);
        }
        expanded = expand;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expand ? VISIBLE : GONE);
        }
        for (Listener listener : listeners) {
            listener.onExpansionChanged(this, expand);
        }
    }
}
