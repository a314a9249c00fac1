package com.yy.newban.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from a string resource or a text; an empty text shows nothing.
 */
public class ToastUtils {

    /**
     * resId must name a string, or Resources.NotFoundException is thrown.
     */
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        // Null or "" shows nothing.
        if (!TextUtils.isEmpty(text)) Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
