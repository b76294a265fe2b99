package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Small replacement for TUIKit's UnreadCountTextView (not served here): a TextView showing an
 * unread count on a red dot (unless the layout gives a background); hidden while the count is 0
 * or empty.
 */
public class UnreadCountTextView extends TextView {

    public UnreadCountTextView(Context context) {
        this(context, null);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFF74C31);
            setBackground(dot);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        boolean none = text == null || text.length() == 0 || "0".contentEquals(text);
        setVisibility(none ? GONE : VISIBLE);
    }
}
