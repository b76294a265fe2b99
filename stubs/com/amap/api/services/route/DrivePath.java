package com.amap.api.services.route;

import java.util.List;

/** Stand-in for AMap's driving path: its steps from the start through the pass-by points to the end. */
public class DrivePath {

    private final List<DriveStep> steps;

    DrivePath(List<DriveStep> steps) {
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
