package com.yy.newban.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's saved values (userId, mobile, imageUrl) in the app's SharedPreferences.
 */
public class SPUtils {
    private static final String FILE_NAME = "newban";
    private final SharedPreferences sp;

    public SPUtils(Context context) {
        // The application context is used so the instance holds on to no activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The saved value, or null when nothing is saved under key. */
    public String getStringParam(String key) {
        return sp.getString(key, null);
    }

    /** Saves value under key; a null value removes the key. */
    public void saveString(String key, String value) {
        // apply writes to disk in the background. A read right after sees the new value from
        // memory.
        sp.edit().putString(key, value).apply();
    }
}
