/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): the chart's drawing area, handed to value formatters. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();

    /**
     * The area the data is drawn in, without offsets, axis labels and legend. The chart sets it on
     * each draw.
     */
    public RectF getContentRect() {
        return mContentRect;
    }
}
