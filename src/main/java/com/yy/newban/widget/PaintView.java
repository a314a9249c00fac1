/*
 * Provides a full-screen drawing surface that takes one finger stroke at a time and sorts it as a
 * dot, a closed polygon or an open polyline, then hands the points to an ActionUpListener. The
 * stroke in progress lives in mPath and is drawn live. On finger-up the stroke is painted onto an
 * offscreen bitmap, filled if closed and shadowed if open. The isUP flag gates drawing: a stroke
 * can only begin while it is false, and each finger-up sets it back to true. An optional guide
 * mode animates a demo path from string-resource points and shows an exit icon that hands control
 * back to drawing.
 */
package com.yy.newban.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.yy.newban.R;
import com.yy.newban.interfaces.DrawListener;
import com.yy.newban.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaintView extends View {
    /**
     * A stroke whose end is at most this many pixels from its start counts as closed and becomes a
     * polygon.
     */
    private float threshold = 500f;
    /**
     * A two-point stroke whose ends are at most this far apart counts as a tap.
     */
    private float minThreshold = 10;
    private float currentX;
    private float currentY;
    private float downX;
    private float downY;

    private Paint mStrokePaint;
    private Paint mClosedPaint;
    private Paint mPaint;
    private Paint mGuidePaint;

    private Path mPath;
    private Path mGuidePath;
    /**
     * Holds the finished stroke's fill or outline. onDraw shows it only while mPath is non-empty,
     * and clear() wipes it.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;

    private Bitmap guidePaint;
    private Bitmap guideExit;

    private float guideStartX, guideStartY;
    private float titleBaseLine;
    private float guidValue;

    private Path guideAnimPath;

    private PathMeasure mPathMeasure;
    private ValueAnimator mGuideAnimator;

    private DrawListener.ActionUpListener upListener;
    /**
     * True means touches are ignored, which is the state after each finger-up. It must be set
     * false, through setUP or by leaving the guide, before the next stroke can start.
     */
    private boolean isUP = true;
    private boolean isGuideMode = false;

    /**
     * This list is passed to the listener on finger-up as-is, and the next accepted ACTION_DOWN
     * clears it.
     */
    private ArrayList<Point> points = new ArrayList<>();

    List<Point> guidePointList = new ArrayList<>();
    private float[] mCurrentPosition = new float[2];

    private PaintView.DrawType drawType = PaintView.DrawType.DOT;
    private int screenWidth;
    private int screenHeight;

    /**
     * The given size sets the offscreen bitmap and every layout position, so it must match the
     * area the view actually covers.
     */
    public PaintView(Context context, int width, int height) {
        super(context);
        this.screenWidth = width;
        this.screenHeight = height;
        init();
    }

    private void init() {
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStrokeWidth(10f);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(Color.parseColor("#FF5539"));

        mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGuidePaint.setTextSize(45f);
        mGuidePaint.setStyle(Paint.Style.STROKE);
        mGuidePaint.setColor(Color.WHITE);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(10f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#FF5539"));
        mPaint.setShadowLayer(100, 0, 0, Color.parseColor("#80FF5539"));

        mClosedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mClosedPaint.setStrokeWidth(10f);
        mClosedPaint.setStyle(Paint.Style.FILL);
        mClosedPaint.setColor(Color.parseColor("#78FF5539"));


        // Software rendering is used so that the shadow layer set on mPaint is drawn for paths.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPath = new Path();
        mGuidePath = new Path();
        guideAnimPath = new Path();
        mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        // The integer division happens before the conversion to float; a height of 1920 puts the
        // title baseline at 384.
        titleBaseLine = screenHeight / 5;

        mPathMeasure = new PathMeasure();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (!mPath.isEmpty()) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
            canvas.drawPath(mPath, mStrokePaint);
        }

        if (isGuideMode) {

            Context ctx = getContext();
            String title = ctx.getResources().getString(R.string.draw_circle_title_guide);
            String exitTitle = ctx.getResources().getString(R.string.draw_circle_exit_title_guide);
            float titleWidth = mGuidePaint.measureText(title);
            float exitTitleWidth = mGuidePaint.measureText(exitTitle);


            Paint.FontMetrics metrics = mGuidePaint.getFontMetrics();
            // This is the text height from top to descent plus 2 pixels. Half of it is subtracted
            // below to lift the title above titleBaseLine.
            int fontHeight = (int) Math.ceil(metrics.descent - metrics.top) + 2;
            mGuidePaint.setStyle(Paint.Style.FILL);
            canvas.drawText(title, (screenWidth - titleWidth) / 2, titleBaseLine - fontHeight / 2, mGuidePaint);


            if (!mGuidePath.isEmpty()) {
                mGuidePaint.setStyle(Paint.Style.STROKE);
                mGuidePaint.setStrokeWidth(10f);
                // Copies the part of the guide path from 0 to the animated length, so the line
                // grows as the animator runs. The paint icon is drawn at the matching point.
                mPathMeasure.getSegment(0, guidValue, guideAnimPath, true);
                canvas.drawPath(guideAnimPath, mGuidePaint);
                canvas.drawBitmap(guidePaint, mCurrentPosition[0], mCurrentPosition[1], mGuidePaint);

            }

            int guideExitW = guideExit.getWidth();
            int guideExitH = guideExit.getHeight();


            LogUtils.e("mare guideExitW " + guideExitW);
            // The exit icon's position is worked out during drawing, and onTouchEvent's hit test
            // reads these fields. A tap therefore only works once at least one guide frame has
            // been drawn.
            guideStartX = screenWidth - guideExitW - 20;
            guideStartY = screenHeight * 8 / 10 - guideExitH / 2;


            mGuidePaint.setStyle(Paint.Style.FILL);
            canvas.drawText(exitTitle, screenWidth - exitTitleWidth - 20, guideStartY - 40, mGuidePaint);
            canvas.drawBitmap(guideExit, guideStartX, guideStartY, mGuidePaint);
        }
    }


    /**
     * Gives the straight-line distance truncated to an int; for example, (0,0) to (3,4) gives 5.
     */
    private int getDis(float x1, float y1, float x2, float y2) {

        return (int) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));

    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke begins only when isUP is false and the view is not in guide mode.
                // Returning false in the other cases means Android sends no further events for
                // that gesture to this view.
                if (!isUP || isGuideMode) {

                    LogUtils.e("isGuideMode  ACTION_DOWN");
                    if (isGuideMode) {
                        float startX = guideStartX + guideExit.getWidth() / 2;
                        float startY = guideStartY + guideExit.getHeight() / 2;
                        // The hit area is a circle whose radius is half the icon's height, centred
                        // on the icon.
                        if (Math.sqrt(Math.pow(startX - x, 2) + Math.pow(startY - y, 2)) <= guideExit.getHeight() / 2) {
                            exitGuideMode();
                            if (upListener != null) {
                                upListener.onExitGuideMode();
                            }
                            LogUtils.e("isGuideMode  退出引导");
                        }
                        return flag;
                    } else {
                        LogUtils.d("isUP0" + isUP);
                        isUP = false;
                        currentX = x;
                        downX = x;
                        currentY = y;
                        downY = y;
                        mPath.reset();
                        mPath.moveTo(currentX, currentY);
                        points.clear();
                    }
                } else {
                    return flag;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (x == currentX && y == currentY) {
                    break;
                }
                currentX = x;
                currentY = y;
                // With the control point equal to the end point, each quadTo adds a straight
                // segment to the new touch position.
                mPath.quadTo(currentX, currentY, x, y);
                points.add(new Point((int) x, (int) y));
                break;
            case MotionEvent.ACTION_UP:
                isUP = true;
                // This is the distance between where the finger went down and where it lifted.
                int dis = getDis(x, y, downX, downY);
                Log.e("mare", "dis " + dis);
                // Classify the stroke by point count and distance between start and end
                if (points.size() <= 1) {
                    // Zero or one moved points are replaced by a single point at the down
                    // position.
                    points.clear();
                    points.add(new Point((int) downX, (int) downY));
                    drawType = PaintView.DrawType.DOT;

                } else if (points.size() == 2 && dis <= minThreshold) {
                    drawType = PaintView.DrawType.DOT;
                    points.remove(1);

                } else if (dis <= threshold && points.size() != 2) {
                    drawType = PaintView.DrawType.POLYGON;
                    mPath.close();
                    mCanvas.drawPath(mPath, mClosedPaint);

                } else {
                    drawType = PaintView.DrawType.POLYLINE;
                    mCanvas.drawPath(mPath, mPaint);
                }
                LogUtils.e("");
                if (upListener != null) {
                    upListener.onActionUp(drawType, points);
                }
                break;
        }
        invalidate();

        // After an accepted ACTION_DOWN, every event is consumed so that MOVE and UP keep coming
        // to this view.
        return true;
    }

    /**
     * Resets the live path and wipes the offscreen bitmap to transparent, but leaves the points
     * list and the isUP flag alone.
     */
    public void clear() {
        if (mCanvas != null) {
            mPath.reset();
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            invalidate();
        }
    }

    public void setActionUpListener(DrawListener.ActionUpListener listener) {
        upListener = listener;

    }

    /**
     * Passing false allows the next touch to begin a stroke, and passing true blocks touches until
     * then.
     */
    public void setUP(boolean up) {
        isUP = up;

    }

    /**
     * Entering guide mode decodes both icons and restarts the animation. Leaving it recycles the
     * icons, and onDraw reads them only while guide mode is on.
     */
    public void setGuideMode(boolean guideMode) {


        isGuideMode = guideMode;
        if (isGuideMode) {
            guidePaint = BitmapFactory.decodeResource(getResources(), R.drawable.icon_paint_guide);
            guideExit = BitmapFactory.decodeResource(getResources(), R.drawable.icon_exit_guide);
            drawGuide();
        } else {
            if (guidePaint != null) {
                guidePaint.recycle();
            }
            if (guideExit != null) {
                guideExit.recycle();
            }
        }




        invalidate();
    }

    /**
     * Builds the demo path from the guide_points string and animates its drawn length from 0 to
     * the full length over 2000 ms with deceleration. Each animation frame stores the current
     * length and the point at that length, then redraws.
     */
    private void drawGuide() {

        mGuidePath.reset();
        guidePointList.clear();


        Context ctx = getContext();
        String guidePointStr = ctx.getResources().getString(R.string.guide_points);

        String[] pointsStrs = TextUtils.split(guidePointStr, ",");
        List<String> pointsList = Arrays.asList(pointsStrs);
        // Values come in x,y pairs, so a trailing unpaired value is ignored.
        int len = pointsList.size() / 2;

        Point lastPoint, currentPoint;
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                lastPoint = currentPoint = getPoint(pointsList, i);
                mGuidePath.moveTo(lastPoint.x, lastPoint.y);
            } else {
                // Each curve runs from the previous point to the current one, with the previous
                // point as the control point.
                lastPoint = getPoint(pointsList, i - 1);
                currentPoint = getPoint(pointsList, i);
                mGuidePath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
            }
            guidePointList.add(currentPoint);
        }
        // The measure is bound to the guide path here, and onDraw's getSegment then reads from the
        // same measure.
        mPathMeasure.setPath(mGuidePath, false);
        float guideLen = mPathMeasure.getLength();

        // A running animation is cancelled first so two animators never update guidValue at once.
        if (mGuideAnimator != null) {
            mGuideAnimator.cancel();
        }
        guideAnimPath.reset();
        mGuideAnimator = ValueAnimator.ofFloat(0, guideLen);
        mGuideAnimator.setDuration(2000);
        mGuideAnimator.setInterpolator(new DecelerateInterpolator());
        mGuideAnimator.setRepeatCount(0);

        mGuideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                guidValue = (Float) valueAnimator.getAnimatedValue();
                mPathMeasure.getPosTan(guidValue, mCurrentPosition, null);
                invalidate();
            }
        });
        mGuideAnimator.start();
    }

    // Guide coordinates are stored as fractions of the screen size
    private Point getPoint(List<String> pointsList, int i) {
        // Example: the pair "0.5","0.25" on a 1080×1920 screen gives the point (540, 480); the
        // fractions are truncated after scaling.
        String pointFStr = pointsList.get(i * 2);
        double coordinateX = Double.valueOf(pointFStr);
        coordinateX *= screenWidth;

        pointFStr = pointsList.get(i * 2 + 1);
        double coordinateY = Double.valueOf(pointFStr);
        coordinateY *= screenHeight;

        return new Point((int) coordinateX, (int) coordinateY);
    }

    /**
     * Stops the animation and empties the guide paths. The bitmaps are not recycled here, but they
     * are no longer drawn once guide mode is off.
     */
    private void exitGuideMode() {

        if (mGuideAnimator != null) {
            mGuideAnimator.cancel();
        }
        mGuidePath.reset();
        guideAnimPath.reset();
        guidePointList.clear();

        isGuideMode = false;
        // Setting isUP to false lets the user's next touch start a stroke right away.
        isUP = false;
        clear();
        invalidate();
    }

    public Path getPath() {
        return mPath;
    }

    public enum DrawType {
        DOT,
        POLYGON,
        POLYLINE;
    }
}
