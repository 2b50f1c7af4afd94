/*
 * A vertical, centred LinearLayout that shows a title above a message, both in black text, over a
 * rounded-rectangle background it paints itself. The constructor builds both TextViews with
 * dp-based padding. The setters then change the text, size, typeface and bubble colour. Passing a
 * null title removes the title view so that only the message remains.
 */
package com.selvitra.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

class GuideTooltipLayout extends LinearLayout {
    private Paint backgroundPaint;
    /**
     * Used to turn dp padding into pixels.
     */
    float density;
    /**
     * Refreshed with this view's screen position on every onDraw, and package-visible so other
     * classes in the package can read it.
     */
    int[] screenLocation;
    private RectF backgroundRect;

    private TextView titleView;
    private TextView messageView;

    GuideTooltipLayout(Context context) {
        super(context);
        this.screenLocation = new int[2];
        this.density = context.getResources().getDisplayMetrics().density;

        // ViewGroups skip onDraw by default, and without this call the rounded background would
        // never be painted.
        setWillNotDraw(false);

        backgroundRect = new RectF();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        LinearLayout.LayoutParams titleParams;
        LinearLayout.LayoutParams messageParams;

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // For example, density 3 gives a 30px outer gap and a 9px inner gap.
        int h_gap = (int) (10 * density);
        int s_gap = (int) (3 * density);
        // Setup the LayoutParams we will be using.
        titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = new TextView(getContext());
        // The title gets a small bottom padding and the message a small top padding, so the two
        // texts sit close together inside a 10dp margin.
        titleView.setPadding(h_gap, h_gap, h_gap, s_gap);
        titleView.setGravity(Gravity.CENTER);
        // Fixed at 18dp, while setTitleTextSize uses sp, which also follows the user's font-scale
        // setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, titleParams);

        messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageView = new TextView(getContext());
        messageView.setTextColor(Color.BLACK);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        messageView.setPadding(h_gap, s_gap, h_gap, h_gap);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, messageParams);
    }

    public void setMessage(String value) {
        this.messageView.setText(value);
    }

    public void setTitle(String value) {
        if (value == null) {
            // The view is removed rather than hidden, and later non-null calls only set the text
            // of the detached TextView.
            removeView(titleView);
        } else {
            titleView.setText(value);
        }
    }

    public void setTitleTextSize(int value) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        getLocationOnScreen(screenLocation);

        // The background spans the canvas inset by padding, and its corner radius of 15 is in raw
        // pixels, not scaled by density.
        backgroundRect.set(getPaddingLeft(), getPaddingTop(),
                           canvas.getWidth() - getPaddingRight(), canvas.getHeight() - getPaddingBottom());

        canvas.drawRoundRect(backgroundRect, 15, 15, backgroundPaint);
    }

    public void setMessage(Spannable value) {
        this.messageView.setText(value);
    }

    public void setMessageTypeface(Typeface typeface) {
        messageView.setTypeface(typeface);
    }

    public void setTitleTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    public void setBubbleColor(int color) {
        backgroundPaint.setAlpha(255);
        backgroundPaint.setColor(color);
        // Forces a redraw so that the new colour shows without waiting for another layout.
        invalidate();
    }

    public void setMessageTextSize(int value) {
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
    }
}
