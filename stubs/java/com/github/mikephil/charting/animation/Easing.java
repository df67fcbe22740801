// Stand-in for MPAndroidChart's Easing (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Only the easing curve the app passes to animateY. */
public final class Easing {
    public static final TimeInterpolator EaseInOutQuad = t -> t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);

    private Easing() {
    }
}
