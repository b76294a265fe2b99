package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Small replacement for WheelView of Android-PickerView 4.x (not served here): a column of
 * itemsVisibleCount rows whose middle row is the chosen item. A vertical drag moves the choice
 * row by row, a tap on a row chooses it; each change goes to the OnItemSelectedListener.
 * Built in code.
 */
public class WheelView extends LinearLayout {

    private static final int COLOR_CENTER = 0xFF333333;
    private static final int COLOR_OUT = 0xFFAAAAAA;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    /**
     * The rows are plain, flat TextViews here, while the library's WheelView draws its items
     * itself on a curved wheel.
     */
    private int visibleCount = 5;
    private boolean cyclic;
    private final Paint dividerPaint = new Paint();
    private final int rowHeight;
    private final int touchSlop;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dividerPaint.setColor(0xFFDDDDDD);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        buildRows();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // 新数据比原来短时，选中项落到最后一项
        currentItem = clamp(currentItem);
        showItems();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = clamp(currentItem);
        showItems();
    }

    /** 可见行数，偶数加一，使中间一行是选中项 */
    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) {
            visibleCount++;
        }
        this.visibleCount = Math.max(1, visibleCount);
        buildRows();
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        showItems();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        if (index >= count()) {
            index = count() - 1;
        }
        return Math.max(index, 0);
    }

    private void buildRows() {
        removeAllViews();
        for (int i = 0; i < visibleCount; i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            final int offset = i - visibleCount / 2;
            row.setOnClickListener(v -> moveBy(offset));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
        showItems();
    }

    /** 每行显示选中项前后的数据，中间一行是选中项 */
    private void showItems() {
        int half = visibleCount / 2;
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            int index = currentItem + i - half;
            if (cyclic && count() > 0) {
                index = ((index % count()) + count()) % count();
            }
            row.setText(index >= 0 && index < count() ? textOf(adapter.getItem(index)) : "");
            row.setTextColor(i == half ? COLOR_CENTER : COLOR_OUT);
            row.setTypeface(i == half ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    private static String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    private void moveBy(int rows) {
        if (rows == 0 || count() == 0) {
            return;
        }
        int index = currentItem + rows;
        if (cyclic) {
            index = ((index % count()) + count()) % count();
        } else {
            index = clamp(index);
        }
        if (index != currentItem) {
            currentItem = index;
            showItems();
            // The listener is called for every row a drag steps over, not once when the wheel
            // comes to rest as in the library. A drag across several rows therefore refills linked
            // wheels several times.
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(currentItem);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > touchSlop;
    }

    /**
     * There is no fling here: when the finger lifts, the choice stays where the drag left it. The
     * library keeps the wheel turning by inertia and then settles it on a row.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // 手指上移一行高度，选中项往后一项
                int rows = (int) ((lastY - ev.getY()) / rowHeight);
                if (rows != 0) {
                    lastY -= rows * rowHeight;
                    moveBy(rows);
                }
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (Color.alpha(dividerPaint.getColor()) != 0) {
            float top = (visibleCount / 2) * rowHeight;
            canvas.drawLine(0, top, getWidth(), top, dividerPaint);
            canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, dividerPaint);
        }
    }
}
