package com.github.AAChartModel.AAChartCore.AAOptionsModel;

/**
 * Stand-in for AAChartCore's text style (an option of a renderer not available here): stores
 * what it is given.
 */
public class AAStyle {

    public String color;

    public AAStyle color(String color) {
        this.color = color;
        return this;
    }
}
