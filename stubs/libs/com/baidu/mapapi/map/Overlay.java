/*
 * Stand-in for the Baidu map SDK's Overlay (the SDK can't be had here): something added to a
 * BaiduMap; a shape draws itself on the map, a marker is shown by MapView.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public class Overlay {
    /** The map showing this overlay; null once it has been cleared away. */
    BaiduMap map;

    protected Overlay() {
    }

    void draw(Canvas canvas, Projection projection) {
    }
}
