/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): base View of the charts; holds the data, the legend and the animation phases and draws the legend. */
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Base view of the charts. onDraw shows a no-data message when there is no data or no entry.
 * Otherwise it sets the content rect from the padding and extra offsets, lets the legend take its
 * room and hands the rest to the subclass's drawData. The content rect is the view port handler's
 * own object and is reset on each draw. The animations only move mPhaseX or mPhaseY from 0 to 1,
 * invalidating on every frame.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    /**
     * Share of the data drawn along x (animateX) and of each value's height (animateY), 0..1.
     */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    // extra offsets in dp
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private float mDragDecelerationFrictionCoef = 0.9f;
    protected boolean mHighlightPerTapEnabled = true;
    protected Highlight[] mIndicesToHighlight;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The description is stored but never drawn in this stub, whereas MPAndroidChart draws its
     * text at the bottom right of the chart.
     */
    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Replaces the data; it shows at the next invalidate().
     */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    /**
     * Only stored, because this stub has no drag handling, whereas MPAndroidChart clamps the value
     * to 0..0.999 and uses it to slow a fling.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /**
     * Only stored, because taps never select a value in this stub, unlike MPAndroidChart.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /**
     * Marks the given values as selected; null clears the selection.
     */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    protected boolean isHighlighted(int x, int dataSetIndex) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == x && h.getDataSetIndex() == dataSetIndex) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the data growing from left to right over the given time.
     */
    public void animateX(int durationMillis) {
        animatePhase(durationMillis, new LinearInterpolator(), true);
    }

    /**
     * Draws the values growing to their full size over the given time.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animatePhase(durationMillis, easing, false);
    }

    private void animatePhase(int durationMillis, TimeInterpolator interpolator, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            if (x) {
                mPhaseX = (float) animation.getAnimatedValue();
            } else {
                mPhaseY = (float) animation.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * The text drawn for a value: the data's formatter decides, otherwise up to one decimal.
     */
    protected String formatValue(float value, Entry entry, int dataSetIndex) {
        IValueFormatter formatter = mData.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);
        }
        return new DecimalFormat("#,##0.#").format(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        content.set(getPaddingLeft() + dp(mExtraLeft), getPaddingTop() + dp(mExtraTop),
                getWidth() - getPaddingRight() - dp(mExtraRight), getHeight() - getPaddingBottom() - dp(mExtraBottom));
        if (mLegend.isEnabled()) {
            drawLegend(canvas, content);
        }
        drawData(canvas, content);
    }

    /**
     * Draws the data into the content area, which the subclass may shrink first for its axes.
     */
    protected abstract void drawData(Canvas canvas, RectF content);

    /**
     * One legend entry (label and colour) per data set; charts with more parts per set override.
     */
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    /**
     * Draws a coloured square and the label for each entry, in lines placed by the legend's
     * alignment. A legend not drawn inside takes its room from the content area.
     */
    private void drawLegend(Canvas canvas, RectF content) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegendEntries(labels, colors);
        if (labels.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize());
        float formToText = dp(mLegend.getFormToTextSpace());
        float xSpace = dp(mLegend.getXEntrySpace());
        float lineHeight = Math.max(form, mTextPaint.getFontSpacing());
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;

        // split the entries into lines: [first index, end index, width]
        List<float[]> lines = new ArrayList<>();
        float lineWidth = 0f;
        int lineStart = 0;
        for (int i = 0; i < labels.size(); i++) {
            float w = form + formToText + mTextPaint.measureText(labels.get(i));
            boolean wrap = !horizontal || (mLegend.isWordWrapEnabled() && lineWidth + w > content.width());
            if (i > lineStart && wrap) {
                lines.add(new float[]{lineStart, i, lineWidth - xSpace});
                lineStart = i;
                lineWidth = 0f;
            }
            lineWidth += w + xSpace;
        }
        lines.add(new float[]{lineStart, labels.size(), lineWidth - xSpace});
        float legendWidth = 0f;
        for (float[] line : lines) {
            legendWidth = Math.max(legendWidth, line[2]);
        }
        float legendHeight = lines.size() * lineHeight;

        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = content.top;
                break;
            case CENTER:
                top = content.centerY() - legendHeight / 2f;
                break;
            default:
                top = content.bottom - legendHeight;
                break;
        }
        Legend.LegendHorizontalAlignment align = mLegend.getHorizontalAlignment();
        for (int l = 0; l < lines.size(); l++) {
            float[] line = lines.get(l);
            // a vertical legend keeps its forms in one column
            float width = horizontal ? line[2] : legendWidth;
            float x = align == Legend.LegendHorizontalAlignment.LEFT ? content.left
                    : align == Legend.LegendHorizontalAlignment.RIGHT ? content.right - width
                    : content.centerX() - width / 2f;
            float y = top + l * lineHeight;
            for (int i = (int) line[0]; i < (int) line[1]; i++) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(colors.get(i));
                float formTop = y + (lineHeight - form) / 2f;
                canvas.drawRect(x, formTop, x + form, formTop + form, mPaint);
                float baseline = y + lineHeight / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
                canvas.drawText(labels.get(i), x + form + formToText, baseline, mTextPaint);
                x += form + formToText + mTextPaint.measureText(labels.get(i)) + xSpace;
            }
        }

        if (!mLegend.isDrawInsideEnabled()) {
            if (!horizontal && align == Legend.LegendHorizontalAlignment.LEFT) {
                content.left += legendWidth + xSpace;
            } else if (!horizontal && align == Legend.LegendHorizontalAlignment.RIGHT) {
                content.right -= legendWidth + xSpace;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                content.top += legendHeight + xSpace;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                content.bottom -= legendHeight + xSpace;
            }
        }
    }
}
