/*
 * Stand-in for the Baidu search SDK's PoiSearch (the SDK can't be had here): searches the small
 * place list of PlaceList and reports on the main thread, RESULT_NOT_FOUND when nothing matches.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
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

    /** The places matching the keyword within the radius, nearest first, at most pageCapacity. */
    public void searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = PlaceList.near(option.location, option.radius, option.keyword);
        final PoiResult result = new PoiResult(new ArrayList<>(
                found.subList(0, Math.min(found.size(), option.pageCapacity))));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    /** Reports nothing more. */
    public void destroy() {
        listener = null;
    }
}
