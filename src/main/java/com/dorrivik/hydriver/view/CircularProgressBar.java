/*
 * Draws a ring gauge: a full background circle, then an arc on top whose sweep is the clamped
 * share of progress in 360 degrees, starting at twelve o'clock, then one centred line of text. The
 * constructor reads every setting once from XML attributes, with defaults scaled by screen
 * density. setProgress only stores the value and asks for a redraw, so onDraw works out the
 * geometry and the label from the fields on every pass. One Paint and one RectF are reused by
 * every draw.
 */
package com.dorrivik.hydriver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorrivik.hydriver.R;

/**
 * 圆环进度：底环 + 进度弧（从12点顺时针），中间一行字（没给 text 就显示百分比）。
 */
public class CircularProgressBar extends View {

    /**
     * Value at which the arc covers the whole circle; onDraw divides progress by it, and it
     * defaults to 100.
     */
    private float maxProgress;
    private float progress;
    private int bgColor;
    private int progressColor;
    private float radius;       // 0 = 按控件大小
    private float strokeWidth;
    private String text;
    private int textColor;
    private float textSize;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts the dp defaults to pixels: a 6 dp stroke and 14 dp text are 12 px and 28 px at
        // density 2.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, defStyleAttr, 0);
        maxProgress = a.getFloat(R.styleable.CircularProgressBar_maxProgress, 100);
        progress = a.getFloat(R.styleable.CircularProgressBar_progress, 0);
        bgColor = a.getColor(R.styleable.CircularProgressBar_progressbarBackgroundColor,
                ContextCompat.getColor(context, R.color.line));
        progressColor = a.getColor(R.styleable.CircularProgressBar_progressbarColor,
                ContextCompat.getColor(context, R.color.main_color));
        radius = a.getDimension(R.styleable.CircularProgressBar_radius1, 0);
        strokeWidth = a.getDimension(R.styleable.CircularProgressBar_strokeWidth, 6 * density);
        text = a.getString(R.styleable.CircularProgressBar_text);
        textColor = a.getColor(R.styleable.CircularProgressBar_textColor,
                ContextCompat.getColor(context, R.color.txt_33));
        textSize = a.getDimension(R.styleable.CircularProgressBar_textSize, 14 * density);
        // Returns the attribute array to the system pool, so every read has to come before this
        // call.
        a.recycle();
    }

    /**
     * @param progress 进度，满为 maxProgress（默认100）
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // With no radius set, the ring is inset by half the stroke so the stroke stays inside the
        // view: a 200×120 px view with an 18 px stroke gives r = 60 − 9 = 51.
        float r = radius > 0 ? radius : Math.min(cx, cy) - strokeWidth / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(bgColor);
        canvas.drawCircle(cx, cy, r, paint);

        // Clamping keeps the sweep between 0 and a full turn: 130 of 100 draws 360°, and −5 draws
        // nothing.
        float p = Math.max(0, Math.min(progress, maxProgress));
        paint.setColor(progressColor);
        // Android measures angles clockwise from three o'clock, so −90 starts at the top; 25 of
        // 100 sweeps 90°.
        canvas.drawArc(oval, -90, 360 * p / maxProgress, false, paint);

        // The cast truncates rather than rounds, so 99.6 of 100 shows "99%".
        String s = text != null ? text : (int) (100 * p / maxProgress) + "%";
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so moving the baseline down by half of ascent plus descent centres
        // the glyphs vertically on cy.
        canvas.drawText(s, cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}
