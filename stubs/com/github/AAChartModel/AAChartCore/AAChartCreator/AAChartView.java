package com.github.AAChartModel.AAChartCore.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AAChartCore's chart view (a renderer that draws charts in a WebView, not available
 * here). Usable in XML; it keeps the chart model it is given (with its categories and series) so
 * it can be read back, and draws each series as a plain line over its categories, without text.
 */
public class AAChartView extends View {

    private AAChartModel chartModel;

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AAChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
    }

    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        this.chartModel = chartModel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartModel == null || chartModel.series == null) {
            return;
        }
        float pad = getHeight() / 10f;
        for (AASeriesElement s : chartModel.series) {
            if (s.data == null || s.data.length == 0) {
                continue;
            }
            double max = 0;
            for (Object v : s.data) {
                max = Math.max(max, value(v));
            }
            Path line = new Path();
            for (int i = 0; i < s.data.length; i++) {
                float x = pad + (getWidth() - 2 * pad) * i / Math.max(1, s.data.length - 1);
                float y = getHeight() - pad - (float) ((getHeight() - 2 * pad) * (max > 0 ? value(s.data[i]) / max : 0));
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(2, s.lineWidth) * getResources().getDisplayMetrics().density);
            paint.setColor(s.color == null ? Color.GRAY : Color.parseColor(s.color));
            canvas.drawPath(line, paint);
        }
    }

    private static double value(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public AAChartModel getChartModel() {
        return chartModel;
    }
}
