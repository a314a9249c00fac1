package com.yy.newban.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In a full-screen (translucent status bar) window adjustResize doesn't shrink the content when
 * the soft keyboard opens. This sizes the content view to the part of the window left visible, so
 * the focused field and the button under it stay reachable.
 */
public class AndroidBug5497Workaround {
    private final View content;
    private final ViewGroup.LayoutParams params;
    private int usableHeight;

    /**
     * Call this after setContentView. The layout listener keeps the helper alive with the content
     * view, so no caller has to hold it.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content, which is the layout given to setContentView.
        content = frame.getChildAt(0);
        params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        // The visible frame's bottom is used, not its height. A full-screen window's content
        // starts at the window top.
        int height = visible.bottom;
        // requestLayout fires onGlobalLayout again, and this check ends that loop. A zero height
        // means the window isn't laid out yet.
        if (height == usableHeight || height <= 0) return;
        int full = content.getRootView().getHeight();
        // A quarter of the screen hidden means the keyboard is up; otherwise fill the window again.
        params.height = full - height > full / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeight = height;
    }
}
