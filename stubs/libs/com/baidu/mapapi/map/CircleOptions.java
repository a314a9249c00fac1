/*
 * Stand-in for the Baidu map SDK's CircleOptions (the SDK can't be had here): a circle of a radius
 * in metres around a point, filled and outlined.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
    private LatLng center;
    private Stroke stroke;
    private int radius;
    private int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        Point p = projection.toScreenLocation(center);
        Path path = new Path();
        path.addCircle(p.x, p.y, (float) (radius / projection.metresPerPixel(center.latitude)), Path.Direction.CW);
        drawShape(canvas, path, fillColor, stroke);
    }
}
