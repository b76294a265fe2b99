package com.github.AAChartModel.AAChartCore.AAOptionsModel;

/**
 * Stand-in for AAChartCore's point marker (an option of a renderer not available here): stores
 * what it is given.
 */
public class AAMarker {

    public String symbol;

    public AAMarker symbol(String symbol) {
        this.symbol = symbol;
        return this;
    }
}
