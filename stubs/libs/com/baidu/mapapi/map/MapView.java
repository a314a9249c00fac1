/*
 * Stand-in for the Baidu map SDK's MapView (the SDK can't be had here): a plain view holding a
 * BaiduMap. It draws no base map, only the map's shapes over a plain ground; each marker and the
 * info window is an image child placed at its point (bottom centre), and tapping one reports it.
 * A drag pans and a pinch zooms when the map's UiSettings allow, and a tap elsewhere is a map
 * click. The map is loaded at the first layout.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;
    private boolean loaded;
    private boolean moving;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFEDEAE2);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.clicked(map.getProjection().fromScreenLocation(new Point((int) e.getX(), (int) e.getY())));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (map.getUiSettings().scrollGestures) {
                    step(dx, dy, 1);
                }
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (map.getUiSettings().zoomGestures) {
                    step(0, 0, detector.getScaleFactor());
                }
                return true;
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    /** The stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    /** Nothing runs in the background, so there is nothing to resume, pause or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private void step(float dx, float dy, float factor) {
        map.gestureStep(dx, dy, factor, !moving);
        moving = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && moving) {
            moving = false;
            map.gestureEnd();
        }
        return true;
    }

    /** Makes one child per marker and one for the info window, in the map's order. */
    void render() {
        removeAllViews();
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                final Marker marker = (Marker) overlay;
                addView(image(marker.icon, marker, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        map.markerClicked(marker);
                    }
                }));
            }
        }
        final InfoWindow window = map.infoWindow;
        if (window != null) {
            addView(image(window.descriptor, window, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.infoWindowClicked(window);
                }
            }));
        }
        invalidate();
    }

    private ImageView image(BitmapDescriptor descriptor, Object shown, OnClickListener listener) {
        ImageView image = new ImageView(getContext());
        if (descriptor != null) {
            image.setImageBitmap(descriptor.bitmap(getContext()));
            image.setContentDescription(descriptor.description);
        }
        image.setTag(shown);
        image.setOnClickListener(listener);
        return image;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Projection projection = map.getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object shown = child.getTag();
            LatLng position;
            int yOffset = 0;
            if (shown instanceof Marker) {
                position = ((Marker) shown).getPosition();
            } else {
                position = ((InfoWindow) shown).position;
                yOffset = ((InfoWindow) shown).yOffset;
            }
            Point p = projection.toScreenLocation(position);
            int left = p.x - child.getMeasuredWidth() / 2;
            int bottom = p.y + yOffset;
            child.layout(left, bottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), bottom);
        }
        if (!loaded && getWidth() > 0 && getHeight() > 0) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.loaded();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Projection projection = map.getProjection();
        for (Overlay overlay : map.overlays) {
            overlay.draw(canvas, projection);
        }
    }
}
