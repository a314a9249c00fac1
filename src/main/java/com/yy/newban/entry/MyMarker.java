/*
 * An empty final subclass of the Baidu map Overlay class, adding no members.
 */
package com.yy.newban.entry;

import com.baidu.mapapi.map.Overlay;

public final class MyMarker extends Overlay {
}
