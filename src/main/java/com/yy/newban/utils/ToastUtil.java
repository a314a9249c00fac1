package com.yy.newban.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.newban.R;

/**
 * A toast of its own layout at the top of the screen, shown for the milliseconds given. The
 * layout's text goes into its TextView tv_toast.
 */
public class ToastUtil {
    private final Toast toast;

    public ToastUtil(Context context, int layout, String text) {
        View view = View.inflate(context, layout, null);
        ((TextView) view.findViewById(R.id.tv_toast)).setText(text);
        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        // LONG lasts about 3.5 s, so the toast outlasts any ms up to that. A longer ms is cut at
        // LONG.
        toast.setDuration(Toast.LENGTH_LONG);
    }

    /** A toast lasts only SHORT or LONG, so it is cancelled after ms. */
    public void show(int ms) {
        toast.show();
        // A new handler per call posts the cancel to the main thread after ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, ms);
    }
}
