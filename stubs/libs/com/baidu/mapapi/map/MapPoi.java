/*
 * Stand-in for the Baidu map SDK's MapPoi (the SDK can't be had here): a place of the base map's
 * own. The stand-in map draws no places of its own, so none is ever tapped.
 */
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
