package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for AMap's POI search (a web service, not reachable here): searches the small data file
 * stubs/amap/pois.json (places around Beijing) on the class path.
 * - keyword: the place's name, address or district contains it (empty: any place);
 * - category (types, "050000|060100"): the place's type code starts with one of them, trailing
 *   "00" pairs ignored (empty: any type);
 * - city: province, city or district contains it (empty: nationwide);
 * - bound: only places within the radius of the centre, nearest first; without a bound the file's
 *   order is kept;
 * - paging: page pageNum (from 1) of pageSize places, and the number of pages.
 * Neither keyword, category nor bound is an invalid query (result null, code 1901). The result is
 * worked out when searchPOIAsyn is called and reaches the listener on the main thread afterwards.
 */
public class PoiSearch {

    private static List<Place> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    /** null searches without a bound. */
    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final PoiResult result;
        final int code;
        if (query == null || (query.getQueryString().isEmpty() && query.getCategory().isEmpty() && bound == null)) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            result = search(query, bound);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, code);
                }
            }
        });
    }

    private static PoiResult search(Query q, final SearchBound b) {
        String keyword = q.getQueryString().toLowerCase(Locale.ROOT);
        List<PoiItem> hits = new ArrayList<>();
        for (Place place : places()) {
            PoiItem p = place.item;
            String text = (p.getTitle() + " " + p.getSnippet() + " " + p.getAdName()).toLowerCase(Locale.ROOT);
            if (!keyword.isEmpty() && !text.contains(keyword)) {
                continue;
            }
            if (!q.getCity().isEmpty() && !(p.getProvinceName() + p.getCityName() + p.getAdName()).contains(q.getCity())) {
                continue;
            }
            if (!typeMatches(place.type, q.getCategory())) {
                continue;
            }
            if (b != null && distance(b.getCenter(), p.getLatLonPoint()) > b.getRange()) {
                continue;
            }
            hits.add(p);
        }
        if (b != null) {
            Collections.sort(hits, (x, y) -> Double.compare(distance(b.getCenter(), x.getLatLonPoint()),
                    distance(b.getCenter(), y.getLatLonPoint())));
        }
        int size = q.getPageSize();
        int from = Math.min(hits.size(), (q.getPageNum() - 1) * size);
        int to = Math.min(hits.size(), from + size);
        return new PoiResult(new ArrayList<>(hits.subList(from, to)), (hits.size() + size - 1) / size);
    }

    private static boolean typeMatches(String type, String category) {
        if (category.isEmpty()) {
            return true;
        }
        for (String c : category.split("\\|")) {
            String prefix = c.trim();
            while (prefix.endsWith("00")) {
                prefix = prefix.substring(0, prefix.length() - 2);
            }
            if (!c.trim().isEmpty() && type.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in metres (haversine, earth radius 6371 km). */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** A place of the data file with its type code (PoiItem has no field for it). */
    private static final class Place {
        final PoiItem item;
        final String type;

        Place(PoiItem item, String type) {
            this.item = item;
            this.type = type;
        }
    }

    /** The places of /amap/pois.json, read once. */
    private static synchronized List<Place> places() {
        if (places != null) {
            return places;
        }
        List<Place> list = new ArrayList<>();
        try (InputStream in = PoiSearch.class.getResourceAsStream("/amap/pois.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiItem p = new PoiItem("stub" + i, new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")),
                        o.getString("name"), o.getString("address"));
                p.setProvinceName(o.getString("province"));
                p.setCityName(o.getString("city"));
                p.setAdName(o.getString("district"));
                list.add(new Place(p, o.getString("type")));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /amap/pois.json", e);
        }
        places = list;
        return places;
    }

    public static class Query {

        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** query: keyword; ctgr: type codes joined by "|"; city: "" for nationwide. */
        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query.trim();
            this.ctgr = ctgr == null ? "" : ctgr;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return ctgr;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int size) {
            pageSize = Math.max(1, size);
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(1, pageNum);
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int range;

        /** A circle: radiusInMeters around center. */
        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }
}
