package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Small replacement for SmartRefreshLayout 1.x (not served here): wraps one content view (from
 * XML). Pulling down at the top past the header's height calls onRefresh; scrolling the content
 * to its end, or pulling up there, calls onLoadMore. The header/footer are plain text rows made
 * in code; finishRefresh()/finishLoadMore() slide them away again. autoRefresh()/autoLoadMore()
 * start the same actions from code.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final TextView header;
    private final TextView footer;
    private final int barHeight;
    private final int touchSlop;
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int state = IDLE;
    /** 内容下移的距离：正数露出头部，负数露出底部 */
    private float offset;
    private ValueAnimator animator;
    private View scrollTarget;
    private float downY;
    private boolean dragging;
    private boolean pullDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer are fixed text rows built here, and cannot be replaced. The
        // library takes replaceable header and footer views, set in code or placed as children in
        // XML.
        header = bar("下拉刷新");
        footer = bar("上拉加载更多");
        addView(header);
        addView(footer);
    }

    private TextView bar(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(0xFF999999);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** The content: the child that is not the header or footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** The view that scrolls: the content itself, or the first scrolling view inside it. */
    private View scrollTarget() {
        View content = content();
        if (scrollTarget == null && content != null) {
            ArrayDeque<View> queue = new ArrayDeque<>();
            queue.add(content);
            while (!queue.isEmpty()) {
                View v = queue.poll();
                if (v instanceof ScrollingView || v instanceof ScrollView || v instanceof AbsListView || v instanceof WebView) {
                    scrollTarget = v;
                    break;
                }
                if (v instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                        queue.add(((ViewGroup) v).getChildAt(i));
                    }
                }
            }
            if (scrollTarget == null) {
                scrollTarget = content;
            }
            // 滚到底部时自动加载更多
            scrollTarget.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY && !v.canScrollVertically(1)) {
                    autoLoadMore();
                }
            });
        }
        return scrollTarget;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int w = 0;
        int h = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            w = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            h = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int barWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int barHeightSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        header.measure(barWidth, barHeightSpec);
        footer.measure(barWidth, barHeightSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        // 头部在顶边之上，底部在底边之下，平时看不到
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        header.layout(getPaddingLeft(), top - barHeight, getPaddingLeft() + header.getMeasuredWidth(), top);
        footer.layout(getPaddingLeft(), bottom, getPaddingLeft() + footer.getMeasuredWidth(), bottom + barHeight);
        scrollTarget();
    }

    private void setOffset(float offset) {
        this.offset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setTranslationY(offset);
        footer.setTranslationY(offset);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    /** A drag from downY may start: down at the top (refresh) or up at the end (load more). */
    private boolean startDrag(float y) {
        View target = scrollTarget();
        float dy = y - downY;
        if (state != IDLE || target == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && enableRefresh && !target.canScrollVertically(-1)) {
            pullDown = true;
        } else if (dy < 0 && enableLoadMore && !target.canScrollVertically(1)) {
            pullDown = false;
        } else {
            return false;
        }
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * Pulls are detected only by intercepting raw touch events. This class implements none of the
     * nested-scrolling parent callbacks that the library's SmartRefreshLayout provides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev.getY());
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDrag(ev.getY())) {
                    return true;
                }
                // 阻尼：内容只跟手移动一半
                float dy = (ev.getY() - downY) / 2;
                setOffset(pullDown ? Math.max(0, dy) : Math.min(0, dy));
                if (pullDown) {
                    header.setText(offset >= barHeight ? "释放立即刷新" : "下拉刷新");
                } else {
                    footer.setText(noMoreData ? "没有更多数据了" : -offset >= barHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean far = Math.abs(offset) >= barHeight;
                    if (!(far && (pullDown ? autoRefresh() : autoLoadMore()))) {
                        animateTo(0);
                    }
                }
                return true;
        }
        return true;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        if (noMoreData && state == LOADING) {
            finishLoadMore();
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            header.setText("下拉刷新");
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public boolean autoRefresh() {
        if (state != IDLE || !enableRefresh) {
            return false;
        }
        state = REFRESHING;
        header.setText("正在刷新...");
        animateTo(barHeight);
        if (listener != null) {
            listener.onRefresh(this);
        } else {
            finishRefresh();
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != IDLE || !enableLoadMore || noMoreData) {
            return false;
        }
        state = LOADING;
        footer.setText("正在加载...");
        animateTo(-barHeight);
        if (listener != null) {
            listener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
        return true;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
