package com.yy.newban.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls, placed once the phone permission is granted.
 */
public class PhoneUtils {

    private PhoneUtils() {
    }

    public static PhoneUtils instance() {
        return SingletonHolder.INSTANCE;
    }

    /** Dials number at once (ACTION_CALL). */
    public void call(Context context, String number) {
        // ACTION_CALL needs CALL_PHONE granted, or startActivity throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        // NEW_TASK lets context be an application context as well as an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static class SingletonHolder {
        private static final PhoneUtils INSTANCE = new PhoneUtils();
    }
}
