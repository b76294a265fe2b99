package com.github.AAChartModel.AAChartCore.AAChartCreator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AAChartCore's chart view (a renderer that draws charts in a WebView, not available
 * here). Usable in XML; it keeps the chart model it is given (with its categories and series) so
 * it can be read back, and draws only a plain background.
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

    public AAChartModel getChartModel() {
        return chartModel;
    }
}
