package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AMap's route planning (a web service, not reachable here). A driving route is one
 * path from the start through the pass-by points, in their order, to the end, one straight step
 * for each leg. There is no road network here, so the strategy (mode), plate and areas to avoid
 * change nothing. Without start or end the result is null with code 1901. The result is worked out
 * when calculateDriveRouteAsyn is called and reaches the listener on the main thread afterwards.
 */
public class RouteSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result;
        final int code;
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        if (from == null || to == null) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            List<LatLonPoint> stops = new ArrayList<>();
            stops.add(from);
            for (LatLonPoint p : query.getPassedByPoints()) {
                if (p != null) {
                    stops.add(p);
                }
            }
            stops.add(to);
            List<DriveStep> steps = new ArrayList<>();
            for (int i = 1; i < stops.size(); i++) {
                steps.add(new DriveStep(Arrays.asList(stops.get(i - 1), stops.get(i))));
            }
            result = new DriveRouteResult(Collections.singletonList(new DrivePath(steps)), from, to);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, code);
                }
            }
        });
    }

    public static class FromAndTo {

        private final LatLonPoint from;
        private final LatLonPoint to;
        private String plateProvince;
        private String plateNumber;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }

        /** The plate's province character, e.g. "京" (kept only). */
        public void setPlateProvince(String plateProvince) {
            this.plateProvince = plateProvince;
        }

        /** The rest of the plate, e.g. "A12345" (kept only). */
        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }
    }

    public static class DriveRouteQuery {

        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;

        /** mode: the SDK's driving strategy; avoidpolygons and avoidRoad are not used here. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            // 复制一份：调用方之后还会改它的列表
            this.passedByPoints = passedByPoints == null ? new ArrayList<>() : new ArrayList<>(passedByPoints);
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }
}
