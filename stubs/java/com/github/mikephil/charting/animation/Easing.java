package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Stand-in for the chart library's easing curves; only ease-in-out (quadratic) is used.
 */
public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutQuad = input -> input < 0.5f
            ? 2f * input * input
            : -1f + (4f - 2f * input) * input;
}
