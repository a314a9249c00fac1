/*
 * Stand-in for the Baidu search SDK's OnGetPoiSearchResultListener (the SDK can't be had here):
 * where PoiSearch reports, on the main thread.
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
