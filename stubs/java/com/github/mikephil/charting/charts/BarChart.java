/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): a View drawing each entry as a bar, stacked entries as coloured segments. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private static final float BAR_WIDTH = 0.85f;

    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBarEnabled = false;
    private boolean mFitBars = false;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /**
     * true writes each value above its bar, false inside the top of the bar.
     */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected float getXRangePadding() {
        return BAR_WIDTH / 2f;
    }

    /**
     * Bars grow from zero, so the y range always holds it.
     */
    @Override
    protected float getDataYMin() {
        return Math.min(0f, super.getDataYMin());
    }

    /**
     * A set with stack labels shows one entry per stack segment.
     */
    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        for (IBarDataSet set : mData.getDataSets()) {
            String[] stackLabels = set.getStackLabels();
            if (stackLabels == null) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
                continue;
            }
            for (int i = 0; i < stackLabels.length; i++) {
                labels.add(stackLabels[i]);
                colors.add(set.getColor(i));
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            mTextPaint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toPixelX(e.getX() - BAR_WIDTH / 2f);
                float right = toPixelX(e.getX() + BAR_WIDTH / 2f);
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                // segments are stacked from zero upwards; a plain bar is one segment coloured by
                // its position
                float base = 0f;
                for (int k = 0; k < vals.length; k++) {
                    mPaint.setColor(set.getColor(e.getYVals() != null ? k : i));
                    canvas.drawRect(left, toPixelY((base + vals[k]) * mPhaseY), right, toPixelY(base * mPhaseY), mPaint);
                    base += vals[k];
                }
                if (set.isDrawValuesEnabled()) {
                    float top = toPixelY(e.getY() * mPhaseY);
                    float y = mDrawValueAboveBar ? top - dp(3f) : top + mTextPaint.getTextSize() + dp(2f);
                    canvas.drawText(formatValue(e.getY(), e, s), (left + right) / 2f, y, mTextPaint);
                }
            }
        }
    }
}
