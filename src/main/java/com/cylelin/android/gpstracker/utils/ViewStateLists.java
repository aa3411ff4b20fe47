package com.cylelin.android.gpstracker.utils;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The views a form state shows and the views it hides (hidden and gone are one list).
 */
public class ViewStateLists {
    private final List<View> visibleViews = new ArrayList<>();
    private final List<View> goneViews = new ArrayList<>();

    public List<View> getVisibleViews() {
        return visibleViews;
    }

    public List<View> getGoneViews() {
        return goneViews;
    }

    public List<View> getHiddenViews() {
        return goneViews;
    }
}
