/*
 * Implements a slide-to-confirm control. This FrameLayout routes touches into a ViewDragHelper
 * that captures only the thumb, its last child, and moves it horizontally between its laid-out
 * start and the right padding edge. On release, a thumb past half the range settles to the end and
 * fires the listener; otherwise it springs back. The settle animation moves one frame per posted
 * Runnable. slideToEnd and Refresh move the thumb at once, without animation.
 */
package com.dorrivik.hydriver.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.dorrivik.hydriver.R;

/**
 * 右滑确认：把滑块拖到右边松手即确认，回调 OnReleasedListener；Refresh() 让滑块回到起点。
 * 滑块是布局里写在它里面的最后一个子 View，没写就自带一个。
 * 提示文字由调用方放在它下面的 TextView 里（如 tvSv）。
 */
public class SlideRightViewDragHelper extends FrameLayout {

    /**
     * Sensitivity 1.0 keeps the helper's default touch slop.
     */
    private ViewDragHelper dragHelper;
    private View thumb;         // 滑块
    /**
     * Refreshed on every layout, read after super.onLayout has placed the thumb at its resting
     * spot.
     */
    private int startLeft;      // 滑块起点
    private OnReleasedListener listener;

    public SlideRightViewDragHelper(Context context) {
        this(context, null);
    }

    public SlideRightViewDragHelper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRightViewDragHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            // 布局里没给滑块，用一个橙色方块
            TextView tv = new TextView(getContext());
            tv.setText("》");
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_color));
            // A 56 dp thumb is 112 px at density 2.
            int w = (int) (56 * getResources().getDisplayMetrics().density);
            addView(tv, new LayoutParams(w, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        // Taking the last child means any views declared earlier in XML, such as a hint, are drawn
        // beneath the thumb.
        thumb = getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        startLeft = thumb.getLeft();
    }

    /** 滑块最右能到的位置 */
    private int maxLeft() {
        // The max with startLeft stops the range going negative when the view is too narrow; for
        // example, width 600, no right padding and a 112 px thumb give 488.
        return Math.max(startLeft, getWidth() - getPaddingRight() - thumb.getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only once the helper sees a drag beginning, so a plain tap still reaches the
        // children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** 松手后滑块滑到头或弹回的动画，逐帧推进 */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Each call moves the thumb one step; true means frames remain, so the Runnable posts
            // itself again until the call returns false.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SlideRightViewDragHelper.this, this);
            }
        }
    };

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the thumb can be dragged; touches on other children are not captured.
            return child == thumb;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // 拖动时不让外层滚动控件抢事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // The helper uses this range to decide whether horizontal movement counts as a drag; a
            // zero range leaves the thumb unable to start one.
            return maxLeft() - startLeft;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With startLeft 0 and maxLeft 488, a left of 600 becomes 488 and a left of −20
            // becomes 0.
            return Math.min(Math.max(left, startLeft), maxLeft());
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Returning the current top pins the thumb vertically.
            return child.getTop();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // 过半松手算滑到头，否则弹回
            int range = maxLeft() - startLeft;
            // Integer halving: a 488 px range needs at least 244 px of travel to confirm. A zero
            // range always springs back.
            if (range > 0 && releasedChild.getLeft() - startLeft >= range / 2) {
                // An animation is posted only when the helper reports that movement is left to do.
                if (dragHelper.settleCapturedViewAt(maxLeft(), releasedChild.getTop())) {
                    ViewCompat.postOnAnimation(SlideRightViewDragHelper.this, settle);
                }
                // The listener fires at release, while the thumb is still sliding toward the end.
                released();
            } else if (dragHelper.settleCapturedViewAt(startLeft, releasedChild.getTop())) {
                ViewCompat.postOnAnimation(SlideRightViewDragHelper.this, settle);
            }
        }
    }

    /**
     * 不用手拖，直接滑到头并确认（与手指拖到头松手走同一条路）
     */
    public void slideToEnd() {
        // Stops any settle in progress so that it cannot move the thumb after the jump below.
        dragHelper.abort();
        // offsetLeftAndRight moves by a delta, so subtracting the current left lands the thumb
        // exactly at maxLeft.
        thumb.offsetLeftAndRight(maxLeft() - thumb.getLeft());
        invalidate();
        released();
    }

    private void released() {
        if (listener != null) {
            // Hands the thumb view to the callback.
            listener.onReleased(thumb);
        }
    }

    /**
     * 滑块回到起点
     */
    public void Refresh() {
        dragHelper.abort();
        // The same delta trick lands the thumb at startLeft.
        thumb.offsetLeftAndRight(startLeft - thumb.getLeft());
        invalidate();
    }

    /**
     * 设置宽度（滑动的长度），滑块回到起点
     */
    public void setWidth(int width) {
        // Needs layout params, so the view has to be inflated into or added to a parent first.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        setLayoutParams(lp);
        // The thumb resets at once; the new width, and with it maxLeft, takes effect on the next
        // layout pass.
        Refresh();
    }

    public void setOnReleasedListener(OnReleasedListener listener) {
        this.listener = listener;
    }

    public interface OnReleasedListener {
        /**
         * 滑块滑到头松手
         */
        void onReleased(View view);
    }
}
