package com.github.AAChartModel.AAChartCore.AAOptionsModel;

/**
 * Stand-in for AAChartCore's scrollable plot area (an option of a renderer not available here):
 * stores what it is given.
 */
public class AAScrollablePlotArea {

    public float scrollPositionY;
    public int minWidth;

    public AAScrollablePlotArea scrollPositionY(float scrollPositionY) {
        this.scrollPositionY = scrollPositionY;
        return this;
    }

    public AAScrollablePlotArea minWidth(int minWidth) {
        this.minWidth = minWidth;
        return this;
    }
}
