/*
 * Converts dp and sp values to pixels and reads screen size and density from the context's
 * DisplayMetrics, looking the metrics up again on each call.
 */
package com.yy.newban.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸计算与转换工具类
 */
public class DimenUtil {

    public static int dip2px_int(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values; e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px1 = dp1 * (dpi2 / 160)
     *
     * @param ctx
     * @param dp
     * @return
     */
    public static float dp2px(Context ctx, float dp) {
        float scale = getDisplayMetrics(ctx).density;
        // This keeps the float but still adds 0.5, so the result is half a pixel above the exact
        // product; e.g. 10dp at density 2 returns 20.5.
        return dp * scale + 0.5f;
    }

    public static float sp2px(Context ctx, float sp) {
        float scale = getDisplayMetrics(ctx).scaledDensity;
        // scaledDensity includes the user's font scale, and no rounding offset is added here; e.g.
        // 14sp at 3.0 returns 42.0.
        return sp * scale;
    }

    public static DisplayMetrics getDisplayMetrics(Context ctx) {
        return ctx.getResources().getDisplayMetrics();
    }

    public static int getWidthPixels(Context ctx) {
        return getDisplayMetrics(ctx).widthPixels;
    }

    public static int getHeightPixels(Context ctx) {
        return getDisplayMetrics(ctx).heightPixels;
    }

    public static int getDeviceDpi(Context ctx) {
        return getDisplayMetrics(ctx).densityDpi;
    }
}
