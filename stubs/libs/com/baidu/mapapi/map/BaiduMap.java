/*
 * Stand-in for the Baidu map SDK's BaiduMap (the SDK can't be had here): the map behind a MapView.
 * It keeps the overlays, the info window, the camera (target and zoom) and the listeners; camera
 * moves take effect at once, and onMapStatusChangeFinish follows on the main thread with exactly
 * the zoom asked for. There is no location layer to draw: no location data is ever given to it.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener clickListener;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * The flag is ignored here. The Baidu SDK turns the map's my-location layer on or off with it.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
        overlaysChanged();
    }

    /** A Marker for MarkerOptions; null for null. */
    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        overlaysChanged();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        overlaysChanged();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        overlaysChanged();
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update);
    }

    /** The stand-in doesn't animate: the camera is at the end at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        move(update);
    }

    private void move(MapStatusUpdate update) {
        if (update.status != null) {
            if (update.status.target != null) {
                target = update.status.target;
            }
            if (!Float.isNaN(update.status.zoom)) {
                zoom = update.status.zoom;
            }
        } else {
            fit(update);
        }
        cameraChanged();
        final MapStatus status = status();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    /** Centres the bounds and zooms so that they fill width by height pixels. */
    private void fit(MapStatusUpdate update) {
        LatLng ne = update.bounds.northeast;
        LatLng sw = update.bounds.southwest;
        double left = Projection.x(sw.longitude), right = Projection.x(ne.longitude);
        double top = Projection.y(ne.latitude), bottom = Projection.y(sw.latitude);
        target = new LatLng(Projection.latitude((top + bottom) / 2), Projection.longitude((left + right) / 2));
        double zoom0 = getProjection().worldSize(0);
        double scale = Math.min(update.width / ((right - left) * zoom0), update.height / ((bottom - top) * zoom0));
        if (scale > 0 && !Double.isInfinite(scale)) {
            zoom = (float) Math.max(3, Math.min(21, Math.log(scale) / Math.log(2)));
        }
    }

    MapStatus status() {
        return new MapStatus(target, zoom);
    }

    /** A gesture step: moves the centre by dx, dy pixels and multiplies the scale by factor. */
    void gestureStep(float dx, float dy, float factor, boolean first) {
        if (first && statusListener != null) {
            statusListener.onMapStatusChangeStart(status());
        }
        LatLng moved = getProjection().fromScreenLocation(new Point(
                Math.round(view.getWidth() / 2f + dx), Math.round(view.getHeight() / 2f + dy)));
        if (moved != null) {
            target = moved;
        }
        zoom += (float) (Math.log(factor) / Math.log(2));
        cameraChanged();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status());
        }
    }

    void gestureEnd() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status());
        }
    }

    void loaded() {
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    void clicked(LatLng point) {
        if (clickListener != null && point != null) {
            clickListener.onMapClick(point);
        }
    }

    void markerClicked(Marker marker) {
        if (markerListener != null) {
            markerListener.onMarkerClick(marker);
        }
    }

    void infoWindowClicked(InfoWindow window) {
        if (window.listener != null) {
            window.listener.onInfoWindowClick();
        }
    }

    void overlaysChanged() {
        view.render();
    }

    private void cameraChanged() {
        view.requestLayout();
        view.invalidate();
    }
}
