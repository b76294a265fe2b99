package com.github.AAChartModel.AAChartCore.AAChartCreator;

import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAScrollablePlotArea;
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAStyle;

/**
 * Stand-in for AAChartCore's chart model (the options of a renderer not available here): a
 * builder that stores what it is given.
 */
public class AAChartModel {

    /**
     * Booleans left unset read false in this stub, unlike AAChartCore, whose AAChartModel
     * constructor turns the legend and both axes' labels on by default.
     */
    public boolean legendEnabled;
    public String yAxisTitle;
    public boolean xAxisLabelsEnabled;
    public boolean yAxisLabelsEnabled;
    public String axesTextColor;
    public boolean dataLabelsEnabled;
    public AAStyle dataLabelsStyle;
    public AAScrollablePlotArea scrollablePlotArea;
    public float borderRadius;
    public String[] categories;
    public AASeriesElement[] series;

    public AAChartModel legendEnabled(boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel xAxisLabelsEnabled(boolean xAxisLabelsEnabled) {
        this.xAxisLabelsEnabled = xAxisLabelsEnabled;
        return this;
    }

    public AAChartModel yAxisLabelsEnabled(boolean yAxisLabelsEnabled) {
        this.yAxisLabelsEnabled = yAxisLabelsEnabled;
        return this;
    }

    public AAChartModel axesTextColor(String axesTextColor) {
        this.axesTextColor = axesTextColor;
        return this;
    }

    public AAChartModel dataLabelsEnabled(boolean dataLabelsEnabled) {
        this.dataLabelsEnabled = dataLabelsEnabled;
        return this;
    }

    public AAChartModel dataLabelsStyle(AAStyle dataLabelsStyle) {
        this.dataLabelsStyle = dataLabelsStyle;
        return this;
    }

    public AAChartModel scrollablePlotArea(AAScrollablePlotArea scrollablePlotArea) {
        this.scrollablePlotArea = scrollablePlotArea;
        return this;
    }

    public AAChartModel borderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }
}
