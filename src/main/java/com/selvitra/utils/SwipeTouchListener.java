/*
 * Turns fling gestures on a view into four direction callbacks that subclasses override; the base
 * versions do nothing. onTouch passes each event to a GestureDetector whose listener compares the
 * fling's start and end points. The axis with the larger movement decides between horizontal and
 * vertical. On that axis the move must exceed 100px and the speed 100px/s, and onTouch returns
 * whether the detector consumed the event.
 */
package com.selvitra.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    public void onSwipeLeft() {}

    public void onSwipeRight() {}

    public void onSwipeUp() {}

    public void onSwipeDown() {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int THRESHOLD = 100;
        private static final int VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true consumes ACTION_DOWN, so the view keeps receiving the rest of the
            // gesture, and without it no fling would ever be reported.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();

                // When both axes move equally, the vertical branch is tested.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > THRESHOLD && Math.abs(velocityX) > VELOCITY_THRESHOLD) {
                        if (diffX > 0) onSwipeRight();
                        else onSwipeLeft();

                        result = true;
                    }
                } else if (Math.abs(diffY) > THRESHOLD && Math.abs(velocityY) > VELOCITY_THRESHOLD) {
                    // Screen y grows downward, so a positive diffY is a downward swipe.
                    if (diffY > 0) onSwipeDown();
                    else onSwipeUp();

                    result = true;
                }

            } catch (Exception exception) {
                // Any exception, including one thrown by a subclass callback, is printed and the
                // fling is reported as unhandled.
                exception.printStackTrace();
            }
            return result;
        }
    }

}
