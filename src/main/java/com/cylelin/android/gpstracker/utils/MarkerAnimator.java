/*
 * Animates a marker along a straight line in latitude and longitude with a ValueAnimator; each
 * frame places the marker at the blended point and, when asked, passes that point to the map too.
 * The listener is static and shared by every later animation.
 */
package com.cylelin.android.gpstracker.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.cylelin.android.gpstracker.BaseFormActivity;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.e_2;

/**
 * Moves a marker to a new position over a duration, the camera following it when asked.
 */
public class MarkerAnimator {
    /**
     * Stays set until replaced; pass null to stop it being attached to new animators.
     */
    private static Animator.AnimatorListener listener;

    public static void setListener(Animator.AnimatorListener animatorListener) {
        listener = animatorListener;
    }

    public static ValueAnimator animateMarker(BaseFormActivity activity, c_2 map, e_2 marker, LatLng to,
                                              long duration, boolean followCamera, boolean followZoom,
                                              String iconName) {
        // The start is read once, before the animator runs, so each frame blends from the same
        // point.
        final LatLng from = marker.a();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // Linear blend; from latitude 10 to 20 at fraction 0.5 this gives 15.
            LatLng step = new LatLng(from.latitude + (to.latitude - from.latitude) * fraction,
                    from.longitude + (to.longitude - from.longitude) * fraction);
            marker.setPosition(step);
            if (followCamera) {
                map.m(followZoom ? com.google.android.gms.maps.b.c(step, map.i().c)
                        : com.google.android.gms.maps.b.a(step));
            }
        });
        if (listener != null) animator.addListener(listener);
        animator.start();
        return animator;
    }
}
