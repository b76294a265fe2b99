package com.maning.pswedittextlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Small replacement for MNPasswordEditText (not served here): an EditText for a 6-digit PIN,
 * drawn as six boxes with a dot per digit typed. Every change goes to the OnTextChangeListener,
 * with isComplete once all six are there.
 */
public class MNPasswordEditText extends EditText {

    /**
     * The PIN length is fixed at six here, and the constructors read no XML attributes. The
     * library instead lets the length, colors and style be set through its own attributes.
     */
    private static final int LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextChangeListener onTextChangeListener;

    public interface OnTextChangeListener {
        void onTextChange(String text, boolean isComplete);
    }

    public MNPasswordEditText(Context context) {
        this(context, null);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        boxPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(0xFF333333);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(s.toString(), s.length() == LENGTH);
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不画文字，只画格子和圆点
        float box = (float) getWidth() / LENGTH;
        float half = boxPaint.getStrokeWidth() / 2;
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * box + half, half, (i + 1) * box - half, getHeight() - half, boxPaint);
            if (i < typed) {
                canvas.drawCircle(i * box + box / 2, getHeight() / 2f, Math.min(box, getHeight()) / 8, dotPaint);
            }
        }
    }
}
