/*
 * Stand-in for the Baidu map SDK search (com.baidu.mapapi.search): searches the small place file
 * stubs/lib-resources/com/baidu/mapapi/search/poi/places.tsv (on the classpath) instead of Baidu's
 * servers. A keyword matches a place's name, address or kind in the city ("青岛" = "青岛市");
 * answers come asynchronously on the main thread, page by page; none in the city answers
 * RESULT_NOT_FOUND, or AMBIGUOUS_KEYWORD with the cities that have some.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    private static List<Place> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * This stub answers every search from the local place file and always returns true, while the
     * Baidu SDK sends the query to its servers and the boolean only says whether the request could
     * be sent.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = search(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /** No answers after this. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static PoiResult search(PoiCitySearchOption option) {
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (keyword.isEmpty()) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
        }
        String city = cityKey(option.city);
        List<PoiInfo> found = new ArrayList<>();
        Map<String, Integer> elsewhere = new LinkedHashMap<>();
        for (Place place : places()) {
            if (!place.matches(keyword)) {
                continue;
            }
            if (cityKey(place.city).equals(city)) {
                found.add(new PoiInfo(place.name, place.address, new LatLng(place.lat, place.lng)));
            } else {
                Integer count = elsewhere.get(place.city);
                elsewhere.put(place.city, count == null ? 1 : count + 1);
            }
        }
        if (found.isEmpty() && !elsewhere.isEmpty()) {
            List<CityInfo> cities = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : elsewhere.entrySet()) {
                cities.add(new CityInfo(entry.getKey(), entry.getValue()));
            }
            return new PoiResult(SearchResult.ERRORNO.AMBIGUOUS_KEYWORD, null, cities);
        }
        int from = option.pageNum * option.pageCapacity;
        if (from >= found.size() || option.pageCapacity <= 0) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
        }
        int to = Math.min(from + option.pageCapacity, found.size());
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, new ArrayList<>(found.subList(from, to)), null);
    }

    private static String cityKey(String city) {
        String key = city == null ? "" : city.trim();
        return key.endsWith("市") ? key.substring(0, key.length() - 1) : key;
    }

    private static synchronized List<Place> places() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = PoiSearch.class.getResourceAsStream("places.tsv")) {
                if (in == null) {
                    throw new IllegalStateException("places.tsv is not on the classpath");
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    list.add(new Place(f[0], f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4]), f[5]));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    private static final class Place {
        final String city;
        final String name;
        final String address;
        final double lat;
        final double lng;
        final String kind;

        Place(String city, String name, String address, double lat, double lng, String kind) {
            this.city = city;
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
            this.kind = kind;
        }

        boolean matches(String keyword) {
            return name.contains(keyword) || address.contains(keyword) || kind.contains(keyword);
        }
    }
}
