package com.yy.newban.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that, shown as a drop-down, fills the screen below its anchor: from Android 7 a
 * MATCH_PARENT height would otherwise cover the anchor too.
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Before Android 7 the height given at construction is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The screen height less the anchor's bottom edge on screen, e.g. 1920 - 400 = 1520
            // px. It must be set before the popup is shown.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
