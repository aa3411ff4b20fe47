/** Replacement for MPAndroidChart (com.github.PhilJay, not served): easing curves of chart animations. */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Quadratic ease in and out. */
    public static final EasingFunction EaseInOutQuad =
            t -> t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
}
