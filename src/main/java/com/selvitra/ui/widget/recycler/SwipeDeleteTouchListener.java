package com.selvitra.ui.widget.recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-delete with undo for the rows of a list. A row swiped sideways slides out. When the
 * row layout has exactly two children, the first is the part that slides and the second the undo
 * bar, which is then shown in its place; the delete waits, so it can be undone, until the delay
 * passes, another row is touched, or {@link #processPendingDeletes()} is called. Any other row
 * slides out whole and is deleted at once.
 */
public class SwipeDeleteTouchListener implements View.OnTouchListener {

    /**
     * Decides which rows may be swiped and is told of the deletes.
     */
    public interface DeleteCallbacks<T> {
        boolean canSwipe(int position);

        /**
         * The delete of the row at position is final (its undo time is over).
         */
        void onItemSwiped(T list, int position);

        /**
         * The pending delete of the row at position was undone; the row is shown again.
         */
        void onItemCleared(T list, int position);
    }

    private static final long ANIMATION_TIME = 200;

    private final RecyclerViewWrapper list;
    private final DeleteCallbacks<RecyclerViewWrapper> callbacks;
    private final int slop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private long deleteDelay = -1;
    private int viewWidth = 1;

    private float downX;
    private float downY;
    private boolean swiping;
    private int swipingSlop;
    private VelocityTracker velocityTracker;
    private int downPosition = RecyclerView.NO_POSITION;
    private View downRow;
    private boolean paused;

    /** The row whose delete waits for its undo time, or null. */
    private View pendingRow;
    private int pendingPosition = RecyclerView.NO_POSITION;

    private final Runnable processPendingRunnable = new Runnable() {
        @Override
        public void run() {
            processPendingDeletes();
        }
    };

    public SwipeDeleteTouchListener(RecyclerViewWrapper list, DeleteCallbacks<RecyclerViewWrapper> callbacks) {
        ViewConfiguration configuration = ViewConfiguration.get(list.getContext());
        this.slop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.list = list;
        this.callbacks = callbacks;
    }

    /**
     * How long, in milliseconds, a swiped row can still be undone. A negative value keeps it
     * pending until another row is touched or the delete is confirmed.
     */
    public void setDeleteDelay(long deleteDelay) {
        this.deleteDelay = deleteDelay;
    }

    public void setEnabled(boolean enabled) {
        paused = !enabled;
    }

    /**
     * A scroll listener for the same list: swiping is off while the list is being dragged.
     */
    public RecyclerView.OnScrollListener makeScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                setEnabled(newState != RecyclerView.SCROLL_STATE_DRAGGING);
            }
        };
    }

    /**
     * A row made of exactly two children is content plus undo bar; any other row slides whole.
     */
    private static boolean hasUndoView(View row) {
        return row instanceof ViewGroup && ((ViewGroup) row).getChildCount() == 2;
    }

    private static View getSlidingView(View row) {
        return hasUndoView(row) ? ((ViewGroup) row).getChildAt(0) : row;
    }

    private static View getUndoView(View row) {
        return hasUndoView(row) ? ((ViewGroup) row).getChildAt(1) : null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (viewWidth < 2) {
            viewWidth = list.getWidth();
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    return false;
                }
                View row = list.findChildAt(motionEvent.getX(), motionEvent.getY());
                if (row == null) {
                    return false;
                }
                if (pendingRow != null) {
                    // A touch on the pending row goes to its delete/undo controls; a touch
                    // elsewhere makes the pending delete final first.
                    if (row == pendingRow) {
                        return false;
                    }
                    processPendingDeletes();
                    row = list.findChildAt(motionEvent.getX(), motionEvent.getY());
                    if (row == null) {
                        return false;
                    }
                }
                downRow = row;
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                downPosition = list.getChildPosition(row);
                if (downPosition != RecyclerView.NO_POSITION && callbacks.canSwipe(downPosition)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(motionEvent);
                } else {
                    downRow = null;
                }
                return false;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }
                if (downRow != null && swiping) {
                    getSlidingView(downRow).animate().translationX(0).alpha(1).setDuration(ANIMATION_TIME).setListener(null);
                }
                resetTracking();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                float deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean delete = false;
                boolean deleteRight = false;
                if (Math.abs(deltaX) > viewWidth / 2f && swiping) {
                    delete = true;
                    deleteRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && swiping) {
                    // A fling counts only when it goes the same way as the drag.
                    delete = (velocityX < 0) == (deltaX < 0);
                    deleteRight = velocityX > 0;
                }
                if (delete && downPosition != RecyclerView.NO_POSITION) {
                    final View row = downRow;
                    final int position = downPosition;
                    getSlidingView(row).animate()
                            .translationX(deleteRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(ANIMATION_TIME)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    onRowSwipedOut(row, position);
                                }
                            });
                } else if (downRow != null) {
                    getSlidingView(downRow).animate().translationX(0).alpha(1).setDuration(ANIMATION_TIME).setListener(null);
                }
                resetTracking();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) {
                    break;
                }
                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipingSlop = deltaX > 0 ? slop : -slop;
                    list.requestDisallowInterceptTouchEvent(true);
                    // The list itself must not also take this gesture as a tap or a scroll.
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                            | (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (swiping) {
                    View slidingView = getSlidingView(downRow);
                    slidingView.setTranslationX(deltaX - swipingSlop);
                    slidingView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth)));
                    return true;
                }
                break;
            }
        }
        return false;
    }

    private void resetTracking() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        downX = 0;
        downY = 0;
        downRow = null;
        downPosition = RecyclerView.NO_POSITION;
        swiping = false;
    }

    private void onRowSwipedOut(View row, int position) {
        View undoView = getUndoView(row);
        if (undoView == null) {
            restoreRow(row);
            callbacks.onItemSwiped(list, position);
            return;
        }
        if (pendingRow != null && pendingRow != row) {
            // The earlier row's removal moves the rows below it up by one.
            int donePosition = pendingPosition;
            processPendingDeletes();
            if (donePosition < position) {
                position--;
            }
        }
        undoView.setVisibility(View.VISIBLE);
        pendingRow = row;
        pendingPosition = position;
        if (deleteDelay >= 0) {
            handler.removeCallbacks(processPendingRunnable);
            handler.postDelayed(processPendingRunnable, deleteDelay);
        }
    }

    private static void restoreRow(View row) {
        View slidingView = getSlidingView(row);
        slidingView.animate().cancel();
        slidingView.setTranslationX(0);
        slidingView.setAlpha(1);
        View undoView = getUndoView(row);
        if (undoView != null) {
            undoView.setVisibility(View.GONE);
        }
    }

    /**
     * Makes a pending delete final now. Returns whether there was one.
     */
    public boolean processPendingDeletes() {
        handler.removeCallbacks(processPendingRunnable);
        if (pendingRow == null) {
            return false;
        }
        View row = pendingRow;
        int position = pendingPosition;
        pendingRow = null;
        pendingPosition = RecyclerView.NO_POSITION;
        // The row view is reused by the list for other items, so it is put back as it was.
        restoreRow(row);
        callbacks.onItemSwiped(list, position);
        return true;
    }

    /**
     * Cancels a pending delete and shows the row again.
     */
    public void undoPendingDelete() {
        handler.removeCallbacks(processPendingRunnable);
        if (pendingRow == null) {
            return;
        }
        View row = pendingRow;
        int position = pendingPosition;
        pendingRow = null;
        pendingPosition = RecyclerView.NO_POSITION;
        restoreRow(row);
        callbacks.onItemCleared(list, position);
    }
}
