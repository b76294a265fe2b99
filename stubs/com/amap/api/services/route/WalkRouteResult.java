package com.amap.api.services.route;

/**
 * Stand-in for AMap's walk route result. Named by RouteSearch.OnRouteSearchListener only: the
 * stand-in searches driving routes alone, so none is ever made.
 */
public class WalkRouteResult {

    private WalkRouteResult() {
    }
}
