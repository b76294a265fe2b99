package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's distance measuring (a web service, not reachable here), computed from the
 * points: TYPE_DISTANCE is the great-circle distance with no duration; any other type is driving,
 * the great-circle distance times GreatCircle.ROAD_FACTOR (1.3) at GreatCircle.DRIVING_SPEED
 * (40 km/h). Without origins or destination the result is empty with code 1901. The result is
 * worked out when calculateRouteDistanceAsyn is called and reaches the listener on the main thread
 * afterwards.
 */
public class DistanceSearch {

    public static final int TYPE_DISTANCE = 0;
    public static final int TYPE_DRIVING_DISTANCE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) throws AMapException {
    }

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int errorCode);
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final List<DistanceItem> items = new ArrayList<>();
        final int code;
        if (query.getOrigins().isEmpty() || query.getDestination() == null) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            code = AMapException.CODE_AMAP_SUCCESS;
            for (LatLonPoint origin : query.getOrigins()) {
                double metres = GreatCircle.metres(origin, query.getDestination());
                if (query.getType() == TYPE_DISTANCE) {
                    items.add(new DistanceItem((float) metres, 0f));
                } else {
                    double road = metres * GreatCircle.ROAD_FACTOR;
                    items.add(new DistanceItem((float) road, (float) (road / GreatCircle.DRIVING_SPEED)));
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistanceSearched(new DistanceResult(items), code);
                }
            }
        });
    }

    public static class DistanceQuery {

        private final List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type = TYPE_DRIVING_DISTANCE;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins.clear();
            if (origins != null) {
                for (LatLonPoint p : origins) {
                    if (p != null) {
                        this.origins.add(p);
                    }
                }
            }
        }

        public List<LatLonPoint> getOrigins() {
            return origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public LatLonPoint getDestination() {
            return destination;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
