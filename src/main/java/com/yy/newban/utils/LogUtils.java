package com.yy.newban.utils;

import android.util.Log;

/**
 * Debug logging; any message, null included, is logged as its string form.
 */
public class LogUtils {
    private static final String TAG = "newban";
    /**
     * With debug false, d and i log nothing. e always logs.
     */
    public static boolean debug = true;

    public static void d(Object msg) {
        if (debug) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns null into "null", because Log throws on a null message.
        if (debug) Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String msg) {
        if (debug) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
