/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): a selected value of a chart. */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;
    private final int mDataSetIndex;

    /**
     * x is the entry's x value (for a pie chart, the slice index).
     */
    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
