/*
 * Stand-in for the Baidu map SDK's OverlayOptions (the SDK can't be had here): the description of
 * an overlay, which BaiduMap.addOverlay turns into the overlay. A shape's overlay draws as its
 * options say.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public abstract class OverlayOptions {

    Overlay newOverlay() {
        return new Overlay() {
            @Override
            void draw(Canvas canvas, Projection projection) {
                OverlayOptions.this.draw(canvas, projection);
            }
        };
    }

    void draw(Canvas canvas, Projection projection) {
    }

    static Path path(List<LatLng> points, Projection projection, boolean closed) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (closed) {
            path.close();
        }
        return path;
    }

    static Paint paint(Paint.Style style, int color, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        return paint;
    }

    /** Fills, then outlines, the path; either may be left out. */
    static void drawShape(Canvas canvas, Path path, int fillColor, Stroke stroke) {
        if (fillColor != 0) {
            canvas.drawPath(path, paint(Paint.Style.FILL, fillColor, 0));
        }
        if (stroke != null) {
            canvas.drawPath(path, paint(Paint.Style.STROKE, stroke.color, stroke.strokeWidth));
        }
    }
}
