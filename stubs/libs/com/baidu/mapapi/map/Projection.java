/*
 * Stand-in for the Baidu map SDK's Projection (the SDK can't be had here): turns points to screen
 * pixels of the MapView and back, by Web-Mercator maths against the map's current camera. The
 * whole world is 256 dp wide at zoom 0 and twice as wide at each next zoom.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137;
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        double size = worldSize(map.zoom);
        double x = (x(point.longitude) - x(map.target.longitude)) * size + map.view.getWidth() / 2.0;
        double y = (y(point.latitude) - y(map.target.latitude)) * size + map.view.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** Null until the map has been laid out. */
    public LatLng fromScreenLocation(Point point) {
        if (map.view.getWidth() == 0 || map.view.getHeight() == 0) {
            return null;
        }
        double size = worldSize(map.zoom);
        double x = x(map.target.longitude) + (point.x - map.view.getWidth() / 2.0) / size;
        double y = y(map.target.latitude) + (point.y - map.view.getHeight() / 2.0) / size;
        return new LatLng(latitude(y), longitude(x));
    }

    double worldSize(float zoom) {
        return 256 * map.view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    double metresPerPixel(double latitude) {
        return EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(latitude)) / worldSize(map.zoom);
    }

    /** Longitude as a share of the world's width, 0 at 180°W. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a share of the world's height, 0 at the top. */
    static double y(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
