/*
 * Stand-in for the Baidu search SDK's PoiIndoorResult (the SDK can't be had here): places inside a
 * building; the stand-in makes no indoor searches.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
    private PoiIndoorResult() {
    }
}
