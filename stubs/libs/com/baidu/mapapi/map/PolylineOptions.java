/*
 * Stand-in for the Baidu map SDK's PolylineOptions (the SDK can't be had here): a line through
 * points, of a width in pixels and a colour.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int width = 5;
    private int color = 0xFF000000;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        drawShape(canvas, path(points, projection, false), 0, new Stroke(width, color));
    }
}
