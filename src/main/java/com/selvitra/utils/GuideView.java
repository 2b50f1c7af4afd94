package com.selvitra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A one-time guide over the whole screen: the screen is dimmed except for the target view, and a
 * bubble with a title and a message stands above or below the target, joined to it by a short
 * line. The guide closes on a tap, as its dismiss type says.
 */
public class GuideView extends FrameLayout {

    /**
     * Where the bubble stands sideways: centred on the target, or ending at the target's right
     * edge.
     */
    public enum Gravity {
        auto, center
    }

    /**
     * Which taps close the guide: taps outside the bubble, any tap, or a tap on the target
     * (which is then passed on to the target as a click).
     */
    public enum DismissType {
        outside, anywhere, targetView
    }

    /**
     * Told when the guide has been put on screen.
     */
    public interface GuideStepCallback {
        void onShow(View target);
    }

    private static final int DIM_COLOR = 0xB3000000;

    View targetView;
    RectF targetRect;

    private final GuideTooltipLayout messageView;
    private final GuideLayoutListener layoutListener;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float indicatorHeight;
    private final float margin;
    private final int[] ownLocation = new int[2];

    private Gravity gravity = Gravity.auto;
    private DismissType dismissType = DismissType.outside;
    private GuideStepCallback guideListener;
    /** True when the bubble stands below the target. */
    private boolean messageBelow = true;
    private boolean shown;

    private GuideView(Context context, View target) {
        super(context);
        setWillNotDraw(false);
        // Clearing the target's hole out of the dim layer needs a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = 40 * density;
        margin = 8 * density;
        targetView = target;

        int[] location = new int[2];
        target.getLocationOnScreen(location);
        targetRect = new RectF(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());

        dimPaint.setColor(DIM_COLOR);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);

        messageView = new GuideTooltipLayout(context);
        int padding = (int) (5 * density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setBubbleColor(Color.WHITE);
        addView(messageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        layoutListener = new GuideLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The top-left corner for the bubble: sideways by the gravity, kept on screen; below the
     * target when the target is in the upper half of the screen, otherwise above it.
     */
    Point resolveMessageLocation() {
        getLocationOnScreen(ownLocation);
        float left = targetRect.left - ownLocation[0];
        float top = targetRect.top - ownLocation[1];
        float bottom = targetRect.bottom - ownLocation[1];
        int messageWidth = messageView.getWidth();
        int messageHeight = messageView.getHeight();

        float x;
        if (gravity == Gravity.center) {
            x = left + targetRect.width() / 2f - messageWidth / 2f;
        } else {
            x = targetRect.right - ownLocation[0] - messageWidth;
        }
        if (x + messageWidth > getWidth() - margin) {
            x = getWidth() - margin - messageWidth;
        }
        if (x < margin) {
            x = margin;
        }

        float y;
        if (top + targetRect.height() / 2f > getHeight() / 2f) {
            messageBelow = false;
            y = top - indicatorHeight - messageHeight;
        } else {
            messageBelow = true;
            y = bottom + indicatorHeight;
        }
        if (y < 0) {
            y = 0;
        }
        return new Point((int) x, (int) y);
    }

    void setMessageLocation(Point point) {
        messageView.setX(point.x);
        messageView.setY(point.y);
        postInvalidate();
    }

    private void setTitle(String title) {
        messageView.setTitle(title);
    }

    private void setContentText(String text) {
        messageView.setMessage(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (targetView == null) {
            return;
        }
        getLocationOnScreen(ownLocation);
        RectF hole = new RectF(targetRect);
        hole.offset(-ownLocation[0], -ownLocation[1]);
        hole.inset(-4 * density, -4 * density);

        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        canvas.drawRoundRect(hole, 8 * density, 8 * density, clearPaint);

        // The line runs from the target's edge towards the bubble, with a dot at the target.
        float lineX = hole.centerX();
        float startY = messageBelow ? hole.bottom : hole.top;
        float endY = messageBelow ? startY + indicatorHeight : startY - indicatorHeight;
        canvas.drawLine(lineX, startY, lineX, endY, linePaint);
        canvas.drawCircle(lineX, startY, 3 * density, dotPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            // The guide takes the whole gesture, so nothing under it reacts.
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (dismissType) {
            case outside:
                if (!isOnMessage(x, y)) {
                    dismiss();
                }
                break;
            case anywhere:
                dismiss();
                break;
            case targetView:
                getLocationOnScreen(ownLocation);
                if (targetRect.contains(x + ownLocation[0], y + ownLocation[1])) {
                    targetView.performClick();
                    dismiss();
                }
                break;
        }
        return true;
    }

    private boolean isOnMessage(float x, float y) {
        float left = messageView.getX();
        float top = messageView.getY();
        return x >= left && x <= left + messageView.getWidth() && y >= top && y <= top + messageView.getHeight();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Puts the guide over the activity's whole window. Does nothing when the guide is already
     * shown or its context is not an activity.
     */
    public void show() {
        if (shown) {
            return;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        setClickable(false);
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
        setAlpha(0f);
        animate().alpha(1f).setDuration(400);
        if (guideListener != null) {
            guideListener.onShow(targetView);
        }
    }

    public void dismiss() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        shown = false;
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
        private Gravity gravity;
        private DismissType dismissType;
        private GuideStepCallback guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideStepCallback guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            GuideView guideView = new GuideView(context, targetView);
            guideView.gravity = gravity != null ? gravity : Gravity.auto;
            guideView.dismissType = dismissType != null ? dismissType : DismissType.outside;
            guideView.guideListener = guideListener;
            guideView.setTitle(title);
            guideView.setContentText(contentText);
            return guideView;
        }
    }
}
