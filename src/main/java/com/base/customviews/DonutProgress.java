/*
 * Draws a light grey full ring, then an accent-coloured arc from the top whose length follows the
 * progress, then the text centred inside. setProgress and setText store the value and call
 * invalidate, so the next onDraw repaints. onDraw works out the ring bounds again on every draw
 * from the current size and padding, so size changes need no extra step.
 */
package com.base.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring that fills clockwise from the top by a percentage (0 to 100), with a text in its middle.
 */
public class DonutProgress extends View {

    /**
     * The ratio progress / MAX times 360 gives the sweep in degrees; for example 25 gives 90.
     */
    private static final float MAX = 100f;

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final float strokeWidth;

    private float progress;
    private String text = "";

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The ring width is 4dp, so on a screen with density 2.0 it is 8 pixels.
        strokeWidth = 4 * density;

        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        unfinishedPaint.setColor(Color.parseColor("#E0E0E0"));

        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        finishedPaint.setColor(resolveAccentColor(context));

        // The text takes the arc's colour, so it must be set after finishedPaint's colour is
        // known.
        textPaint.setColor(finishedPaint.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    private static int resolveAccentColor(Context context) {
        TypedValue value = new TypedValue();
        // Only a theme value that holds a colour is used; an unresolved attribute or a value of
        // any other type falls back to the fixed colour below.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.parseColor("#4CAF50");
    }

    /**
     * Values outside 0..100 are clamped to the nearest end.
     */
    public void setProgress(float progress) {
        // For example 150 becomes 100 and -5 becomes 0, so the sweep stays between 0 and 360.
        this.progress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 48dp for wrap_content, takes an exact size as given, and caps 48dp at
        // an at-most limit.
        int defaultSize = (int) (48 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller inner side is used, so the ring stays a circle.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // This centres the square along the longer side and insets it by half the stroke, so the
        // stroke stays inside the view. With width 100, height 60, no padding and an 8px stroke:
        // size 60, left 24, top 4, bounds 24..76 by 4..56.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + strokeWidth / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + strokeWidth / 2f;
        ringBounds.set(left, top, left + size - strokeWidth, top + size - strokeWidth);

        canvas.drawArc(ringBounds, 0, 360, false, unfinishedPaint);
        // Android measures angles clockwise from 3 o'clock, so -90 starts the arc at 12 o'clock.
        float sweep = progress / MAX * 360f;
        if (sweep > 0) {
            canvas.drawArc(ringBounds, -90, sweep, false, finishedPaint);
        }
        if (text.length() > 0) {
            // The ascent is negative, so subtracting half of ascent plus descent sets the baseline
            // to put the glyphs' middle on the ring's centre.
            float textY = ringBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, ringBounds.centerX(), textY, textPaint);
        }
    }
}
