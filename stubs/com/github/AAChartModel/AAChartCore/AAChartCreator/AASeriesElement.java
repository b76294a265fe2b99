package com.github.AAChartModel.AAChartCore.AAChartCreator;

import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAMarker;

/**
 * Stand-in for AAChartCore's series (one data series of a renderer not available here): a
 * builder that stores what it is given.
 */
public class AASeriesElement {

    public String type;
    public String color;
    public String name;
    public float lineWidth;
    public String fillColor;
    public float fillOpacity;
    public AAMarker marker;
    public Object[] data;

    public AASeriesElement type(String type) {
        this.type = type;
        return this;
    }

    public AASeriesElement color(String color) {
        this.color = color;
        return this;
    }

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement lineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public AASeriesElement fillColor(String fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public AASeriesElement fillOpacity(float fillOpacity) {
        this.fillOpacity = fillOpacity;
        return this;
    }

    public AASeriesElement marker(AAMarker marker) {
        this.marker = marker;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }
}
