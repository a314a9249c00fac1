/*
 * Stand-in for the Baidu search SDK's PoiSortType (the SDK can't be had here): the order of a
 * nearby search's results; the stand-in sorts by distance only.
 */
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
