/*
 * Stand-in for glide-transformations' BlurTransformation for Glide 3 (can't be had here): shrinks
 * the picture by `sampling`, then blurs it with three passes of a box blur of `radius` pixels
 * each way, which comes close to a Gaussian blur. The result is the shrunk, blurred picture; the
 * view scales it back up.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private static final int PASSES = 3;
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Three box-blur passes on the CPU, where the library blurs with RenderScript or a stack
        // blur, so softness and edges differ slightly.
        for (int pass = 0; pass < PASSES; pass++) {
            blur(pixels, buffer, height, width, width, 1);
            blur(buffer, pixels, width, height, 1, width);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        if (small != toTransform) small.recycle();
        return result;
    }

    /**
     * Box-blurs every line of src into dst: each pixel becomes the mean of the 2 * radius + 1
     * pixels around it on its line, the edge pixels standing in for those past the edge. Pixel
     * i of line l is at l * lineStep + i * pixelStep.
     */
    private void blur(int[] src, int[] dst, int lines, int length, int lineStep, int pixelStep) {
        int size = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int[] sum = new int[4];
            for (int k = -radius; k <= radius; k++) add(sum, src[base + clamp(k, length) * pixelStep], 1);
            for (int i = 0; i < length; i++) {
                dst[base + i * pixelStep] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | sum[3] / size;
                add(sum, src[base + clamp(i - radius, length) * pixelStep], -1);
                add(sum, src[base + clamp(i + radius + 1, length) * pixelStep], 1);
            }
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        sum[0] += sign * (pixel >>> 24);
        sum[1] += sign * (pixel >> 16 & 0xff);
        sum[2] += sign * (pixel >> 8 & 0xff);
        sum[3] += sign * (pixel & 0xff);
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
