/*
 * Stand-in for the loading library's LoadingView at 1.0.2, the version recyclerview-swipe 1.1.4
 * is built against (that version can't be had here; 1.0.0 lacks setCircleColors): a spinner of
 * three dots in the circle colors, turning while it is shown.
 */
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {0xFF2B7BE5, 0xFFFF8A00, 0xFF4CAF50};
    private final int size;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = (int) (32 * context.getResources().getDisplayMetrics().density);
    }

    public void setCircleColors(int color1, int color2, int color3) {
        colors = new int[]{color1, color2, color3};
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) / 4f;
        float turn = (SystemClock.uptimeMillis() % 1200) * 360f / 1200;
        for (int i = 0; i < colors.length; i++) {
            double angle = Math.toRadians(turn + i * 120);
            paint.setColor(colors[i]);
            canvas.drawCircle(cx + (float) Math.cos(angle) * radius * 2.5f, cy + (float) Math.sin(angle) * radius * 2.5f, radius, paint);
        }
        if (isShown()) postInvalidateDelayed(16);
    }
}
