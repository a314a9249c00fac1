package com.yy.newban.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Small helpers that several screens share.
 */
public class Utils {

    /** Dims (alpha below 1) or restores (1.0) the activity's window behind a popup. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** The image at url scaled on the image server to fit within height x width pixels. */
    public static String getImageHeightWidth(String url, int height, int width) {
        return url + "?x-oss-process=image/resize,m_mfit,h_" + height + ",w_" + width;
    }
}
