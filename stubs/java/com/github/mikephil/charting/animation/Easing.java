/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): the easing option Chart.animateY takes. */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    /**
     * Easing curves for chart animations; each one maps elapsed time (0..1) to animation phase.
     */
    public enum EasingOption implements TimeInterpolator {
        EaseInOutQuad;

        @Override
        public float getInterpolation(float t) {
            return t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t);
        }
    }
}
