/*
 * Stand-in for the Baidu map SDK's Stroke (the SDK can't be had here): the outline of a shape, its
 * width in pixels and its colour.
 */
package com.baidu.mapapi.map;

public final class Stroke {
    final int strokeWidth;
    final int color;

    public Stroke(int width, int color) {
        this.strokeWidth = width;
        this.color = color;
    }
}
