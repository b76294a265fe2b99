/*
 * Answers Geocoder lookups from the AMap POI search instead of a real geocoding service. isPresent
 * reports that a geocoder exists. getFromLocation runs a one-result POI search bounded around the
 * point. The search's callback turns that hit into a single Address and hands it to the caller's
 * listener from inside that callback.
 */
package com.dorrivik.hydriver;

import android.location.Address;
import android.location.Geocoder;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.Locale;

/**
 * The host's geocoder (robolectric.properties): Robolectric's knows no place, so this one answers as
 * a device's would, with the place of stubs/amap/pois.json nearest to the point (found through the
 * AMap search stand-in): province, city, district, street and name.
 */
@Implements(Geocoder.class)
public class PlaceGeocoder {

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener listener) throws AMapException {
        // The query carries no keyword, type or city, so the bound set below is what ties the
        // search to the point.
        PoiSearch.Query nearest = new PoiSearch.Query("", "", "");
        // With a page size of 1 at most one Address comes back, whatever max asks for.
        nearest.setPageSize(1);
        PoiSearch search = new PoiSearch(RuntimeEnvironment.getApplication(), nearest);
        // The largest possible radius keeps any POI in the search data inside the bound, however
        // far away it is.
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), Integer.MAX_VALUE));
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Takes the single hit; an empty POI list would throw IndexOutOfBoundsException
                // here, and the listener would never be called.
                PoiItem p = result.getPois().get(0);
                Address a = new Address(Locale.SIMPLIFIED_CHINESE);
                // Mapping: province to admin area, city to locality, ad name to sub-locality,
                // snippet to thoroughfare, and title to feature name.
                a.setAdminArea(p.getProvinceName());
                a.setLocality(p.getCityName());
                a.setSubLocality(p.getAdName());
                a.setThoroughfare(p.getSnippet());
                a.setFeatureName(p.getTitle());
                listener.onGeocode(Collections.singletonList(a));
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.searchPOIAsyn();
    }
}
