/*
 * Draws one grey dot per page of a bound ViewPager in a centred row, plus an accent-coloured dot
 * at the current page position. setViewPager registers the view as the pager's page listener and
 * as an observer of its adapter. onPageScrolled and onPageSelected update currentPage and
 * pageOffset, and onDraw places the coloured dot from these two. The page count is read from the
 * pager's adapter on every measure and draw, so with no pager or no adapter nothing is drawn.
 */
package com.base.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, centred in the view. The dot of the current page
 * is drawn in the theme's accent colour and follows the pager while it scrolls.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius and the space between dots, fixed at 4 dp and 8 dp from the display density.
     */
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private int currentPage;
    /**
     * Fraction from 0 to 1 of the way from currentPage to the next page.
     */
    private float pageOffset;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The page count sets the measured width, so a changed count needs a new layout, not
            // just a redraw.
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 8 * density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.parseColor("#BDBDBD"));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(resolveAccentColor(context));
    }

    private static int resolveAccentColor(Context context) {
        TypedValue value = new TypedValue();
        // Only a plain colour value is used; with resolveRefs true a reference is followed first,
        // and anything else, such as a colour state list, falls back to dark grey.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.DKGRAY;
    }

    /**
     * Binds the indicator to the pager; the dots follow its adapter's page count from then on.
     */
    public void setViewPager(ViewPager pager) {
        // Binding the same pager again would register the listener and the observer twice.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
            }
        }
        viewPager = pager;
        if (viewPager == null) {
            invalidate();
            return;
        }
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Starts from the pager's current page, since no scroll callback has arrived yet.
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Example at density 2 with three pages: radius 8 and gap 16 give 3*16 + 2*16 + 1 = 81 px
        // plus padding, and the +1 makes up for truncating to int. With no pages only the padding
        // and 1 px remain.
        int desiredWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * gap + 1);
        int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float step = 2 * radius + gap;
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centre of the first dot: with an 81 px view, no padding and an 80 px row, this is 0.5 +
        // 8 = 8.5, and each later dot is one step of 32 px further.
        float startX = getPaddingLeft() + (availableWidth - rowWidth) / 2f + radius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, centerY, radius, pagePaint);
        }
        // The selected dot slides towards the next page as the pager is dragged.
        float selectedX = startX + (currentPage + pageOffset) * step;
        // Drawn after the grey dots so that it covers them; with position 1 and offset 0.5 it sits
        // halfway between dots 1 and 2.
        canvas.drawCircle(selectedX, centerY, radius, selectedPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While scrolling, position is the page at the left edge, so currentPage plus the offset
        // tracks the pager continuously.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
