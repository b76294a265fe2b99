package com.amap.api.services.route;

import java.util.List;

/** Stand-in for AMap's distance result: one item for each origin, in the order given. */
public class DistanceResult {

    private final List<DistanceItem> distanceResults;

    DistanceResult(List<DistanceItem> distanceResults) {
        this.distanceResults = distanceResults;
    }

    public List<DistanceItem> getDistanceResults() {
        return distanceResults;
    }
}
