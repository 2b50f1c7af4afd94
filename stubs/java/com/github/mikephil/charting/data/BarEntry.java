/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): a stacked bar, one value per stack segment. */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    private final float[] yVals;
    private final Drawable icon;

    /**
     * The bar's height is the sum of the segment values.
     */
    public BarEntry(float x, float[] vals, Drawable icon) {
        super(x, sum(vals));
        this.yVals = vals;
        this.icon = icon;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    public float[] getYVals() {
        return yVals;
    }
}
