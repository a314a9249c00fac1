/*
 * Stand-in for the Baidu map SDK's UiSettings (the SDK can't be had here): which gestures MapView
 * follows. The stand-in map never rotates.
 */
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean zoomGestures = true;
    boolean scrollGestures = true;

    UiSettings() {
    }

    /**
     * Ignored here; in the Baidu SDK this switches rotation gestures.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }
}
