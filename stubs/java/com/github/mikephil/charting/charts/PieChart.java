/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): a View drawing the entries as pie slices with a hole, centre text and values; a tap highlights a slice. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    // percent of the radius
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    // degrees, clockwise from 3 o'clock
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    // geometry of the last draw, for taps
    private float mCenterX, mCenterY, mRadius;
    private float[] mSliceEnds = new float[0];

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Values are then drawn (and formatted) as percentages of the total.
     */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    /**
     * Angle where the first slice starts.
     */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        // The flag is only stored, because this stub offers no drag-to-rotate, which
        // MPAndroidChart's pie chart provides while rotation is enabled.
        mRotationEnabled = enabled;
    }

    /**
     * One legend entry per slice.
     */
    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        IPieDataSet set = mData.getDataSets().get(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        IPieDataSet set = mData.getDataSets().get(0);
        int count = set.getEntryCount();
        float total = 0f;
        for (int i = 0; i < count; i++) {
            total += set.getEntryForIndex(i).getY();
        }
        String[] texts = new String[count];
        float widestText = 0f;
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        for (int i = 0; i < count; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float value = mUsePercentValues ? e.getY() * 100f / total : e.getY();
            texts[i] = set.isDrawValuesEnabled() ? formatValue(value, e, 0) : null;
            if (texts[i] != null) {
                widestText = Math.max(widestText, mTextPaint.measureText(texts[i]));
            }
        }

        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float shift = dp(set.getSelectionShift());
        float part1 = set.getValueLinePart1Length();
        float part2 = set.getValueLinePart2Length();
        mCenterX = content.centerX();
        mCenterY = content.centerY();
        mRadius = outside
                ? Math.min(content.height() / 2f / (1f + part1), (content.width() / 2f - widestText) / (1f + part1 + part2))
                : Math.min(content.width(), content.height()) / 2f;
        mRadius = Math.max(mRadius - shift, 1f);

        // slices, each moved out along its middle when highlighted
        mSliceEnds = new float[count];
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / mRadius);
        float angle = 0f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f * mPhaseY;
            mSliceEnds[i] = angle + sweep;
            double middle = Math.toRadians(mRotationAngle + angle + sweep / 2f);
            float dx = isHighlighted(i, 0) ? (float) Math.cos(middle) * shift : 0f;
            float dy = isHighlighted(i, 0) ? (float) Math.sin(middle) * shift : 0f;
            RectF oval = new RectF(mCenterX - mRadius + dx, mCenterY - mRadius + dy, mCenterX + mRadius + dx, mCenterY + mRadius + dy);
            mPaint.setColor(set.getColor(i));
            float space = sweep > gap ? gap : 0f;
            canvas.drawArc(oval, mRotationAngle + angle + space / 2f, sweep - space, true, mPaint);
            angle += sweep;
        }

        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadiusPercent / 100f, mPaint);
        }

        if (mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            int width = (int) Math.max(1f, mRadius * (mDrawHole ? mHoleRadiusPercent / 100f : 1f) * 1.4f);
            StaticLayout layout = new StaticLayout(mCenterText, mTextPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(mCenterX - width / 2f, mCenterY - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }

        // values: inside the slice ring, or at the end of a two-part line outside the slice
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        // The value lines take the value text colour and a fixed 1 dp width here, whereas
        // MPAndroidChart uses the data set's own value line colour (black by default) and value
        // line width.
        mPaint.setColor(set.getValueTextColor());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        float start = 0f;
        for (int i = 0; i < count; i++) {
            float end = mSliceEnds[i];
            if (texts[i] != null && texts[i].length() > 0) {
                double middle = Math.toRadians(mRotationAngle + (start + end) / 2f);
                float cos = (float) Math.cos(middle);
                float sin = (float) Math.sin(middle);
                if (outside) {
                    float r0 = mRadius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float r1 = mRadius * (1f + part1);
                    float x1 = mCenterX + cos * r1;
                    float y1 = mCenterY + sin * r1;
                    float x2 = x1 + (cos >= 0 ? 1 : -1) * mRadius * part2;
                    canvas.drawLine(mCenterX + cos * r0, mCenterY + sin * r0, x1, y1, mPaint);
                    canvas.drawLine(x1, y1, x2, y1, mPaint);
                    mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(texts[i], x2 + (cos >= 0 ? 1 : -1) * dp(2f), y1 - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
                } else {
                    float r = mDrawHole ? mRadius * (1f + mHoleRadiusPercent / 100f) / 2f : mRadius * 0.7f;
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(texts[i], mCenterX + cos * r, mCenterY + sin * r, mTextPaint);
                }
            }
            start = end;
        }
    }

    /**
     * A tap on a slice highlights it (a second tap clears it); a tap outside the pie clears the
     * highlight.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHighlightPerTapEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Every finger lift picks a slice here, including one that ends a drag, whereas
        // MPAndroidChart highlights only on a single tap that its gesture detector recognises.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mCenterX;
            float dy = event.getY() - mCenterY;
            int index = -1;
            if (Math.hypot(dx, dy) <= mRadius) {
                float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle;
                angle = ((angle % 360f) + 360f) % 360f;
                for (int i = 0; i < mSliceEnds.length && index < 0; i++) {
                    if (angle < mSliceEnds[i]) {
                        index = i;
                    }
                }
            }
            highlightValues(index < 0 || isHighlighted(index, 0) ? null : new Highlight[]{new Highlight(index, 0)});
            performClick();
        }
        return true;
    }
}
