/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): base of the charts with x and y axes; draws the axes, grid and labels and maps values to the screen. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Lays out and draws charts that have x and y axes. drawData works out the x and y ranges from the
 * data, shrinks the content area to make room for the axis labels, draws the grid, axis lines and
 * labels, and then clips to that area for the subclass's drawValues. toPixelX and toPixelY read
 * the ranges and content rect stored by the last drawData, so they only give meaningful results
 * during or after a draw.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mPinchZoomEnabled = false;
    private boolean mDrawGridBackground = false;
    // value ranges and content area of the last draw
    private float mXMin, mXMax, mYMin, mYMax;
    private RectF mContent;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Only stored, because this stub has no touch handling, whereas in MPAndroidChart it lets two
     * fingers scale both axes at once.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Room added on both sides of the x range (half a bar for bar charts).
     */
    protected float getXRangePadding() {
        return 0f;
    }

    /**
     * Lowest value the y range must show.
     */
    protected float getDataYMin() {
        return mData.getYMin();
    }

    protected float toPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float toPixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    /**
     * Works out the ranges, makes room for the labels, draws grid, axis lines and labels, then
     * the values (clipped to the content area).
     */
    @Override
    protected void drawData(Canvas canvas, RectF content) {
        mContent = content;
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - getXRangePadding();
        mXMax = Math.max(mData.getXMax() + getXRangePadding(), mXMin + 1f);
        float dataYMin = getDataYMin();
        float dataYMax = mData.getYMax();
        float space = Math.max(dataYMax - dataYMin, 1f) * 0.1f;
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : dataYMin - space;
        mYMax = Math.max(dataYMax + space, mYMin + 1f);

        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(Color.BLACK);
        float xStep = labelStep(mXMax - mXMin, mXAxis);
        float yStep = labelStep(mYMax - mYMin, mAxisLeft);
        float labelSpace = dp(5f);
        float textHeight = mTextPaint.getFontSpacing();
        if (showsLabels(mAxisLeft)) {
            content.left += widestLabel(mAxisLeft, yStep) + labelSpace;
        }
        if (showsLabels(mAxisRight)) {
            content.right -= widestLabel(mAxisRight, yStep) + labelSpace;
        }
        if (showsLabels(mXAxis)) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                content.bottom -= textHeight + labelSpace;
            } else {
                content.top += textHeight + labelSpace;
            }
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(Color.rgb(200, 200, 200));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float x : labelValues(mXMin, mXMax, xStep)) {
                canvas.drawLine(toPixelX(x), content.top, toPixelX(x), content.bottom, mPaint);
            }
        }
        if ((mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) || (mAxisRight.isEnabled() && mAxisRight.isDrawGridLinesEnabled())) {
            for (float y : labelValues(mYMin, mYMax, yStep)) {
                canvas.drawLine(content.left, toPixelY(y), content.right, toPixelY(y), mPaint);
            }
        }
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, mPaint);
        }
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mPaint);
        }

        mTextPaint.setColor(Color.BLACK);
        if (showsLabels(mXAxis)) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? content.bottom + labelSpace - mTextPaint.ascent() : content.top - labelSpace - mTextPaint.descent();
            for (float x : labelValues(mXMin, mXMax, xStep)) {
                String label = mXAxis.getFormattedLabel(x);
                float px = toPixelX(x);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mTextPaint.measureText(label) / 2f;
                    px = Math.max(half, Math.min(getWidth() - half, px));
                }
                canvas.drawText(label, px, baseline, mTextPaint);
            }
        }
        // Both y axes are labelled from the left axis's range and step here, whereas
        // MPAndroidChart gives each y axis a range of its own.
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!showsLabels(axis)) {
                continue;
            }
            boolean left = axis == mAxisLeft;
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? content.left - labelSpace : content.right + labelSpace;
            for (float y : labelValues(mYMin, mYMax, yStep)) {
                canvas.drawText(axis.getFormattedLabel(y), x, toPixelY(y) - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            }
        }

        canvas.save();
        canvas.clipRect(content);
        drawValues(canvas);
        canvas.restore();
    }

    /**
     * Draws the data sets with toPixelX/toPixelY.
     */
    protected abstract void drawValues(Canvas canvas);

    private static boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /**
     * A round step giving about six labels, never below the axis granularity when that is on.
     */
    private static float labelStep(float range, AxisBase axis) {
        double raw = range / 6.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        float step = (float) ((norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * magnitude);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        return step;
    }

    /**
     * The multiples of step between min and max.
     */
    private static float[] labelValues(float min, float max, float step) {
        long first = (long) Math.ceil(min / step);
        long last = (long) Math.floor(max / step);
        float[] values = new float[(int) Math.max(0, last - first + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (first + i) * step;
        }
        return values;
    }

    private float widestLabel(AxisBase axis, float step) {
        float widest = 0f;
        for (float y : labelValues(mYMin, mYMax, step)) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getFormattedLabel(y)));
        }
        return widest;
    }
}
