/*
 * Keeps a drag handle in step with a RecyclerView in both directions. List scrolls reach
 * updateHandlePosition through the listener, which maps the scrolled fraction onto this view's
 * height. Touches on the handle run the other way: they place the handle and bubble under the
 * finger and then scroll the list to the matching item. handle, bubble, recyclerView and height
 * are only known after setBubbleAndHandleViews, setRecyclerView and the first size change, and the
 * positioning code skips its work while any of these is missing.
 */
package com.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A draggable handle beside a RecyclerView. The handle follows the list's scroll position, and
 * dragging it scrolls the list; while dragging, a bubble shows the section name of the row at
 * the handle when the adapter is a {@link SectionNameProvider}.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /**
     * Implemented by adapters that give a short label (e.g. an initial) for a row.
     */
    public interface SectionNameProvider {
        String getSectionName(int position);
    }

    /**
     * Pixels from the bottom of the track within which the handle counts as at the end, so the
     * last item is reached even if the finger stops a little short.
     */
    private static final int TRACK_SNAP_RANGE = 5;

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;
    /**
     * Taken from onSizeChanged; it is zero until the first layout, and while zero both positioning
     * paths return early.
     */
    private int height;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateHandlePosition();
        }
    };

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    /**
     * Inflates the bubble and handle from the given layout into this view.
     */
    public void setBubbleAndHandleViews(int layoutResId, int bubbleResId, int handleResId) {
        // Either id may be missing from the layout. A null bubble is skipped wherever it is used,
        // and a null handle leaves touches to LinearLayout.
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        bubble = (TextView) findViewById(bubbleResId);
        if (bubble != null) {
            bubble.setVisibility(INVISIBLE);
        }
        handle = findViewById(handleResId);
        updateHandlePosition();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (recyclerView != null) {
            // Removing first means the listener is never registered twice if setRecyclerView
            // already added it before attachment.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        updateHandlePosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handle == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that starts on the handle begins a drag.
                if (event.getX() < handle.getX() - handle.getPaddingLeft()) {
                    return false;
                }
                handle.setSelected(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // The handle moves first because setRecyclerViewPosition reads the handle's new Y
                // to decide on snapping.
                setBubbleAndHandlePosition(y);
                setRecyclerViewPosition(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                if (bubble != null) {
                    bubble.setVisibility(INVISIBLE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null || height == 0) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        float proportion;
        // A handle at the top, or within TRACK_SNAP_RANGE of the bottom, snaps to the first or
        // last item. Example: height 1000, 50 items, finger at y 400 gives 0.4 and item 20; at the
        // bottom, 1.0 gives 50, which is clamped to 49.
        if (handle.getY() == 0) {
            proportion = 0f;
        } else if (handle.getY() + handle.getHeight() >= height - TRACK_SNAP_RANGE) {
            proportion = 1f;
        } else {
            proportion = y / (float) height;
        }
        int targetPos = clamp(0, itemCount - 1, (int) (proportion * (float) itemCount));
        // A LinearLayoutManager puts the target row at the top with offset 0; other layout
        // managers only scroll it into view.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(targetPos, 0);
        } else {
            recyclerView.scrollToPosition(targetPos);
        }
        if (bubble != null && recyclerView.getAdapter() instanceof SectionNameProvider) {
            String sectionName = ((SectionNameProvider) recyclerView.getAdapter()).getSectionName(targetPos);
            bubble.setText(sectionName);
            bubble.setVisibility(VISIBLE);
        }
    }

    private static int clamp(int min, int max, int value) {
        return Math.min(Math.max(min, value), max);
    }

    /**
     * Moves the handle to where the list is: the scrolled fraction of the list's range maps onto
     * the height of this view.
     */
    private void updateHandlePosition() {
        // A selected handle is being dragged, so returning here stops the scrolls that the drag
        // causes from pulling the handle away from the finger.
        if (handle == null || recyclerView == null || handle.isSelected() || height == 0) {
            return;
        }
        int offset = recyclerView.computeVerticalScrollOffset();
        int extent = recyclerView.computeVerticalScrollExtent();
        int range = recyclerView.computeVerticalScrollRange();
        // Example: offset 300, extent 500 and range 1500 give 300 / 1000 = 0.3, so on a 1000 px
        // track y is 300. A list that fits on screen gives 0.
        float proportion = range - extent <= 0 ? 0f : (float) offset / (float) (range - extent);
        setBubbleAndHandlePosition(height * proportion);
    }

    private void setBubbleAndHandlePosition(float y) {
        int handleHeight = handle.getHeight();
        // Centres the handle on y inside the track; with y 300 and a 100 px handle its top is 250.
        handle.setY(clamp(0, height - handleHeight, (int) (y - handleHeight / 2f)));
        if (bubble != null) {
            int bubbleHeight = bubble.getHeight();
            // The bubble's bottom edge goes to y, kept between 0 and the track height less the
            // bubble and half the handle.
            bubble.setY(clamp(0, Math.max(0, height - bubbleHeight - handleHeight / 2), (int) (y - bubbleHeight)));
        }
    }
}
