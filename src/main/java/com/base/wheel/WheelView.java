/*
 * Draws a vertical picker over a ListWheelAdapter by building a few adapter rows into an
 * off-screen LinearLayout and drawing it shifted by scrollingOffset around a middle band. Finger
 * moves, flings and taps all end in doScroll, which turns pixel motion into changes of currentItem
 * and keeps the leftover offset. Flings and snaps run on a Scroller, and computeScroll drains it
 * each frame. settle pulls any leftover offset onto a whole item. Listeners hear every change of
 * currentItem through setCurrentItem.
 */
package com.base.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.base.wheel.adapters.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker that shows a few items of an adapter with the current one in the middle.
 * Dragging or flinging turns the wheel; when it stops it settles on the nearest item. A tap above
 * or below the middle moves one item towards it. Touches are ignored while the view is disabled.
 */
public class WheelView extends View {

    /**
     * Rows that fit in the view: onMeasure sizes the height for five rows, and the shadows cover
     * two rows at each edge.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of a snap started by settle or a tap.
     */
    private static final int SETTLE_DURATION = 300;

    private ListWheelAdapter<?> adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /** Rows drawn around the current item; rebuilt when the adapter or the current item changes. */
    private final LinearLayout itemsLayout;
    /**
     * Adapter index of the first row in itemsLayout; it is negative near the start of the list.
     */
    private int firstItem;
    /**
     * Set whenever the rows, or the width they were laid out to, may be stale; onDraw rebuilds
     * before drawing.
     */
    private boolean itemsDirty = true;
    /**
     * Cached row height, where 0 means not yet measured.
     */
    private int itemHeight;

    /** Pixels the wheel is moved away from the current item, positive when dragged downwards. */
    private int scrollingOffset;
    private final Scroller scroller;
    /**
     * Scroller position already passed to doScroll, so each frame applies only the new distance.
     */
    private int lastScrollY;
    /**
     * True while the scroller runs a snap from settle or a tap, as opposed to a fling;
     * computeScroll uses it to tell the two apart.
     */
    private boolean settling;
    private final GestureDetector gestureDetector;
    private float lastTouchY;
    /**
     * Set once a move of at least one whole pixel happens, so the tap that ends a drag is not
     * taken as a tap.
     */
    private boolean dragging;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GradientDrawable topShadow;
    private final GradientDrawable bottomShadow;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startFling((int) velocityY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getY());
                return true;
            }
        });
        // Translucent band behind the current row; the shadows fade from almost opaque white at
        // the edges to transparent.
        centerPaint.setColor(0x22000000);
        int[] shadowColors = new int[]{0xEEFFFFFF, 0x00FFFFFF};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
    }

    public void setViewAdapter(ListWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A running fling or snap belongs to the old rows, so it is dropped, and the row height
        // will be measured again.
        scroller.forceFinished(true);
        settling = false;
        scrollingOffset = 0;
        itemHeight = 0;
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    public ListWheelAdapter<?> getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index and tells the listeners. An index outside the adapter is ignored.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        if (index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        if (index != currentItem) {
            // doScroll overwrites this reset with its own leftover offset right after the call.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            itemsDirty = true;
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * Measures adapter item 0 with no size limits and uses that height for every row. With no
     * adapter, an empty adapter or a zero height it falls back to 40 dp, and either value stays
     * cached until setViewAdapter clears it.
     */
    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (adapter != null && adapter.getItemsCount() > 0) {
            View sample = adapter.getItem(0, null, itemsLayout);
            if (sample != null) {
                sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = sample.getMeasuredHeight();
            }
        }
        if (itemHeight <= 0) {
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int desiredWidth = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
        // buildItems lays the rows out to the current width, so a new measure may make them stale.
        itemsDirty = true;
    }

    /**
     * Fills itemsLayout with the rows from firstItem on, enough to cover the view while it turns;
     * places outside the adapter get empty rows of the same height.
     */
    private void buildItems() {
        itemsLayout.removeAllViews();
        int height = getItemHeight();
        // Three rows on each side of the current one: the two visible rows plus one that scrolls
        // partly into view. With currentItem 0 the rows run from -3 to 3, and the first three are
        // blank.
        int half = VISIBLE_ITEMS / 2 + 1;
        firstItem = currentItem - half;
        for (int i = firstItem; i <= currentItem + half; i++) {
            View view = adapter == null ? null : adapter.getItem(i, null, itemsLayout);
            if (view == null) {
                view = new View(getContext());
            }
            // Every row gets the same fixed height, so row k sits at k * height, which onDraw
            // relies on.
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // itemsLayout is never attached to a window, so it must be measured and laid out by hand
        // before it can draw.
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        itemsDirty = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        if (itemsDirty) {
            buildItems();
        }
        int height = getItemHeight();
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;

        canvas.drawRect(getPaddingLeft(), centerY - height / 2f, getWidth() - getPaddingRight(), centerY + height / 2f, centerPaint);

        canvas.save();
        // Right after a rebuild, currentItem - firstItem is 3. With 40 px rows the layout is
        // shifted up 120 px, which puts the current row's top half a row above centerY before
        // scrollingOffset is added.
        int currentTop = (currentItem - firstItem) * height;
        canvas.translate(getPaddingLeft(), centerY - height / 2f - currentTop + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        int shadowHeight = height * (VISIBLE_ITEMS / 2);
        topShadow.setBounds(0, 0, getWidth(), shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        // Stops a scrolling parent from taking over the vertical drag; this is released again on
        // up or cancel.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Stop any running turn and start tracking the finger.
            scroller.forceFinished(true);
            settling = false;
            lastTouchY = event.getY();
            dragging = false;
        }
        // The detector runs before dragging is cleared, so onSingleTapUp can still see whether
        // this gesture dragged. A fling or tap snap started on ACTION_UP leaves the scroller
        // running, so the settle below is skipped.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Truncated to whole pixels; lastTouchY moves only when at least one pixel was
                // applied, so slow sub-pixel moves add up instead of being lost.
                int delta = (int) (y - lastTouchY);
                if (delta != 0) {
                    dragging = true;
                    lastTouchY = y;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (scroller.isFinished()) {
                    settle();
                }
                dragging = false;
                break;
        }
        return true;
    }

    /**
     * Turns the wheel by delta pixels; every whole item passed changes the current item. At
     * either end of the list the wheel stops.
     */
    private void doScroll(int delta) {
        int height = getItemHeight();
        scrollingOffset += delta;
        // Counts the whole items passed; integer division truncates toward zero, so the remainder
        // keeps the sign of the drag. With 40 px rows, currentItem 3 and offset 90: count is 2,
        // the new item is 1 and 10 px are left.
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemsCount = adapter.getItemsCount();
        int offset = scrollingOffset;
        // Past the first item the wheel stops at 0 and allows at most half a row of overshoot.
        // With currentItem 1 and offset 130: count is 1, the offset is capped at 60 and 20
        // remains, which settle later pulls back.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
            offset = Math.min(offset, count * height + height / 2);
        } else if (pos >= itemsCount) {
            count = currentItem - itemsCount + 1;
            pos = itemsCount - 1;
            offset = Math.max(offset, count * height - height / 2);
        }
        offset -= count * height;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        // Written after setCurrentItem, which zeroes the offset.
        scrollingOffset = offset;
        invalidate();
    }

    private void startFling(int velocityY) {
        lastScrollY = 0;
        scroller.forceFinished(true);
        // Starts at 0 with int-range bounds, so only computeScroll stops the fling when it reaches
        // an end of the list.
        scroller.fling(0, 0, 0, velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
        settling = false;
        invalidate();
    }

    private void onTap(float y) {
        if (dragging) {
            return;
        }
        // Measured from the middle of the whole view, without the padding.
        int centerY = getHeight() / 2;
        int height = getItemHeight();
        // Rounds the distance away from the middle into whole rows. With 40 px rows, 50 px below
        // gives 1.75, so 1 row; 15 px gives 0.875, so 0 rows and the tap only settles; 70 px gives
        // 2 rows.
        int items = (int) ((y - centerY) / height + (y > centerY ? 0.5f : -0.5f));
        int target = currentItem + items;
        if (items != 0 && target >= 0 && target < adapter.getItemsCount()) {
            lastScrollY = 0;
            scroller.forceFinished(true);
            // Moves by whole rows and also cancels the current offset, so it ends exactly on the
            // target. For a tap below the middle the rows move up, which doScroll turns into later
            // items.
            scroller.startScroll(0, 0, 0, -items * height - scrollingOffset, SETTLE_DURATION);
            settling = true;
            invalidate();
        } else {
            settle();
        }
    }

    /**
     * Moves the wheel back onto the nearest whole item.
     */
    private void settle() {
        int height = getItemHeight();
        int offset = scrollingOffset;
        // An offset past half a row snaps on to the neighbouring item. With 40 px rows, 30 becomes
        // -10: the wheel moves 10 px further down, and doScroll crosses into the previous item
        // with offset 0. An offset of 15 simply moves back 15 px.
        if (Math.abs(offset) > height / 2) {
            offset += offset > 0 ? -height : height;
        }
        if (offset == 0) {
            scrollingOffset = 0;
            settling = false;
            invalidate();
            return;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, -offset, SETTLE_DURATION);
        settling = true;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Called on every draw; while the scroller is active, its newest distance is fed into
        // doScroll.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // A fling that reached an end of the list is stopped there and settled.
            boolean atEnd = (currentItem == 0 && scrollingOffset > 0)
                    || (currentItem == adapter.getItemsCount() - 1 && scrollingOffset < 0);
            if (!settling && atEnd) {
                scroller.forceFinished(true);
                settle();
                return;
            }
            // Requests the next frame so that computeScroll keeps draining the scroller.
            postInvalidateOnAnimation();
        } else if (!dragging && scrollingOffset != 0 && !settling) {
            settle();
        } else if (settling && scroller.isFinished()) {
            settling = false;
            // A remainder under 2 px is dropped without another animation; a larger one gets
            // another settle.
            if (scrollingOffset != 0 && Math.abs(scrollingOffset) < 2) {
                scrollingOffset = 0;
                invalidate();
            } else if (scrollingOffset != 0) {
                settle();
            }
        }
    }
}
