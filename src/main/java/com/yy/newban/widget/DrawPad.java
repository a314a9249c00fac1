/*
 * Turns a button into the toggle for drawing mode on a PaintView and relays that view's results to
 * a DrawListener. Each click flips the mode and clears the pad. On the first entry ever, a
 * preference flag that defaults to true puts the view into guide mode and blocks drawing. Finished
 * strokes are forwarded on, and the pad is cleared after every stroke except a polyline.
 */
package com.yy.newban.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.View;

import com.yy.newban.R;
import com.yy.newban.interfaces.DrawListener;
import com.yy.newban.utils.LogUtils;

import java.util.ArrayList;

public class DrawPad implements View.OnClickListener, DrawListener.ActionUpListener {
    DrawListener writeListener;

    private boolean isHuaTuState = false;
    PaintView mPaintView;

    public DrawPad(Context ctx, PaintView paintView, DrawListener listener) {
        writeListener = listener;
        mPaintView = paintView;
        paintView.setActionUpListener(this);
    }

    @Override
    public void onClick(View v) {
        // The state flips on every click, and the pad is cleared both when entering and when
        // leaving, so no earlier stroke carries over.
        isHuaTuState = !isHuaTuState;

        mPaintView.clear();
        Context ctx = v.getContext();
        SharedPreferences sp = ctx.getSharedPreferences(ctx.getString(R.string.preference_key_guide), Context.MODE_PRIVATE);
        boolean isFirstGuide = sp.getBoolean(ctx.getString(R.string.preference_key_extra), true);
        // Only entering sets the view up. setUP(true) on the first entry blocks new strokes until
        // the guide is exited; later entries pass false, so one stroke can start at once.
        if (isHuaTuState) {
            mPaintView.setUP(isFirstGuide);
            mPaintView.setGuideMode(isFirstGuide);
        }

        SharedPreferences.Editor edit = sp.edit();
        // The flag is written false on every click, so the guide appears only on the first entry
        // ever.
        edit.putBoolean(ctx.getString(R.string.preference_key_extra), false);
        edit.commit();
        LogUtils.d("showHuaTu onClick  isHuaTuState " + isHuaTuState);
        writeListener.onDrawEnterExit(isFirstGuide, isHuaTuState);

    }


    @Override
    public void onActionUp(PaintView.DrawType drawType, ArrayList<Point> points) {

        if (writeListener != null) {
            writeListener.onDrawDone(drawType, points);
            // Dots and polygons are removed from the pad once reported, while a polyline stays
            // visible after it is sent on.
            if (drawType != PaintView.DrawType.POLYLINE) {
                mPaintView.clear();
            }
        }
    }

    @Override
    public void onExitGuideMode() {
        if (writeListener != null) {
            // Leaving the guide reports no guide and drawing mode still on.
            writeListener.onDrawEnterExit(false, true);
        }
    }
}
