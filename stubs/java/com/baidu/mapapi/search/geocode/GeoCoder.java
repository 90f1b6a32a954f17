package com.baidu.mapapi.search.geocode;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder). It
 * reaches no server: it holds the places that the start or a test sets through setPoints (also
 * used by PoiSearch), and a reverse geocode answers, on the main thread, with those within
 * 1000 m of the coordinate, nearest first.
 */
public class GeoCoder {
    private static final float RADIUS_M = 1000;
    private static final List<PoiInfo> POINTS = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    /** Sets the places that the geocoder and the place search know. */
    public static void setPoints(List<PoiInfo> points) {
        synchronized (POINTS) {
            POINTS.clear();
            if (points != null) {
                POINTS.addAll(points);
            }
        }
    }

    /** The places set through setPoints. */
    public static List<PoiInfo> getPoints() {
        synchronized (POINTS) {
            return new ArrayList<>(POINTS);
        }
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        final LatLng at = option.location;
        if (at == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            List<PoiInfo> near = new ArrayList<>();
            for (PoiInfo poi : getPoints()) {
                if (poi.location != null && distance(at, poi.location) <= RADIUS_M) {
                    near.add(poi);
                }
            }
            Collections.sort(near, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Float.compare(distance(at, a.location), distance(at, b.location));
                }
            });
            result.poiList = near;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private static float distance(LatLng a, LatLng b) {
        float[] out = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, out);
        return out[0];
    }
}
