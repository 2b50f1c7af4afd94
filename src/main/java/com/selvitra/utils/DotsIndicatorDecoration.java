/*
 * Draws a row of short horizontal bars below a RecyclerView driven by a LinearLayoutManager, used
 * as a page indicator, and reserves a strip under each item for it. onDrawOver first draws one
 * faded bar per adapter item, centred across the view's width. It then asks the layout manager for
 * the first visible position and how far that child has scrolled off to the left, and paints the
 * highlight over the faded row. During a swipe the highlight shrinks on the current bar and grows
 * on the next, eased by an accelerate-decelerate curve. One Paint is recoloured before each pass,
 * so the later pass ends on top.
 */
package com.selvitra.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DotsIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Taken from system resources so dp sizes can be turned into pixels without a Context.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int bottomOffset;
    private final float dotWidth;
    private final float dotGap;
    private final Paint paint;
    private final Interpolator interpolator;
    private final float strokeWidth;

    /**
     * ARGB values: the active bar is nearly opaque black and the inactive bars are mostly
     * transparent black.
     */
    private int activeColor = 0xDE000000;
    private int inactiveColor = 0x33000000;

    public DotsIndicatorDecoration() {
        // All sizes are in pixels, for example at density 2 a bar is 32px long with an 8px gap, a
        // 4px stroke and a 32px bottom strip.
        this.bottomOffset = (int) (16 * density);
        this.strokeWidth = 2 * density;
        this.dotWidth = 16 * density;
        this.dotGap = 4 * density;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.paint = new Paint();
        // A round cap extends each line by half the stroke width past both ends, so each bar is
        // drawn as a pill.
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
    }

    private void drawInactiveDots(Canvas c, float x, float y, int itemCount) {
        paint.setColor(inactiveColor);

        float itemWidth = dotWidth + dotGap;
        for (int i = 0; i < itemCount; i++) {
            c.drawLine(x, y, x + dotWidth, y, paint);
            x += itemWidth;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength = dotWidth * itemCount;
        // Gaps sit only between bars, and max keeps the width at 0 rather than -gap when the
        // adapter is empty.
        float paddingBetweenItems = Math.max(0, itemCount - 1) * dotGap;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // For example, a 1080px-wide view with 5 items at density 2 gives 5*32 + 4*8 = 192, so the
        // row starts at (1080 - 192) / 2 = 444.
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2f;

        // Despite its name this is the y coordinate: the middle of the bottom strip reserved by
        // getItemOffsets.
        float right = parent.getHeight() - bottomOffset / 2f;

        drawInactiveDots(c, indicatorStartX, right, itemCount);

        // find active page (which should be highlighted)
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // NO_POSITION is returned when no child is laid out, and then only the faded row is shown.
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // find offset of active page (if the user is scrolling)
        View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        // While swiping, left runs from 0 to -width, so -left/width runs from 0 to 1; for example
        // left -270 and width 1080 give 0.25 before easing.
        int width = activeChild.getWidth();

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        float progress = interpolator.getInterpolation(left * -1 / (float) width);

        drawActiveDots(c, indicatorStartX, right, activePosition, progress, itemCount);
    }

    private void drawActiveDots(Canvas c, float indicatorStartX, float y, int activePosition,
                                float progress, int itemCount) {
        // width of item indicator including padding
        final float itemWidth = dotWidth + dotGap;

        paint.setColor(activeColor);

        // Exactly zero only when the active child's left edge sits at 0.
        if (progress == 0f) {
            // no swipe, draw a normal indicator
            float highlightStart = indicatorStartX + itemWidth * activePosition;
            c.drawLine(highlightStart, y, highlightStart + dotWidth, y, paint);
        } else {
            // With progress 0.25 and a 32px bar, the current bar is lit from 8 to 32 and the next
            // bar from 0 to 8, so the total lit length stays one bar.
            float highlightStart = indicatorStartX + itemWidth * activePosition;
            // calculate partial highlight
            float partialLength = dotWidth * progress;

            // draw the cut off highlight
            c.drawLine(highlightStart + partialLength, y, highlightStart + dotWidth, y, paint);

            // draw the highlight overlapping to the next item, too
            if (activePosition < itemCount - 1) {
                // Skipped for the last item because there is no following bar to spill onto.
                highlightStart += itemWidth;
                c.drawLine(highlightStart, y, highlightStart + partialLength, y, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each item gets bottomOffset pixels of space below it, so the bars sit in empty space
        // rather than over item content.
        outRect.bottom = bottomOffset;
    }
}
