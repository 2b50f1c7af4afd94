/*
 * Draws the bar by filling a rounded outline with the grey rest first, then painting the completed
 * and pending spans over it from the left edge. setProgress clamps the two shares so they never
 * exceed 100 together, then asks for a redraw. onDraw turns the shares into pixel spans inside the
 * padded area. onMeasure sets the height to six dp plus padding unless the parent requires
 * another.
 */
package com.selvitra.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar in three parts, left to right: the completed share, the pending share, and
 * the rest. Both shares are percentages of the whole width.
 */
public class ProgressMeter extends View {

    private final Paint completedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pendingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint remainderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final Path clip = new Path();

    private float completedPercent;
    private float pendingPercent;

    public ProgressMeter(Context context) {
        this(context, null);
    }

    public ProgressMeter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressMeter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        completedPaint.setColor(Color.parseColor("#4CAF50"));
        // The same orange the course cards use for the completion figure.
        pendingPaint.setColor(Color.argb(255, 225, 139, 14));
        remainderPaint.setColor(Color.parseColor("#E0E0E0"));
    }

    /**
     * Each share is clamped to 0..100, and the pending share to what the completed share leaves.
     */
    public void setProgress(float completedPercent, float pendingPercent) {
        this.completedPercent = Math.max(0f, Math.min(100f, completedPercent));
        // For example, setProgress(70, 50) keeps 70 and cuts pending to 30, and setProgress(120,
        // 10) gives 100 and 0.
        this.pendingPercent = Math.max(0f, Math.min(100f - this.completedPercent, pendingPercent));
        invalidate();
    }

    public float getCompletedPercent() {
        return completedPercent;
    }

    public float getPendingPercent() {
        return pendingPercent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 6 dp in pixels, truncated: at density 2.75 this gives 16.
        int defaultHeight = (int) (6 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken as offered in every mode, so under wrap_content the bar fills the
        // space the parent allows.
        setMeasuredDimension(width, resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Padding that leaves no area means nothing is drawn.
        if (right <= left || bottom <= top) {
            return;
        }
        // Half the height makes both ends fully round.
        float radius = (bottom - top) / 2f;
        bar.set(left, top, right, bottom);
        clip.reset();
        clip.addRoundRect(bar, radius, radius, Path.Direction.CW);

        canvas.save();
        // Clipping to the rounded path also rounds the coloured spans, which are drawn as plain
        // rectangles.
        canvas.clipPath(clip);
        canvas.drawRect(bar, remainderPaint);
        float width = right - left;
        // With a width of 200 px, 30% completed and 20% pending, the completed span ends at
        // left+60 and the pending one at left+100, with grey from there to the end.
        float completedEnd = left + width * completedPercent / 100f;
        float pendingEnd = completedEnd + width * pendingPercent / 100f;
        canvas.drawRect(left, top, completedEnd, bottom, completedPaint);
        canvas.drawRect(completedEnd, top, pendingEnd, bottom, pendingPaint);
        canvas.restore();
    }
}
