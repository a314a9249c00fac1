package com.yy.newban.interfaces;

import android.graphics.Point;

import com.yy.newban.widget.PaintView;

import java.util.ArrayList;

/**
 * What the map screen hears from the drawing pad: a finished stroke, and draw mode being entered
 * or left.
 */
public interface DrawListener {

    /**
     * Gets the kind of the finished stroke and its points.
     */
    void onDrawDone(PaintView.DrawType drawType, ArrayList<Point> points);

    void onDrawEnterExit(boolean isGuideMode, boolean isHuaTuState);

    /**
     * What the pad hears from the PaintView: a stroke lifted, or the guide left.
     */
    interface ActionUpListener {
        /**
         * Called when the finger lifts, with the stroke's points.
         */
        void onActionUp(PaintView.DrawType drawType, ArrayList<Point> points);

        void onExitGuideMode();
    }
}
